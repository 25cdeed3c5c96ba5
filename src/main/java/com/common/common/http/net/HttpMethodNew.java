/*
 * Posts a string map as a form request to the configured server base address plus a path suffix,
 * logs the raw reply, and parses it with Gson into one of three shapes: a plain clazz, a
 * ResultCustomPlus with one clazz as data, or a ResultCustomPlus with a list of clazz. Each call
 * builds its own HttpUtils and Gson, so calls share no state. An AppException is only printed,
 * which leaves json null, and Gson returns null for null input, so callers see null whenever the
 * request fails.
 */
package com.common.common.http.net;

import android.util.Log;

import com.common.common.app.AppContext;
import com.common.common.app.AppException;
import com.common.common.http.HttpUtils;
import com.common.login.utils.CommentUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class HttpMethodNew<T> {
	private static final String TAG = "HttpMethodNew";

	/**
	 * 静态方法 返回结果直接解析为clazz类型
	 */
	public static <T> T fromJson(Map<String,String> map,String suffix,  Class<T> clazz) {

		// The address is plain concatenation, so any separator between the server base and the
		// endpoint must already sit at the end of one or the start of the other.
		String actionUrl = CommentUtils.getServer(AppContext.getInstance()) + suffix;

		String json = null;
		try {
			HttpUtils instance = new HttpUtils();
			json = instance.httpPost(actionUrl, map);
			Log.d(TAG, "fromJson: json= " + json);

		} catch (AppException e) {
			e.printStackTrace();
		}
		// Every String field in the reply is read through StringTypeAdapter instead of Gson's
		// default String handling.
		Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
		return gson.fromJson(json, clazz);

	}

	/**
	 * 静态方法 返回结果为ResultCustomPlus   data是T
	 */
	public static <T> ResultCustomPlus<T> fromJsonObject(Map<String,String> map,String suffix, Class<T> clazz) {

		String actionUrl = CommentUtils.getServer(AppContext.getInstance()) + suffix;

		String json = null;
		try {
			HttpUtils instance = new HttpUtils();
			json = instance.httpPost(actionUrl, map);
			Log.d(TAG, "fromJsonObject: json= " + json);

		} catch (AppException e) {
			e.printStackTrace();
		}

		// Type erasure removes T at runtime, so the full type ResultCustomPlus<clazz> is built by
		// hand; parsing with ResultCustomPlus.class alone would leave data as Gson's generic map
		// form.
		Type type = new ParameterizedTypeImpl(ResultCustomPlus.class, new Class[]{clazz});
		Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
		return gson.fromJson(json, type);

	}

	/**
	 * 静态方法 返回结果为 ResultCustom
	 */
	public static <T> T fromJsonBase(Map<String,String> map, String suffix, Class<T> clazz) {

		// Works the same as fromJson; HttpRequestPlus casts this result to ResultCustom, so clazz
		// must be ResultCustom or a subclass when used from there.
		String actionUrl = CommentUtils.getServer(AppContext.getInstance()) + suffix;

		String json = null;
		try {
			HttpUtils instance = new HttpUtils();
			json = instance.httpPost(actionUrl, map);
			Log.d(TAG, "fromJsonBase: json= " + json);

		} catch (AppException e) {
			e.printStackTrace();
		}
		Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
		return gson.fromJson(json, clazz);

	}

	/**
	 * 静态方法 返回结果为ResultCustomPlus   data是List<T>
	 */
	public static <T> ResultCustomPlus<List<T>> fromJsonArray(Map<String,String> map, String suffix, Class<T> clazz) {

		String actionUrl = CommentUtils.getServer(AppContext.getInstance()) + suffix;

		String json = null;
		try {
			HttpUtils instance = new HttpUtils();
			json = instance.httpPost(actionUrl, map);
			Log.d(TAG, "fromJsonArray: json= " + json);

		} catch (AppException e) {
			e.printStackTrace();
		}
		// Nests two parameterized types, so with clazz Foo the target is
		// ResultCustomPlus<List<Foo>> and each array element in data is built as a Foo.
		Type type = new ParameterizedTypeImpl(ResultCustomPlus.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clazz})});
		Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
		return gson.fromJson(json, type);

	}




	/**
	 * 静态方法 返回结果为ResultCustomPlus   data是List<T>
	 */
	public static <T> ResultCustomPlus<List<T>> fromJsonArrays(Map<String,String> map, String suffix, Class<T> clazz) {

		String actionUrl = CommentUtils.getServer(AppContext.getInstance()) + suffix;

		String json = null;
		try {
			HttpUtils instance = new HttpUtils();
			json = instance.httpPost(actionUrl, map);
			// Uses the same log tag and the same target type as fromJsonArray, so log lines from
			// the two methods can't be told apart.
			Log.d(TAG, "fromJsonArray: json= " + json);

		} catch (AppException e) {
			e.printStackTrace();
		}
		Type type = new ParameterizedTypeImpl(ResultCustomPlus.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clazz})});
		Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
		return gson.fromJson(json, type);

	}




}
