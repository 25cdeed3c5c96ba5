/*
 * Request model contract: set the URL, execute, deliver a result, and release on destroy.
 */
package com.common.common.http.httpmodel;

public interface IHttpRequestPlusModel {
    public void setHttpUrl(String httpUrl);

    public void execute(Object... args);

    public void doResult(Object model);

    public void onDestroy();
}
