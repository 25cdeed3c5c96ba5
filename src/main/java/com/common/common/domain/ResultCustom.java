/*
 * Holds a server call's outcome: a success flag, a message, an id and a page count. Gson can fill
 * it, accepting message or msg, while parse reads only the result, message and id keys of a JSON
 * object.
 */
package com.common.common.domain;

import com.common.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果类
 */
public class ResultCustom implements Serializable {
    private boolean result = false;
    @SerializedName(value = "message",alternate = "msg")
    private String  message = "";
    private String  id = "";
    /**
     * Left at 0 by parse and not shown by toString.
     */
    public int      page_allPage;
    public int getPage_allPage() {
        return page_allPage;
    }

    public void setPage_allPage(int page_allPage) {
        this.page_allPage = page_allPage;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    static public ResultCustom parse(String data) throws Exception {
        // Input that StringUtils.isEmpty treats as empty returns null, not an object.
        if(StringUtils.isEmpty(data)){
            return null;
        }
        System.out.println("result=="+data);
        ResultCustom r = new ResultCustom();

        JSONObject json = null;
        try {
            json = new JSONObject(data);
            // Missing keys or JSON nulls keep the defaults, false and the empty string.
            if (!json.isNull("result")) {
                r.setResult(json.getBoolean("result"));
            }
            if (!json.isNull("message")) {
                r.setMessage(json.getString("message"));
            }
            if (!json.isNull("id")) {
                r.setId(json.getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

      return r;
   }

    @Override
    public String toString() {
        return "ResultCustom [result=" + result + ", message=" + message + ", id=" + id + "]";
    }
}
