/*
 * Declares an ApiClient subclass that adds no fields, methods or overrides.
 */
package com.common.cascade.zylb.apiclient;

import com.common.common.http.ApiClient;

public class ZylbApiClient extends ApiClient {

}
