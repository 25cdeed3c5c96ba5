/*
 * Holds the relative request path of the tree query on top of the base ApiClient.
 */
package com.common.common.wediget.tree.apiclient;

import com.common.common.http.ApiClient;

/**
 *<p>Title: TreeApiClient.java</p>
 *<p>Description: 业务树接口客户端</p>
 */
public class TreeApiClient extends ApiClient {
	
	public static final String QUERYDJKHJFXTREE = "mobileDyflManager/default.do?method=qryDyfljfxTree";
}
