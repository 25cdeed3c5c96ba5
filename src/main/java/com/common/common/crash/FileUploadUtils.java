/*
 * Uploads one local file to an FTP server under a dated folder and reports the outcome to a
 * listener. upload runs the blocking doUpload on a new thread and calls the listener from that
 * thread. The inner AsyncTask does the same work but delivers the callback in onPostExecute.
 * Success means FTPMainUtils.uploadBitmap returned true, in which case uploadFile yields the
 * remote path. The listener is always passed null as its result.
 */
package com.common.common.crash;

import android.content.Context;
import android.os.AsyncTask;

import com.common.common.domain.ResultCustom;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.net.OnBaseHttpFinishListener;
import com.common.common.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUploadUtils {
    private static final String TAG = "FileUploadUtils";
    private WeakReference<Context> mContext;
    private OnBaseHttpFinishListener<ResultCustom> mOnHttpFinishListener;
    private String filePath;


    /**
     * The raw listener type is accepted and stored unchecked as a ResultCustom listener.
     */
    public FileUploadUtils(Context context, String filePath, OnBaseHttpFinishListener listener) {
        this.mContext = new WeakReference<Context>(context);
        this.filePath = filePath;
        this.mOnHttpFinishListener = listener;
    }


    public void upload() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean result = doUpload();
                // Callbacks run on this background thread, so any UI work inside them must be
                // posted to the main thread.
                if (mOnHttpFinishListener != null) {
                    if (result) {
                        mOnHttpFinishListener.onFinishSuccess(null);
                    } else {
                        mOnHttpFinishListener.onFinishFailure(null);
                    }
                }
            }
        }.start();
    }


    //同步上传以及回调
    public boolean doUpload() {
        String returnurlDeal = null;
        try {
            returnurlDeal = uploadFile(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // A null or empty remote path counts as failure, and an IOException is logged and also
        // yields false.
        if (StringUtils.isEmpty(returnurlDeal)) {
            return false;
        } else {
            return true;
        }

    }


    //单张图片上传异步调用
    protected class uploadFile extends AsyncTask<String, Void, Boolean> {

        /**
         * Ignores params and uploads the outer filePath field instead.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            String returnurlDeal = null;
            try {
                //上传图片
                returnurlDeal = uploadFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (StringUtils.isEmpty(returnurlDeal)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after doInBackground, unlike the callbacks from upload.
            if (mOnHttpFinishListener != null) {
                if (result) {
                    mOnHttpFinishListener.onFinishSuccess(null);
                } else {
                    mOnHttpFinishListener.onFinishFailure(null);
                }
            }
            super.onPostExecute(result);
        }
    }


    //图片上传方法
    public String uploadFile(String filePath) throws IOException {
        String ftppath = "bug";

        // The folder date uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");//这个是你要转成后的时间的格式
        Date da = new Date();
        String date = format.format(da);

        // The remote folder is /bug/<yyyyMMdd>/, so /sdcard/a/log.txt is reported as
        // /bug/<yyyyMMdd>/log.txt.
        String remotePath = "/" + ftppath + "/" + date + "/";
        // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // path becomes the name.
        String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);

        // Only the local path and remote folder go to uploadBitmap; nameString is used only to
        // build the returned path.
        boolean is = FTPMainUtils.uploadBitmap(filePath, remotePath);
        if (is) {
            return remotePath + nameString;
        } else {
            return null;
        }
    }
}
