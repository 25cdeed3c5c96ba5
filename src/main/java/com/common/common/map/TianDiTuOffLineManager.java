/*
 * Prepares offline maps in two steps and shows a progress dialog while files download. initMapData
 * creates the storage folders and downloads the base map if its size check fails. It then checks
 * or downloads the region map chosen from the logged-in user's organization id. Download listeners
 * only post coded messages to a shared static handler, which updates the dialog and calls the
 * callback. onFinish clears that handler and the context, so later download events are dropped.
 */
package com.common.common.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class TianDiTuOffLineManager {

    private TianDiTuOffLineCallBack mOffLineCallBack;
    private Context mContext;

    /**
     * Set to true on a download error (code -1) just before onCallBackFail runs. Nothing here
     * resets it.
     */
    public boolean mapInitError = false;

    /**
     * Static, so each new manager replaces the previous one's handler, and onFinish on any
     * instance clears it for all.
     */
    private static MyHandler mHandler;

    public TianDiTuOffLineManager(Context context, TianDiTuOffLineCallBack offLineCallBack) {
        this.mContext = context;
        this.mOffLineCallBack = offLineCallBack;
        // The handler builds its ProgressDialog from mContext at once, so the context is assigned
        // first. The no-argument Handler constructor also needs the current thread to have a
        // Looper.
        mHandler = new MyHandler(TianDiTuOffLineManager.this);
    }

    public void initMapData() {
        //建立本地目录
        StaticMapManager.checkDir(StaticMapManager.TIANDITU);
        StaticMapManager.checkDir(StaticMapManager.STATIC_MAP);
        //下载基础地图
        if (StaticMapManager.chechLocalMap(StaticMapManager.WORLD)) {
            initPermissorgidMap();
        } else {
            downLoadWorld();
        }
    }

    /**
     * 下载基础地图
     */
    private void downLoadWorld() {
        StaticMapManager.downloadMap(StaticMapManager.WORLD, new OkhttpDownManager.OnDownloadListener() {
            @Override
            public void onDownloadStart(Call call) {
                // A null handler means onFinish has run, so the event is dropped. In onDownloadEnd
                // this also keeps the region download from starting.
                if (mHandler == null) return;
                Message msg = mHandler.obtainMessage();
                // Codes shared with MyHandler: 0 start, 1 progress, 2 base map done, 3 region map
                // done, -1 error.
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("message", StaticMapManager.getMapName(StaticMapManager.WORLD));
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onDownloading(long total, long current, int progress) {
                if (mHandler == null) return;
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = progress;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onDownloadError(Exception e) {
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onDownloadEnd() {
                if (mHandler == null) return;
                // Code 2 is queued before the region download starts, so the dialog is dismissed
                // before the region's code 0 shows it again.
                mHandler.sendEmptyMessage(2);
                //继续下载地区地图
                initPermissorgidMap();
            }
        });
    }

    /**
     * 下载地区地图
     */
    private void initPermissorgidMap() {
        //获取用户
        User user = UserUtils.getUser(mContext, CommentUtils.getUserid(mContext));
        //根据permissorgid查询需下载地图
        final String mapArea = StaticMapManager.chechMapArea(user.getPermissorgid());

        // If the region file is already complete, success is reported directly on the calling
        // thread with no dialog. This includes an id that maps to the base map that was just
        // downloaded.
        if (StaticMapManager.chechLocalMap(mapArea)) {
            mOffLineCallBack.onCallBackSuccess();
        } else {
            StaticMapManager.downloadMap(mapArea, new OkhttpDownManager.OnDownloadListener() {
                @Override
                public void onDownloadStart(Call call) {
                    if (mHandler == null) return;
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("message", StaticMapManager.getMapName(mapArea));
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onDownloading(long total, long current, int progress) {
                    if (mHandler == null) return;
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onDownloadError(Exception e) {
                    if (mHandler == null) return;
                    mHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onDownloadEnd() {
                    if (mHandler == null) return;
                    // Code 3 both closes the dialog and reports success. It is the only success
                    // path after a region download.
                    mHandler.sendEmptyMessage(3);
                }
            });
        }
    }

    /**
     * Removes queued messages and clears the shared handler and the context. Listener events after
     * this are ignored by their null checks.
     */
    public void onFinish() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mContext) {
            mContext = null;
        }
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the manager reachable. Once the manager
         * is collected, handleMessage ignores every message.
         */
        private final WeakReference<TianDiTuOffLineManager> mFragment;
        private ProgressDialog dialog;

        public MyHandler(TianDiTuOffLineManager fragment) {
            mFragment = new WeakReference<>(fragment);
            dialog = new ProgressDialog(mFragment.get().mContext);
            dialog.setTitle("离线地图");
            // Not cancelable by the user, so only codes -1, 2 and 3 close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's thread, so dialog updates and callback calls happen there
            // whatever thread the downloader reports from.
            TianDiTuOffLineManager offLineManager = mFragment.get();
            if (offLineManager != null) {
                switch (msg.what) {
                    case -1:
                        offLineManager.mapInitError = true;
                        offLineManager.mOffLineCallBack.onCallBackFail();
                        dialog.dismiss();
                        break;
                    case 0:
                        dialog.setMessage("正在离线" + msg.getData().getString("message") + "地图");
                        dialog.show();
                        break;
                    case 1:
                        // The progress value is applied as is against the dialog's maximum, which
                        // is left at its default here.
                        dialog.setProgress(msg.arg1);
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        offLineManager.mOffLineCallBack.onCallBackSuccess();
                        break;
                }
            }
        }
    }
}
