/*
 * Exception for failed HTTP requests that adds an HTTP status code to SFException's error code and
 * message.
 */
package com.garsadex.sdk.https;

import com.garsadex.sdk.base.SFException;

/**
 * HTTP请求出错时的异常<br>
 * 
 * @see SFException
 * 
 */
public class HttpException extends SFException {
	/**
	 * Both shorter constructors store -1, so a status of -1 means none was supplied.
	 */
	public HttpException(String detailedMessage) {
		super(detailedMessage);
		mStatusCode = -1;
	}

	public HttpException(int errorCode, String detailedMessage) {
		super(errorCode, detailedMessage);
		mStatusCode = -1;
	}

	/**
	 * errorCode goes to SFException, while statusCode is kept separately for getStatusCode.
	 */
	public HttpException(int errorCode, String detailedMessage, int statusCode) {
		super(errorCode, detailedMessage);
		mStatusCode = statusCode;
	}

	/**
	 * 获取请求返回的HTTP状态码 <br/>
	 * @ingroup AndroidBaseFailed
	 * @return HTTP状态码，未设置时为-1
	 */
	public int getStatusCode() {
		return mStatusCode;
	}

	/**
	 *	http状态码 
	 */
	private final int mStatusCode;
}
