/*
 * Sends form POSTs with OkHttp to paths under the server address from CommentUtils.getServer and
 * reports the outcome through a MvpCallback. The JSON reply's result field picks onSuccess or
 * onError, a transport error gives onFailure, and onComplete follows in each of those cases,
 * posted to the main thread. The other callbacks run on OkHttp's worker thread, so callers must
 * switch threads before touching views.
 */
package com.common.main.xcfc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.common.app.AppContext;
import com.common.login.utils.CommentUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 使用okhttp的方式获取数据
 */
public class MvpModel {
    /**
     * Signals the end of a request on the UI thread, as MvpCallback promises for onComplete; the
     * OkHttp callbacks run on a worker thread.
     */
    private static void complete(final MvpCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }

    /**
     * Posts param as the single form field guid to the server address followed directly by url,
     * with no separator added, so url must be the relative path. A new OkHttpClient is built for
     * each call, so no connection pool is shared between requests. On success the callback gets
     * the reply's data field as a raw string.
     */
    public static void getNetData(String url, String param, final MvpCallback callback) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(CommentUtils.getServer(AppContext.getInstance()));
        stringBuffer.append(url);
        //实例化一个客户端对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //添加参数。实例化一个请求的对象
        FormBody.Builder formBody = new FormBody.Builder();

        formBody.add("guid", param);
        //发送请求获取响应
        Request request = new Request.Builder().url(stringBuffer.toString()).post(formBody.build()).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the request runs and calls back on an OkHttp thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("OKhttp", "onFailure: " + e.toString() + " - " + call.toString());
                callback.onFailure("请求失败：" + e.toString() + " - " + call.toString());
                complete(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parse errors and a missing "result" or "data" key end in the catch, so neither
                    // onSuccess nor onError fires for them.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String r = jsonObject.getString("result");
                    // getString turns a JSON boolean into text too, so both true and "true" count
                    // as success; any other value, including "false", gives onError.
                    if ("true".equals(r)) {
                        callback.onSuccess(jsonObject.getString("data"));
                    } else {
                        callback.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    complete(callback);
                }
            }
        });
    }

    /**
     * Posts userid, date and time from the map to the fixed mobileKqzb addKqzb path; each value is
     * cast to String, so a non-String entry throws ClassCastException before any request is made.
     * Success reports the literal "true" instead of a data field.
     */
    public static void signIn(HashMap param, final MvpCallback callback) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(CommentUtils.getServer(AppContext.getInstance()));
        stringBuffer.append("mobileKqzb/default.do?method=addKqzb");
        //实例化一个客户端对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //添加参数。实例化一个请求的对象
        FormBody.Builder formBody = new FormBody.Builder();

        formBody.add("userid", (String) param.get("userid"));
        formBody.add("date", (String) param.get("date"));
        formBody.add("time", (String) param.get("time"));
        //发送请求获取响应
        Request request = new Request.Builder().url(stringBuffer.toString()).post(formBody.build()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("OKhttp", "onFailure: " + e.toString() + " - " + call.toString());
                callback.onFailure("请求失败：" + e.toString() + " - " + call.toString());
                complete(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String r = jsonObject.getString("result");
                    if ("true".equals(r)) {
                        callback.onSuccess("true");
                    } else {
                        callback.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    complete(callback);
                }
            }
        });
    }

}
