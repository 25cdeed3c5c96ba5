/*
 * A checked exception that pairs a message with an int code, read through getErrorCode. Callers
 * must catch or declare it.
 */
package com.garsadex.sdk.base;

/**
 * SDK异常，带错误码; -1 when no code was given.
 */
public class SFException extends Exception {

    private final int mErrorCode;

    public SFException(String detailedMessage) {
        super(detailedMessage);
        mErrorCode = -1;
    }

    /**
     * Any int is accepted here, including -1, so a code of -1 does not by itself prove that the
     * one-argument constructor was used.
     */
    public SFException(int errorCode, String detailedMessage) {
        super(detailedMessage);
        mErrorCode = errorCode;
    }

    /**
     * @return 错误码，未设置时为-1
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
