/*
 * Downloads an app's APK into a download directory under the external storage path, resuming from
 * a partial temp file whose name is derived from the app. startDownload resets a DownloadInfo,
 * marks it downloading and runs a DownloadTask on the AppStore executor. The task fetches bytes in
 * the background with a Range header, then on the main thread checks the MD5 or size, renames the
 * temp file to its final name and confirms the package manager can parse it. Weakly held listeners
 * are told of progress, completion or failure, and DownloadInfo is the state object the task
 * writes and callers read. Static helpers build file names and keep paths inside the download
 * directory by comparing canonical paths.
 */
package com.garsadex.sdk.appstore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.device.StoreInfoManager;
import com.garsadex.sdk.utils.IOUtils;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.http.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * App Download
 */
public class AppDownloader {
    private static final String TAG = "AppStore-Downloader";

    /**
     * Used on the main thread for Toasts and for the package-archive parse in isApk.
     */
    private Context mContext;
    /**
     * Suffix that makeFileName appends to every final file name.
     */
    private static final String DEFAULT_NAME = ".apk";

    /**
     * Concatenated directly onto the external store path string, so its leading and trailing
     * separators supply the slashes on both sides.
     */
    public static final String DOWNLOAD_DIR = "/garsadex-download/";

    /**
     * Handed to each DownloadTask as its mCacheDir.
     */
    private final File mCache;
    /**
     * Callbacks iterate this ArrayList directly, so adding or removing listeners from inside a
     * callback would break that iteration. Cleared references are skipped during dispatch and are
     * pruned only by unregisterDownloadEventListener.
     */
    private List<WeakReference<DownloadEventListener>> mListeners = new ArrayList<WeakReference<DownloadEventListener>>();

    /**
     * Called from the task's onProgressUpdate and onPostExecute, so on the main thread, always
     * with the same DownloadInfo instance that startDownload received.
     */
    public interface DownloadEventListener {
        void onProgressUpdate(DownloadInfo info, AppInfo appInfo);

        void onDownloadCompleted(DownloadInfo info, AppInfo appInfo);

        void onDownloadFailed(DownloadInfo info, AppInfo appInfo);
    }

    public AppDownloader(File cache, Context context) {
        mContext = context;
        mCache = cache;
    }

    /**
     * Registers a listener for download progress and result.
     */
    public void registerDownloadEventListener(DownloadEventListener listener) {
        // Duplicates are not filtered: registering the same listener twice gives two callbacks per
        // event, though one unregister call removes both.
        mListeners.add(new WeakReference<DownloadEventListener>(listener));
    }

    /**
     * Unregisters a listener; cleared references are removed as well.
     */
    public void unregisterDownloadEventListener(DownloadEventListener listener) {
        Iterator<WeakReference<DownloadEventListener>> it = mListeners.iterator();
        for (; it.hasNext();) {
            WeakReference<DownloadEventListener> ref = it.next();
            DownloadEventListener l = ref.get();
            // Compares by identity and removes every matching entry together with any whose
            // referent was collected.
            if (l == listener || null == l) {
                it.remove();
            }
        }
    }

    /**
     * Starts a download. If the download has already been started or is
     * completed, then nothing happens.
     */
    public void startDownload(DownloadInfo info, AppInfo appInfo, boolean isPushUpdate) {
        SFLogN.info(TAG, "info.state = " + info.state);
        // Failed, paused and fresh infos restart. A DOWNLOADED info whose file was deleted stays
        // blocked here until updateState drops it back to STATE_NONE.
        if (info.state == DownloadInfo.STATE_DOWNLOADING || info.state == DownloadInfo.STATE_DOWNLOADED) {
            SFLogN.warn(TAG, "ignore startDownload on a started DownloadInfo");
            return;
        }
        // reset clears only state and task, so recvedBytes, totalBytes and file keep their
        // previous values until the new task publishes progress.
        info.reset(); // reuse the DownloadInfo object
        info.setPushUpdate(isPushUpdate);
        // Set before the task runs, so a second call made right away takes the early return above.
        info.state = DownloadInfo.STATE_DOWNLOADING;
        info.task = new DownloadTask(info, appInfo);
        // How many downloads run at once depends on the shared AppStore executor.
        info.task.executeOnExecutor(AppStore.APK_DOWNLOAD_TASK_EXECUTOR);
    }

