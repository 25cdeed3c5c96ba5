/*
 * Runs a one-shot background update check. On the first start it asks the presenter for the latest
 * version record. If the reported version differs from the installed versionName and a download
 * URL is present, it downloads the package to a fixed file under ApiClient.DIR_IMAGE_CAMERA and
 * opens the system installer on it. Each ending (nothing newer, query failure, download error, or
 * installer launched) calls stopSelf, so one start command leads to at most one check.
 */
package com.common.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.apkupdate.contract.ApkUpdatePresenter;
import com.common.apkupdate.contract.IApkUpdateView;
import com.common.apkupdate.domain.Promotion;
import com.common.apkupdate.update_utils.DownloadUtils;
import com.common.apkupdate.update_utils.JsDownloadListener;
import com.common.common.adaptive.FileProvider7;
import com.common.common.domain.ResultCustom;
import com.common.common.http.ApiClient;
import com.common.common.utils.PackageInfoUtils;
import com.common.common.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 后台更新检查：向 getVerInfo 查询最新版本，与本机版本不同时下载安装包并打开安装
 */
public class AutoUpdateService extends Service implements IApkUpdateView<Promotion> {

    /**
     * Created on the first start command; once it is non-null, later start commands to the same
     * instance skip the query.
     */
    private ApkUpdatePresenter<Promotion> mApkUpdatePresenter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mApkUpdatePresenter == null) {
            mApkUpdatePresenter = new ApkUpdatePresenter<Promotion>(this, Promotion.class);
            Map<String, String> map = new HashMap<String, String>();
            map.put("versionType", "version");
            map.put("groupid", "appUpgrade");
            map.put("url", "url");
            map.put("forceUpdate", "forceUpdate");
            mApkUpdatePresenter.query(map);
        }
        // START_NOT_STICKY means the system will not restart a killed service, so an interrupted
        // check is dropped until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void showResult(Promotion result) {
        String versionName = PackageInfoUtils.getPackageInfo(this).versionName;
        // Any difference counts as an update, not only a higher version. For example, installed
        // 2.1 and server 2.0 still downloads. A null result, an empty version or an empty URL ends
        // the service with no download.
        if (result == null || StringUtils.isEmpty(result.getVersion()) || result.getVersion().equals(versionName)
                || StringUtils.isEmpty(result.getUrl())) {
            stopSelf();
            return;
        }
        final File file = new File(ApiClient.DIR_IMAGE_CAMERA, "yunfan.apk");
        // Creates the directory if it is absent; a false return because it already exists is
        // ignored.
        file.getParentFile().mkdirs();
        // The listener callbacks do nothing; only the Subscriber passed to download decides what
        // happens next.
        new DownloadUtils(result.getUrl(), new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFail(String errorInfo) {
            }
        }).download(result.getUrl(), file, new Subscriber() {
            @Override
            public void onCompleted() {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the installer is started from a Service context,
                // which has no activity task of its own.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FileProvider7.setIntentDataAndType(AutoUpdateService.this, install,
                        "application/vnd.android.package-archive", file, true);
                startActivity(install);
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                stopSelf();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    public void showResultFail(ResultCustom result) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Null if onStartCommand never ran; otherwise the presenter is released together with the
        // service.
        if (mApkUpdatePresenter != null) {
            mApkUpdatePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
