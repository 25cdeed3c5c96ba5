/*
 * Parses a JSON reply into a dictionary list. result and message go to the inherited CommentResult
 * fields, and on a true result the resultList array becomes Gb objects through Gson.
 */
package com.common.login.domain;

import com.common.common.app.AppException;
import com.common.common.domain.CommentResult;
import com.common.common.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 字典项列表实体类
 * 
 */
public class GbList extends CommentResult implements Serializable {

    /**
     * Starts empty, so a reply with result false yields a list object with no entries rather than
     * null.
     */
    private ArrayList<Gb> list = new ArrayList<Gb>();

	public ArrayList<Gb> getList() {
		return list;
	}

	public void setList(ArrayList<Gb> list) {
		this.list = list;
	}

    /**
     * Returns null when StringUtils.isEmpty accepts str, or when "result" is absent or null. A
     * true result without "resultList" throws JSONException, which is rethrown through
     * AppException.json; other failures are wrapped in a plain Exception.
     */
    public static GbList parse(String str) throws Exception {
		System.out.println("GbList json:"+str);
		if (StringUtils.isEmpty(str))
			return null;
		GbList list=new GbList();
		Gson gson = new Gson();
        try {
			JSONObject json = new JSONObject(str);

			if (!json.isNull("result")) {
                list.setResult(json.getBoolean("result"));
				if (!json.isNull("message"))
					list.setMessage(json.getString("message"));
				if (list.isResult()) {
					JSONArray data = json.getJSONArray("resultList");
					list.list=(ArrayList<Gb>) gson.fromJson(data.toString(),new TypeToken<List<Gb>>(){}.getType());;
				}
				return list;
			}
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);// 代表无效的JSON
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);// 其他错误
		}
	}
}
