/*
 * Wraps a cause and tags it with one of two type bytes. The constructor is private, so the only
 * way to build one is through network or json, and the type is always one of the two constants.
 */
package com.common.common.app;

/**
 * 应用异常：区分网络异常与 JSON 解析异常
 */
public class AppException extends Exception {

    public static final byte TYPE_NETWORK = 0x01;
    public static final byte TYPE_JSON = 0x02;

    private final byte type;

    private AppException(byte type, Exception cause) {
        super(cause);
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    public static AppException network(Exception e) {
        return new AppException(TYPE_NETWORK, e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, e);
    }
}
