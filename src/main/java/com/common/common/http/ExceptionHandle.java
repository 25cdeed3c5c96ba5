/*
 * Maps a failure to a code and short message in order: Retrofit HTTP errors, then JSON parsing,
 * then IO, else unknown. For an HTTP error, the response status itself becomes the code.
 */
package com.common.common.http;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 把请求中的异常归类为错误码：1002 为网络连接失败
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ResponeThrowableException handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponeThrowableException(e, ((HttpException) e).code(), "服务器错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponeThrowableException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ResponeThrowableException(e, NETWORK_ERROR, "连接失败");
        }
        // String.valueOf turns a null message into the text "null" rather than leaving it null.
        return new ResponeThrowableException(e, UNKNOWN, String.valueOf(e.getMessage()));
    }

    public static class ResponeThrowableException extends Exception {
        public int code;
        /**
         * Public field separate from getMessage, which here returns the cause's text.
         */
        public String message;

        public ResponeThrowableException(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }
}
