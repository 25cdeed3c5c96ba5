package com.garsadex.sdk.https;

import java.net.HttpURLConnection;

/**
 * 一次HTTP请求; close() ends it and releases its connection.
 */
public class HttpRequest {

    private final HttpURLConnection mConnection;

    public HttpRequest(HttpURLConnection connection) {
        mConnection = connection;
    }

    public void close() {
        // After this the connection must not be used for the request again.
        mConnection.disconnect();
    }
}