    public void stopDownload(DownloadInfo info) {
        if (info.task != null) {
            // A cancelled AsyncTask does not get onPostExecute, so listeners get no failure
            // callback. The temp file is kept, and the next startDownload resumes from its length.
            info.task.cancel(true);
            info.task = null;
            // Only reached when a task exists; otherwise the state is left as it is.
            info.setState(DownloadInfo.STATE_DOWNLOAD_PAUSE);
        }
    }

    /**
     * Status of a download task.
     */
    public static class DownloadInfo {
        /**
         * NONE becomes DOWNLOADING in startDownload, then DOWNLOADED or DOWNLOAD_FAILED in the
         * task's results. stopDownload sets PAUSE, and updateState turns DOWNLOADED back into NONE
         * when the apk is gone.
         */
        public static final int STATE_NONE = 0;
        public static final int STATE_DOWNLOADING = 1;
        public static final int STATE_DOWNLOADED = 2;
        public static final int STATE_DOWNLOAD_FAILED = 3;
        public static final int STATE_DOWNLOAD_PAUSE = 4;

        /**
         * The outer class writes state, task, the byte counters and file directly, since a nested
         * class's private fields are reachable from it.
         */
        private int state = STATE_NONE;
        private DownloadTask task;
        /**
         * Set from the first value passed to onUpload. totalBytes is set from the second value
         * plus the resumed temp length, and both are overwritten with the final size on
         * completion.
         */
        private long recvedBytes;
        private long totalBytes;
        /**
         * Assigned only after the hash or size check, the rename and the apk parse have all
         * passed.
         */
        private File file; /* downloaded file */
        private boolean mIsPushUpdate;
        /**
         * Source of both the download URL and the final file path checked by updateState.
         */
        private final AppInfo mAppInfo;

        public DownloadInfo(AppInfo appInfo) {
            mAppInfo = appInfo;
        }

        public boolean isPushUpdate() {
            return mIsPushUpdate;
        }

        public void setPushUpdate(boolean isPushUpdate) {
            this.mIsPushUpdate = isPushUpdate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return this.state;
        }

        public String getUrl() {
            return mAppInfo.getAppDownloadUrl();
        }

        public File getFile() {
            return this.file;
        }

        public long getRecvedBytes() {
            return this.recvedBytes;
        }

        public long getTotalBytes() {
            return this.totalBytes;
        }

        public void reset() {
            this.state = STATE_NONE;
            this.task = null;
        }

        /**
         * Meant to be called before trusting a stored DOWNLOADED state, since the apk can be
         * removed outside this class, for example by clearCache.
         */
        public void updateState() {
            if (this.state == STATE_DOWNLOADED) {
                // Verify that the state is still valid, if not, reset it.
                final File file = getFilePath(mAppInfo);
                if (file == null || !file.exists()) {
                    SFLogN.warn(TAG, "state is downloaded but apk file missing, reset state");
                    this.state = STATE_NONE;
                }
            }
        }
    }

    /**
     * Progress values are (received, total) pairs. A null DownloadResult means the background step
     * failed.
     */
    class DownloadTask extends AsyncTask<Void, Long, DownloadResult> {
        private final DownloadInfo mInfo;
        private final AppInfo mAppInfo;
        private final File mCacheDir;

        public DownloadTask(DownloadInfo info, AppInfo appInfo) {
            mInfo = info;
            mAppInfo = appInfo;
            mCacheDir = mCache;
        }

        @Override
        protected DownloadResult doInBackground(Void... params) {
            // Both mounted and read-only media proceed to the download; any other state returns
            // null, which onPostExecute reports as a failure.
            String state = Environment.getExternalStorageState();
            SFLogN.info(TAG, "state = " + state);
            if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                return downloadAPK();
            } else {
                SFLogN.error(TAG, "storage error, no sdcard");
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            // Order matches publishProgress(uploaded, total + _finishSize) in the listener below.
            mInfo.recvedBytes = values[0];
            mInfo.totalBytes = values[1];

            Iterator<WeakReference<DownloadEventListener>> it = mListeners.iterator();
            while (it.hasNext()) {
                DownloadEventListener listener = it.next().get();
                if (listener != null) {
                    listener.onProgressUpdate(mInfo, mAppInfo);
                }
            }
        }

