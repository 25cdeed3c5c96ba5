/*
 * Registers a StorageVolumeHook on the given StorageVolumeStub and gives it the file config it
 * reads to decide whether it is enabled. With a null stub, execute logs an error and registers
 * nothing.
 */
package com.garsadex.sandbox.business.file;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sandbox.config.FileConfig;
import com.garsadex.sandbox.hook.storage.StorageVolumeStub;
import com.garsadex.sdk.utils.SFLogN;

public class StorageVolumeProxy extends BaseBusiness {
    private StorageVolumeStub volumeStub;
    FileConfig config;

    public StorageVolumeProxy(StorageVolumeStub storageStub) {
        this.volumeStub = storageStub;
        this.config = (FileConfig) ConfigManager.getConfig("file_operation");
    }

    @Override
    public void execute() {
        if (volumeStub == null) {
            SFLogN.error("StorageVolumeProxy", "mStorageVolumeStub is NULL");
            return;
        }
        volumeStub.addHook(new StorageVolumeHook(this));
    }
}
