/*
 * Parses a JSON reply into a success flag, an optional message and, on success, a list of GuiShu
 * items decoded with Gson.
 */
package com.common.cascade.guishu.entity;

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

public class GuiShuList extends CommentResult {

	private List<GuiShu> list = new ArrayList<GuiShu>();
	
	public List<GuiShu> getList() {
		return list;
	}
	
	public void setList(List<GuiShu> list) {
		this.list = list;
	}

	public static GuiShuList parse(String jsonData) throws Exception {
		System.out.println("GuiShuList json:"+jsonData);
		// Empty input gives null rather than an object, so callers get null here and not an empty
		// list.
		if(StringUtils.isEmpty(jsonData)) {
			return null;
		}
		
		GuiShuList resultData = new GuiShuList();
		Gson gson = new Gson();
		try {
			JSONObject jsObject = new JSONObject(jsonData);
			// A reply without a non-null "result" key also returns null. A present but false one
			// returns an object whose list stays empty.
			if (!jsObject.isNull("result")) {
				// 是否成功
	            resultData.setResult(jsObject.getBoolean("result"));
	            // 返回操作的汉字性信息
	            if(!jsObject.isNull("message")){
	            	resultData.setMessage(jsObject.getString("message"));
		            }
	            if(resultData.isResult()){
	            	// 归属列表信息
					JSONArray jsArray = jsObject.getJSONArray("resultList");
					List<GuiShu> gmxxList = gson.fromJson(
							jsArray.toString(),
							new TypeToken<List<GuiShu>>() {
							}.getType());
					// Replaces the default empty list with the decoded one.
					resultData.list = gmxxList;
	            }
				
				
			} else {
				return null;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return resultData;
	}


}
