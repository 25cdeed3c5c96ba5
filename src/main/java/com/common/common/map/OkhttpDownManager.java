/*
 * Streams one HTTP response body to disk per call, through a shared OkHttp client. The Call goes
 * to onDownloadStart before it is enqueued, so the caller can keep it to cancel the download. A
 * download ends with onDownloadEnd once the body is fully written, or with onDownloadError on a
 * network failure, a non-2xx status or a write error.
 */
package com.common.common.map;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp into a folder. The listener is called on OkHttp's worker thread:
 * start, progress in percent, then end or error. The file is written to saveDir/fileName.
 */
public class OkhttpDownManager {

    private static OkhttpDownManager mInstance;
    private OkHttpClient mOkHttpClient;

    private OkhttpDownManager() {
        mOkHttpClient = new OkHttpClient();
    }

    public static synchronized OkhttpDownManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkhttpDownManager();
        }
        return mInstance;
    }

    public void downloadFile(String url, final String fileName, final OnDownloadListener listener, final String saveDir) {
        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        // Runs on the caller's thread before enqueue, so the listener has the Call before any
        // other callback arrives.
        listener.onDownloadStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                File dir = new File(saveDir);
                // The mkdirs result is not checked; if the folder cannot be made, opening the file
                // throws and the error path runs.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // Non-2xx answers go to the error path, so an error page is never saved as the
                    // file.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // contentLength is -1 when the server gives no length; progress then stays 0
                    // for the whole download.
                    long total = body.contentLength();
                    long current = 0;
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    int lastProgress = -1;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Multiplied before dividing, in long: with total 2,000,000 and current
                        // 20,000 this gives 2,000,000 / 2,000,000 = 1 percent.
                        int progress = total > 0 ? (int) (current * 100 / total) : 0;
                        // Reported once per percent, not once per buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloading(total, current, progress);
                        }
                    }
                    // Closed and set to null before onDownloadEnd, so the file is complete when
                    // the listener reads it and finally does not close it again.
                    out.close();
                    out = null;
                    listener.onDownloadEnd();
                } catch (IOException e) {
                    listener.onDownloadError(e);
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Releases the connection on both success and failure.
                    response.close();
                }
            }
        });
    }

    /**
     * Every method is called on OkHttp's callback thread except onDownloadStart, so UI work must
     * be posted to the main thread.
     */
    public interface OnDownloadListener {

        void onDownloadStart(Call call);

        /**
         * @param progress current * 100 / total
         */
        void onDownloading(long total, long current, int progress);

        void onDownloadError(Exception e);

        void onDownloadEnd();
    }
}
