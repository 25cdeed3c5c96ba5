/*
 * Builds the server URL prefix from stored address settings and reads a dimension resource.
 */
package com.syrolia.utils;

import android.content.Context;

import com.common.login.utils.CommentUtils;

public class NightSchoolUtils {

    /**
     * 获取请求接口前加缀
     */
    public static String getServicePrefix(Context context) {
        return "http://" + CommentUtils.getAppip(context) + ":"
                + CommentUtils.getAppport(context) + "/"
                + CommentUtils.getAppname(context) + "/";
    }

    /**
     * dp is a dimension resource id; getDimension returns its size in pixels.
     */
    public static Float getDpValue(Context context, int dp) {
        return context.getResources().getDimension(dp);
    }


}
