/*
 * Checks a server for a newer app build and, when one is found, downloads and installs it.
 * onCreate either asks the presenter for the version record or, with no network, offers the system
 * settings or closing the activity. The presenter's callbacks store the record and post a message
 * to MyHandler2, which compares the server version with the installed versionName and opens the
 * update dialog when they differ. Confirming starts a download into ApiClient.DIR_IMAGE_CAMERA.
 * Its progress and completion are posted to the other two handlers, and the flow ends by launching
 * the package installer.
 */
package com.common.apkupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.common.apkupdate.contract.ApkUpdatePresenter;
import com.common.apkupdate.contract.IApkUpdateView;
import com.common.apkupdate.domain.Promotion;
import com.common.apkupdate.update_utils.DownloadUtils;
import com.common.apkupdate.update_utils.JsDownloadListener;
import com.common.common.adaptive.FileProvider7;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.http.ApiClient;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.Config;
import com.common.common.utils.PackageInfoUtils;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 软件更新界面逻辑
 */
public class UpdateApkNew implements IApkUpdateView{

    private static final String TAG = "Update";
    /**
     * Server version string. It stays empty until a success message is handled, and is set back to
     * empty when that result carried no record.
     */
    private       String newVerCode = "";//新版本号
    /**
     * Version record from the last successful query. The update dialog later reads its download
     * URL from it.
     */
    Promotion    apkInfo     = null;
    /**
     * Empty Handler subclasses used only to post Runnables. Because they are created in the
     * constructor, they run those Runnables on the looper of the thread that built this object,
     * which is where the progress dialog is touched.
     */
    private MyHandler      handler;
    private MyHandler1     handlerProsess;

    public interface  OnResultIsApplyListener{
        void onResultIsApply( final String resultIsApply);
    }

    /**
     * Static so the static MyHandler2 can reach it. Each new instance replaces the listener for
     * every instance.
     */
    private  static  OnResultIsApplyListener  mOnResultIsApplyListener;

    private MyHandler2 handler2;
    private WeakReference<Activity> context;

    /**
     * Holds the activity weakly so this helper does not keep it alive. All three handlers must be
     * built here, on a thread with a looper, before any query result can arrive.
     */
    public UpdateApkNew(Activity context,OnResultIsApplyListener mOnResultIsApplyListener) {
        this.context = new WeakReference<>(context);
        this.mOnResultIsApplyListener = mOnResultIsApplyListener;
        handler = new MyHandler();
        handlerProsess = new MyHandler1();
        handler2 = new MyHandler2(this);
        mApkUpdatePresenter = new ApkUpdatePresenter<Promotion>(this,Promotion.class);

    }

    private ApkUpdatePresenter mApkUpdatePresenter;

    public void onCreate(){
        if (CommonUtil.checkNetState(context.get())) {
            getServerVerCode();
        } else {
            showDialogNoNetwork();
        }
    }

    /**
     * Sends fixed query parameters through the presenter. The reply arrives later at showResult or
     * showResultFail.
     */
    private void getServerVerCode() {

        // 通过服务接口获得服务器ApK版本号,检查是否最新版本
        Map<String, String> map = new HashMap<String, String>();
        map.put("versionType", "version");
        map.put("groupid", "appUpgrade");
        map.put("url", "url");
        map.put("forceUpdate", "forceUpdate");
        mApkUpdatePresenter.query(map);
    }

    @Override
    public void showResult(Object result) {
        apkInfo  = (Promotion) result;
        Message msMessage = new Message();
        msMessage.what = 1;
        handler2.sendMessage(msMessage);
    }

    @Override
    public void showResultFail(ResultCustom result) {
        Message msMessage = new Message();
        msMessage.what = -1;
        handler2.sendMessage(msMessage);
    }

    /**
     * 处理版本检查结果:
     * 服务器版本与本地版本不同时,doNewVersionUpdate();
     */
    private static class MyHandler2 extends Handler {
        private WeakReference<UpdateApkNew> reference;

        public MyHandler2(UpdateApkNew updateApk) {
            reference = new WeakReference<>(updateApk);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateApkNew updateApk = reference.get();
            if(msg.what==1){
                if (updateApk.apkInfo != null) {
                    updateApk.newVerCode = updateApk.apkInfo.getVersion();
                    String resultIsApply = updateApk.apkInfo.getResultIsApply();
                    if (mOnResultIsApplyListener != null) {
                        mOnResultIsApplyListener.onResultIsApply(resultIsApply);
                    }
                } else {
                    updateApk.newVerCode = "";
                }
                // Compares the server version with the installed versionName as plain strings, so
                // any difference triggers the prompt. For example, server 2.1.0 against installed
                // 2.0.9 prompts, and so would an older server version, while equal strings do not.
                String vercode   = PackageInfoUtils.getPackageInfo((Context) updateApk.context.get()).versionName;

                if (updateApk.apkInfo != null && updateApk.newVerCode != null && !updateApk.newVerCode.equals(vercode)) {
                    updateApk.doNewVersionUpdate(updateApk.apkInfo.getForceUpdate());
                }
            }
        }
    }

