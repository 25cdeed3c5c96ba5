/*
 * Turns a JSON reply into a result holding a success flag, a message and a list of WangGedd items
 * decoded by Gson. The two parsers differ only in key names: parse reads the message from "reason"
 * and the items from "data", while parseJd reads them from "message" and "resultList". Both return
 * null for empty input or when "result" is missing or null. They decode items only when the result
 * is true.
 */
package com.common.cascade.wangge.entity;

import com.common.common.app.AppException;
import com.common.common.domain.CommentResult;
import com.common.common.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WangGeList extends CommentResult {

	/**
	 * Starts as an empty list, so a reply with a false result still yields a non-null, empty list.
	 */
	private List<WangGedd> list = new ArrayList<WangGedd>();

	public List<WangGedd> getList() {
		return list;
	}

	public void setList(List<WangGedd> list) {
		this.list = list;
	}

	public static WangGeList parse(String json) throws Exception {
		System.out.println("WangGeList json:" + json);
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		WangGeList resultList = new WangGeList();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("result")) {
				return null;
			}
			resultList.setResult(jsonObject.getBoolean("result"));
			if (!jsonObject.isNull("reason")) {
				resultList.setMessage(jsonObject.getString("reason"));
			}
			// A true result with no array under "data" makes getJSONArray throw, which is rethrown
			// through AppException.json.
			if (resultList.isResult()) {
				JSONArray dataList = jsonObject.getJSONArray("data");
				String dd = dataList.toString();
				resultList.list = (List<WangGedd>) gson.fromJson(dd,
						new TypeToken<List<WangGedd>>() {
						}.getType());
			}
			return resultList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/**
	 * Same flow as parse, but for replies that carry "message" and "resultList" instead of
	 * "reason" and "data".
	 */
	public static WangGeList parseJd(String json) throws Exception {
		System.out.println("WangGeList json:" + json);
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		WangGeList resultList = new WangGeList();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("result")) {
				return null;
			}
			resultList.setResult(jsonObject.getBoolean("result"));
			if (!jsonObject.isNull("message")) {
				resultList.setMessage(jsonObject.getString("message"));
			}
			if (resultList.isResult()) {
				JSONArray dataList = jsonObject.getJSONArray("resultList");
				String dd = dataList.toString();
				resultList.list = (List<WangGedd>) gson.fromJson(dd,
						new TypeToken<List<WangGedd>>() {
						}.getType());
			}
			return resultList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

}