        @Override
        protected void onPostExecute(DownloadResult result) {
            if (result == null) {
                SFLogN.info(TAG, "download failed");
                downloadFailed();
                return;
            } else {
                // TextUtils.equals is case-sensitive, so the expected hash must use the same
                // letter case as HttpRequest.md5's output.
                if (!TextUtils.isEmpty(mAppInfo.appMd5)) {
                    if (!TextUtils.equals(mAppInfo.appMd5, result.md5)) {
                        SFLogN.error(TAG, "Hash [%s] is unmatched server's [%s].", result.md5, mAppInfo.appMd5);
                        deleteFile(result.file);
                        downloadFailed();
                        return;
                    }
                } else {
                    // The size check is skipped when the result is the existing final apk.
                    // Example: totalBytes 1000 with a 1000-byte temp file passes; a 900-byte file
                    // is deleted and reported as failed.
                    if (!result.file.equals(getFilePath(mAppInfo)) && result.file.length() != mInfo.getTotalBytes()) {
                        SFLogN.error(TAG, "downlaod file over,result file len:%d server len:%d", result.file.length(),
                            mInfo.getTotalBytes());
                        deleteFile(result.file);
                        downloadFailed();
                        return;
                    }
                }

                // After a successful rename the temp file no longer exists, so the next download
                // starts from byte zero.
                boolean rename = renameFile(result.file, mAppInfo);
                SFLogN.info(TAG, "Rename APK file: " + rename);
                if (!rename) {
                    // download failed
                    deleteFile(result.file);
                    downloadFailed();
                    return;
                }

                // Catches content that passed the size check but is not an archive the package
                // manager can read.
                if (!isApk(mContext, getFilePath(mAppInfo))) {
                    SFLogN.info(TAG, "download failed");
                    deleteFile(getFilePath(mAppInfo));
                    // Clears the task before downloadFailed sets the state to DOWNLOAD_FAILED.
                    mInfo.reset();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.appstore_download_not_apk),
                        Toast.LENGTH_LONG).show();
                    downloadFailed();
                    return;
                }
                mInfo.file = getFilePath(mAppInfo);
            }

            // Verify file size.
            if (mInfo.file.length() > 0L && mInfo.totalBytes != mInfo.file.length()) {
                mInfo.totalBytes = mInfo.file.length();
            }

            // Makes listeners see received equal to total on completion, even though progress
            // counted only the bytes of this session.
            mInfo.recvedBytes = mInfo.totalBytes;
            mInfo.state = DownloadInfo.STATE_DOWNLOADED;