    public void onDestroy(){
        mApkUpdatePresenter.onDestroy();
    }
    /**
     * Offers the general settings screen on Jelly Bean and later, and the wireless settings screen
     * before that. Cancelling closes the activity through finish.
     */
    private void showDialogNoNetwork() {
        new DialogAlert(context.get(), new DialogAlertListener() {

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.get().startActivity(new Intent(Settings.ACTION_SETTINGS));
                } else {
                    context.get().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
                finish();
            }
        }, context.get().getResources().getString(R.string.netwrok_error_title), context.get().getResources().getString(R.string.netwrok_error_msg), context.get().getResources().getString(R.string.network_setting), context.get().getResources().getString(R.string.exit)).show();
    }


    /**
     * Besides closing the activity, it drops every queued message and Runnable on all three
     * handlers so none runs against a finished activity.
     */
    private void finish() {
        context.get().finish();
        handler.removeCallbacksAndMessages(null);
        handlerProsess.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * 提示当前版本是最新版
     */
    private void notNewVersionShow() {
        int verCode = Config.getVerCode(context.get());
        String verName = Config.getVerName(context.get());
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本:");
        sb.append(verName);
        sb.append(" Code:");
        sb.append(verCode);
        sb.append(",\n已是最新版,无需更新!");
        Dialog dialog = new AlertDialog.Builder(context.get()).setTitle("软件更新").setMessage(sb.toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();// 创建
        dialog.show();
    }

    public ProgressDialog progressDialog;

    /**
     * 最新版更新,显示确认消息框
     */
    private void doNewVersionUpdate(String forceUpdate) {
        DialogAlert alert = new DialogAlert(context.get(), new DialogAlertListener() {

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                File file = new File(Environment.getExternalStorageDirectory(), "yunfan.apk");
                if (file.exists()) {
                    file.delete();
                }
                progressDialog = new ProgressDialog(context.get());
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setTitle("正在下载");
                progressDialog.setMessage("请稍候...");
                progressDialog.setProgress(1);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // 下载APK文件
                downloads(apkInfo.getUrl());
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "软件更新", "为保证系统正常运行，请及时更新最新版本，若无法直接更新，请重新扫描二维码下载更新", "立即更新", "1".equals(forceUpdate) ? "" : "暂不更新");
        alert.show();
    }

    /**
     * Total length reported when the download starts. It stays zero until then, which blocks
     * progress updates.
     */
    long totallenth = 0;

    private static class MyHandler1 extends Handler {
    }

    /**
     * Posts the percentage to handlerProsess, so the dialog is updated on that handler's thread
     * rather than on the caller's.
     */
    private void publishProgress(final int process) {
        handlerProsess.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(process);
            }
        });
    }

    private static class MyHandler extends Handler {
    }

    /**
     * 下载完成后关闭进度框并安装
     */
    private void down() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                update();
            }
        });
    }

    /**
     * Requires progressDialog to be created first, as doNewVersionUpdate does. It creates the
     * target folder, removes a previous download, and writes to DIR_IMAGE_CAMERA/yunfan.apk, the
     * same path update() later installs.
     */
    public void downloads(String url) {
        File cacheF = new File(ApiClient.DIR_IMAGE_CAMERA);//创建下载路径
        if (!cacheF.exists()) {
            cacheF.mkdirs();
        }
        deleteOldApp();
        progressDialog.show();
        DownloadUtils downloadUtils = new DownloadUtils(url, new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {
                totallenth = length;
                Log.i(TAG, "onStartDownload: " + length);
            }

            @Override
            public void onProgress(int progress) {
                if (totallenth > 0) {
                    // Multiplies as long so progress times 100 cannot overflow an int. For
                    // progress 512 and totallenth 2048, this gives 25.
                    int pro = (int) (progress * 100L / totallenth);
                    publishProgress(pro);
                }
            }

            @Override
            public void onFail(String errorInfo) {
                Utils.showHanderMessage(context.get(), "下载失败");
                progressDialog.dismiss();
                Log.i("UpdateApk", errorInfo);
            }
        });
        File file = new File(ApiClient.DIR_IMAGE_CAMERA, "yunfan.apk");//下载文件
        downloadUtils.download(url, file, new Subscriber() {
            @Override
            public void onCompleted() {
                // The dialog is dismissed here and cancelled again in down(). The installer starts
                // only after this completion signal.
                progressDialog.dismiss();
                down();
            }

            @Override
            public void onError(Throwable e) {
                Utils.showHanderMessage(context.get(), "下载失败");
                progressDialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * 更新安装APK
     */
    void update() {
        openFile(new File(ApiClient.DIR_IMAGE_CAMERA, "yunfan.apk"));
    }

    /**
     * FileProvider7 sets the file's data URI and the APK MIME type on the intent.
     * FLAG_ACTIVITY_NEW_TASK lets the installer start as its own task.
     */
    private void openFile(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context.get(), intent, "application/vnd.android.package-archive", f, true);
        context.get().startActivity(intent);
    }

    private void deleteOldApp() {
        File oldFile = new File(ApiClient.DIR_IMAGE_CAMERA, "yunfan.apk");
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }


}
