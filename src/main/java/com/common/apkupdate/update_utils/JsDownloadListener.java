/*
 * Callbacks for a download: a total at start, integer progress updates, and an error message on
 * failure.
 */
package com.common.apkupdate.update_utils;

public interface  JsDownloadListener {

    void onStartDownload(long all);
    void onProgress( int progress);
    void onFail(String errorInfo);
}