            Iterator<WeakReference<DownloadEventListener>> it = mListeners.iterator();
            while (it.hasNext()) {
                DownloadEventListener listener = it.next().get();
                if (listener != null) {
                    listener.onDownloadCompleted(mInfo, mAppInfo);
                }
            }
        }

        /**
         * @return whether the file can be parsed as an apk archive
         */
        private boolean isApk(Context context, File file) {
            if ((context == null) || (file == null)) {
                return false;
            }

            PackageInfo info = null;
            try {
                // getPackageArchiveInfo returns null for an unparseable file; the flags only
                // choose which components are read into the result.
                info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == info) {
                return false;
            }

            return true;
        }

        private DownloadResult makeDownloadResult(File file) {
            if (file == null) {
                SFLogN.warn2(TAG, "makeDownloadResult failed", "file is null");
                return null;
            }

            // Hashes the whole file on the background thread, so large apks add to the time before
            // onPostExecute runs.
            return new DownloadResult(file, HttpRequest.md5(file));
        }

        private DownloadResult downloadAPK() {
            // An existing final apk skips the network entirely, and its result still goes through
            // the checks in onPostExecute.
            if (isAPKFileExists(makeFileName(mAppInfo))) {
                SFLogN.info(TAG, "APK file is exists, do not download!");
                return makeDownloadResult(getFilePath(mAppInfo));
            }
            final String url = mInfo.getUrl();
            SFLogN.info(TAG, "Download url:" + url);
            File tempFile = null;
            try {
                final File dir = getDownloadDir();
                if (null != dir) {
                    // The name depends only on the app, so a partial file from an earlier attempt
                    // is found again here and resumed.
                    tempFile = new File(dir, makeTempFileName(mAppInfo));
                    if (!tempFile.exists()) {
                        if (!tempFile.createNewFile()) {
                            SFLogN.warn(TAG, "create new file fail.");
                        }
                    } else {
                        SFLogN.debug(TAG, "tempFile is exist, no need create: " + tempFile.length());
                    }
                } else {
                    SFLogN.warn2(TAG, "downloadAPK failed", "download directory is null");
                    return null;
                }
            } catch (IOException e1) {
                // Logged only; execution continues to the request setup below.
                SFLogN.error(TAG, "make dir or create file fail. ", e1);
            }
            FileOutputStream out = null;
            final HttpRequest client = initHttpRequest(url);
            if (client == null) {
                SFLogN.error(TAG, "init http url connection fail.");
                return null;
            }
            // resume from the bytes already written to the temp file
            long finishSize = 0;
            if (tempFile.exists()) {
                // Example: a 4096-byte temp file makes the request header "bytes=4096-".
                finishSize = tempFile.length();
            }
            // Set before getContentLength or any other response value is read, since
            // HttpURLConnection rejects request properties once connected.
            client.getConnection().addRequestProperty("Range",
                String.format(Locale.getDefault(), "bytes=%d-", finishSize));
            int length = client.getContentLength();
            // With nothing left to fetch, the temp file as it stands goes to onPostExecute for the
            // hash or size check.
            if (length == 0) {
                SFLogN.error(TAG, "downloadAPK ret length == 0");
                return makeDownloadResult(tempFile);
            }
            // An unknown (negative) length is treated as a failure rather than downloading without
            // a size.
            if (length < 0) {
                SFLogN.warn2(TAG, "downloadAPK failed", "length is error: " + length);
                return null;
            }
            try {
                if (isHttpConnected(client)) {
                    // Opened in append mode so that the new bytes follow the part already on disk.
                    out = new FileOutputStream(tempFile, true);
                    client.setRangeOffset(finishSize);
                    // Copied into a final local so the anonymous listener can read it.
                    final long _finishSize = finishSize;
                    client.setUploadListener(new HttpRequest.UploadListener() {
                        private long lastUploaded = 0;
                        // Computed once, from the first total seen. With a total below 20 it stays
                        // 0, and every callback publishes.
                        private long threshold = 0; // bytes

                        @Override
                        public void onUpload(long uploaded, long total) {
                            // Cancellation is noticed only here, by disconnecting on the next
                            // progress callback.
                            if (DownloadTask.this.isCancelled()) {
                                client.disconnect();
                                return;
                            }
                            if (threshold == 0) {
                                threshold = total / 20; // 5% current threshold
                            }
                            // Example: a total of 2,000,000 gives a threshold of 100,000, so about
                            // twenty updates plus one for the final byte.
                            if (uploaded - lastUploaded >= threshold || total == uploaded) {
                                lastUploaded = uploaded;
                                publishProgress(uploaded, total + _finishSize);
                            }
                        }
                    });
                    // Blocks this background thread until the body has been written to out.
                    client.download(out);

                    // Makes the apk readable by all users, not only this app.
                    tempFile.setReadable(true, false);
                    return makeDownloadResult(tempFile);
                }
            } catch (Exception e) {
                SFLogN.error(TAG, "Download apk fail.", e);
                // The response code is logged only as a hint; the method then falls through to the
                // shared null return.
                HttpURLConnection conn = client.getConnection();
                try {
                    if (conn != null) {
                        SFLogN.error(TAG, "downloadAPK responsecode:" + conn.getResponseCode());
                    }
                } catch (IOException e1) {
                    // ignore
                }
            } finally {
                // Runs on every path out of the try, including the successful return, so the
                // stream is always closed and the connection released.
                IOUtils.closeQuietly(out);
                client.disconnect();
            }

            SFLogN.warn2(TAG, "downloadAPK failed", "httpconnect is false");
            return null;
        }

        /**
         * Creates the download request for the given url.
         *
         * @return the request, or null on failure
         */
        private HttpRequest initHttpRequest(String url) {
            if (TextUtils.isEmpty(url))
                return null;
            try {
                HttpRequest request = HttpRequest.get(url);
                request.setConnectTimeout(30000);
                request.setReadTimeout(60000);
                // Lets a redirecting download URL reach the final file without extra handling
                // here.
                request.getConnection().setInstanceFollowRedirects(true);
                return request;
            } catch (Exception e) {
                SFLogN.error(TAG, "init http connection failed. ", e);
                return null;
            }

        }

        /**
         * @return true if the response is OK or partial content
         */
        private boolean isHttpConnected(HttpRequest client) {
            if (client == null) {
                return false;
            }
            boolean tag = false;
            try {
                // True for 200 OK or 206 Partial Content; any other code means the server did not
                // accept the request.
                tag = !client.isOk() && client.getResponseCode() != HttpURLConnection.HTTP_PARTIAL ? false : true;
            } catch (Exception e) {
                // On an exception the connection is dropped and the result stays false.
                client.disconnect();
                SFLogN.error(TAG, "Http connection is abnormal. ", e);
            }

            return tag;
        }

        private void deleteFile(File file) {
            SFLogN.info(TAG, "deleteFile " + file.getAbsolutePath());
            if (file != null && file.exists() && !file.delete()) {
                SFLogN.warn(TAG, "delete apk file fail");
            }
        }

        private void downloadFailed() {
            // The failed state is set before listeners are called, so they read DOWNLOAD_FAILED
            // from the info.
            mInfo.state = DownloadInfo.STATE_DOWNLOAD_FAILED;
            Iterator<WeakReference<DownloadEventListener>> it = mListeners.iterator();
            while (it.hasNext()) {
                DownloadEventListener listener = it.next().get();
                if (listener != null) {
                    listener.onDownloadFailed(mInfo, mAppInfo);
                }
            }
        }
    }

    private static class DownloadResult {
        /**
         * For the existing-apk shortcut this is the final file rather than the temp file.
         */
        public final File file;
        public final String md5;

        private DownloadResult(File file, String md5) {
            this.file = file;
            this.md5 = md5;
        }
    }

    /**
     * Builds the apk file name from the app name and the app mark without its
     * "mark_" prefix.
     */
    public static String makeFileName(AppInfo appinfo) {
        if (appinfo == null) {
            return null;
        }
        final String markStartTag = "mark_";
        int startIndex = markStartTag.length();
        String appmark = "";
        // Drops the first five characters without checking that they are "mark_". Example: appName
        // " Mail " with appMark "mark_42" gives "Mail42.apk", and a mark of five characters or
        // fewer adds nothing.
        if (!TextUtils.isEmpty(appinfo.appMark) && appinfo.appMark.length() > startIndex) {
            appmark = appinfo.appMark.substring(startIndex);
        }
        return String.format("%s%s%s", appinfo.appName.trim(), appmark, DEFAULT_NAME);
    }

    public static boolean isAPKFileExists(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        try {
            final File dir = getDownloadDir();
            if (dir == null) {
                return false;
            } else {
                final File file = new File(dir, filename);
                // The containment check rejects names that resolve outside the directory, such as
                // ones containing "..".
                return isInDir(dir, file) && file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean deleteAPKFile(String filename) {
        SFLogN.info(TAG, "deleteAPKFile " + filename);
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        try {
            final File dir = getDownloadDir();
            if (dir == null) {
                return false;
            } else {
                final File file = new File(dir, filename);
                // Only regular files inside the download directory are deleted; directories are
                // left alone.
                if (isInDir(dir, file) && file.exists() && file.isFile()) {
                    return file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * @return the download directory, created if missing, or null on failure
     */
    public static File getDownloadDir() {
        // The File is returned whether or not mkdirs succeeds; null comes back only when an
        // exception is thrown.
        String path = StoreInfoManager.getInstance().getExternStorePath();
        try {
            final File dir = new File(path + DOWNLOAD_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } catch (Exception e) {
            SFLogN.warn(TAG, "Make directory fail. ", e);
            return null;
        }
    }

    public static File getFilePath(AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        String path = StoreInfoManager.getInstance().getExternStorePath();
        File file = null;
        try {
            // Builds the path without creating the directory or checking that the file exists.
            file = new File(path + DOWNLOAD_DIR, makeFileName(appInfo));
            if (!isInDir(new File(path + DOWNLOAD_DIR), file)) {
                SFLogN.error(TAG, "getFilePath failed, file is outside download directory");
                file = null;
            }
        } catch (Exception e) {
            SFLogN.error(TAG, "getFilePath failed", e);
        }
        return file;
    }

    /**
     * @return whether the file lies directly or indirectly inside the directory
     */
    private static boolean isInDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling like ".../garsadex-download2/x" from
            // matching, and the directory itself never counts as inside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Temp file name derived from the MD5 of the app mark and app id.
     */
    protected static String makeTempFileName(AppInfo appInfo) {
        if (appInfo == null) {
            return "tmp.temp";
        }
        // The same app always maps to the same temp name, which is what allows a download to
        // resume. A null app shares the single fixed name.
        return String.format("%s.temp", HttpRequest.digestHelper.md5(appInfo.appMark + appInfo.appId));
    }

    /**
     * Renames the downloaded temp file to the final apk name; falls back to
     * copying when the rename fails.
     */
    private boolean renameFile(File file, AppInfo appInfo) {
        if (!file.exists() || appInfo == null) {
            return false;
        }
        File new_file;
        boolean result;
        try {
            final File dir = getDownloadDir();
            if (null == dir) {
                return false;
            }
            new_file = new File(dir, makeFileName(appInfo));
            if (!isInDir(dir, new_file)) {
                SFLogN.error(TAG, "Failed to rename, target is outside download directory");
                return false;
            }
            // renameTo can fail, for example across file systems, so the copy fallback below
            // handles that case.
            result = file.renameTo(new_file);
            SFLogN.info(TAG, "Rename result:" + result);
        } catch (Exception e) {
            SFLogN.error(TAG, "Failed to rename. ", e);
            return false;
        }
        if (result) {
            return true;
        }
        try {
            // Creates the target first because fileCopy returns silently when its target does not
            // exist.
            new_file.createNewFile();
            fileCopy(file, new_file);
            // The source is removed only after the copy, so the bytes live under one of the two
            // names throughout.
            if (file.exists()) {
                file.delete();
            }
            return true;
        } catch (Exception e) {
            SFLogN.error(TAG, "Failed to rename. ", e);
            return false;
        }
    }

    /**
     * Copies the source file into the target file; both must already exist.
     */
    public void fileCopy(File sourceFile, File targetFile) throws IOException {
        if (sourceFile == null || !sourceFile.exists()) {
            return;
        } else if (targetFile == null || !targetFile.exists()) {
            return;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            input = new FileInputStream(sourceFile);
            output = new FileOutputStream(targetFile);
            inputChannel = input.getChannel();
            outputChannel = output.getChannel();
            // A single transferFrom call starting at position zero copies up to the source's whole
            // size into the target.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the streams also closes the channels they returned, so the later channel
            // closes are repeat calls.
            if (input != null)
                input.close();
            if (output != null)
                output.close();
            if (inputChannel != null)
                inputChannel.close();
            if (outputChannel != null)
                outputChannel.close();
        }
    }

    public static void clearCache(Context context) {
        String path = StoreInfoManager.getInstance().getExternStorePath() + DOWNLOAD_DIR;
        File dir = new File(path);
        // listFiles returns null when the directory is missing or cannot be read, which is treated
        // like an empty directory.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            Toast.makeText(context, R.string.setting_clean_cache_success, Toast.LENGTH_SHORT).show();
            return;
        }
        for (File file : files) {
            // Only direct children are removed; a subdirectory that is not empty is left, because
            // File.delete fails on it.
            file.delete();
        }

        // The same success message is shown whatever the delete results were.
        Toast.makeText(context, R.string.setting_clean_cache_success, Toast.LENGTH_SHORT).show();
    }
}
