/*
 * Builds, once per process, the Retrofit service that all requests through this helper use, on an
 * OkHttp client with 15 s connect and 30 s read timeouts. An interceptor stamps the current login
 * token on each outgoing request when one is set. The first getInstance call must pass a Context;
 * later calls return the same instance and ignore their argument.
 */
package com.common.common.http;

import android.content.Context;

import com.common.common.app.AppContext;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 单例：请求地址都是完整地址（@Url），登录后服务器下发的 token 随每个请求带回
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitHelper(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read at send time, not once at construction, so a token set or cleared
                        // after login changes the header without rebuilding the client.
                        String token = AppContext.getInstance().getToken();
                        if (!StringUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofitService = new Retrofit.Builder()
                .baseUrl(CommentUtils.getServer(context))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used, not the caller's, so the singleton never holds on
            // to an Activity.
            instance = new RetrofitHelper(context.getApplicationContext());
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
