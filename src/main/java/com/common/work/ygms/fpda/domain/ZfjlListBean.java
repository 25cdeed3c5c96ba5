/*
 * Serializable record for one entry of the list shown by ZfjlListAdapter. That adapter reads only
 * nr and tjsj; fullpath and guid are carried along but not displayed there.
 */
package com.common.work.ygms.fpda.domain;

import java.io.Serializable;

public class ZfjlListBean implements Serializable {

    private String fullpath;
    private String guid;
    /**
     * nr supplies the row title text and tjsj the row time text.
     */
    private String nr;
    private String tjsj;

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }
}
