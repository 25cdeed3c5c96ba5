/*
 * Retrofit endpoint that GETs any full URL and streams the response body instead of buffering it,
 * delivered through an RxJava Observable.
 */
package com.common.apkupdate.update_utils;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Service {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
