/*
 * Holds relative request paths, each picking a server method through its method query parameter.
 */
package com.common.login.apiclient;

import com.common.common.http.ApiClient;

public class LoginApiClient extends ApiClient {
	public final static String GETSJM = "mobileSys/default.do?method=getSjm";
	/**
	 * 登录，返回 User
	 */
	public final static String LOGIN = "mobileSys/default.do?method=login";
}
