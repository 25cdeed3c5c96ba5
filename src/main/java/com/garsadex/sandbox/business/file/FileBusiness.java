/*
 * Sets up the file sandbox for the process. execute loads the file config and installs the
 * content-provider and storage-volume hook managers. When the config and process allow it, execute
 * also installs the file encryption hooks. It then hands the managers to ContentProviderProxy and
 * StorageVolumeProxy, which register their own hooks. onSetup passes the config that execute last
 * loaded, or null if execute has not run, to CryptoFilesManager.
 */
package com.garsadex.sandbox.business.file;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.business.file.jni.CryptoFilesManager;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sandbox.common.util.ProcessUtils;
import com.garsadex.sandbox.config.FileConfig;
import com.garsadex.sandbox.hook.service.ServiceHookManager;
import com.garsadex.sandbox.hook.storage.StorageVolumeStub;
import com.garsadex.sandbox.receiver.MultiProcessExitReceiver;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 1.安装文件加解密hook
 * 2.拦截ContentProvider，替换DownloadProvider
 *
 */
public class FileBusiness extends BaseBusiness {
    // instance
    private static FileBusiness instance;

    /**
     * Lazily creates the single instance under the class lock; the return reads the field that the
     * block just ensured is set.
     */
    public static FileBusiness getInstance() {
        synchronized (FileBusiness.class) {
            if (instance == null) {
                instance = new FileBusiness();
            }
        }
        return instance;
    }

    private FileConfig config; //文件配置

    private ServiceHookManager packageManagerHook;
    private StorageVolumeStub storageVolumeHook;

    private FileBusiness() {

    }

    /**
     * Throws when no config is loaded. If the config turns off the whole file hook, it returns
     * before either manager field is set, so on a first run the two proxies in execute register
     * nothing.
     */
    private void initHook() {

        if (config == null) {
            SFLogN.error("FileBusiness", "initHook failed.config is null");
            throw new RuntimeException("config is null");
        }

        // 如果hook整个文件模块不生效则直接返回
        if (!config.isHookEnabled()) {
            SFLogN.warn("FileBusiness", "file sandbox hook invalid by config");
            return;
        }

        SFLogN.info("FileBusiness", "file sandbox hook valid ,config " + config.toString());

        //拦截content provider相关接口
        packageManagerHook = ServiceHookManager.getInstance();
        // A failed install is only logged; the manager is still kept and passed on, so
        // ContentProviderProxy adds its hooks to it anyway.
        if (installHooker(packageManagerHook)) {
            SFLogN.info("FileBusiness", "hook PackageManager success in file business");
        } else {
            SFLogN.error("FileBusiness", "hook PackageManager failed in file business");
        }

        //获取外部存储列表
        storageVolumeHook = StorageVolumeStub.getInstance();
        if (installHooker(storageVolumeHook)) {
            SFLogN.info("FileBusiness", "hook StorageVolume success in file business");
        } else {
            SFLogN.error("FileBusiness", "hook StorageVolume failed in file business");
        }

        // 不在独立进程中、允许文件安全组件
        if (!ProcessUtils.isIsolatedProcess()) {
            if (config.isEnabled()) {
                installFileHook2();
            }
        } else {
            SFLogN.info("FileBusiness", "Isolated Process, can't Enable File Separate");
        }
    }

    private void installFileHook2() {
        // 初始化,加密、解密策略
        CryptoFilesManager.getInstance().installFileHook(SandboxManager.getContext(), config);

        // 安装进程退出广播
        if (!ProcessUtils.isIsolatedProcess()) {
            MultiProcessExitReceiver.register(SandboxManager.getContext());
        }
    }

    @Override
    public void execute() {
        // init带配置的操作
        config = (FileConfig) ConfigManager.getConfig("file_operation");
        // initHook must run before the proxies are built because it assigns the managers they
        // receive; each proxy then loads the same config by itself.
        initHook();

        // 其他操作
        new ContentProviderProxy(packageManagerHook).execute();
        new StorageVolumeProxy(storageVolumeHook).execute();
    }

    @Override
    public void onSetup() {
        // 更新文件加密、解密配置
        CryptoFilesManager.getInstance().onPolicyUpdated(config);
    }
}
