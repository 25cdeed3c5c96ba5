/*
 * Keeps a domain-file switch and a whitelist of strings, reading and writing each while holding
 * the object's lock, and logs every change.
 */
package com.garsadex.sandbox.config;

import com.garsadex.sdk.utils.SFLogN;

import java.util.HashSet;
import java.util.Set;

/**
 * 文件常用策略配置
 *
 */

public class FileConfig extends BaseConfig {

    private boolean disableDomainFile = false;

    /**
     * Stays null until setWhiteList is first called; after that the same set is cleared and
     * refilled on each call, and a null argument leaves it empty.
     */
    private Set<String> whiteList = null;

    public FileConfig(boolean enabled) {
        super(enabled);
    }

    public boolean getDisableDomainFile() {
        synchronized (this) {
            return disableDomainFile;
        }
    }

    public void setDisableDomainFile(boolean disable) {
        synchronized (this) {
            this.disableDomainFile = disable;
        }
        SFLogN.info("FileConfig", "disableDomainFile:" + disable);
    }

    public void setWhiteList(Set<String> whiteList) {
        synchronized (this) {
            if (this.whiteList == null) {
                this.whiteList = new HashSet<>();
            }

            this.whiteList.clear();
            if (whiteList != null) {
                this.whiteList.addAll(whiteList);
            }
        }
        SFLogN.info("FileConfig", "whilteList:" + whiteList);
    }

    public Set<String> getWhiteList() {
        synchronized (this) {
            return whiteList;
        }
    }

}
