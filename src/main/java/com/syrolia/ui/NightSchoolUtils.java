package com.syrolia.ui;

import android.content.Context;

import com.common.login.utils.CommentUtils;

public class NightSchoolUtils {
    /**
     * 基址
     */
    public static String getServicePrefix(Context context) {
        StringBuilder httpUrl = new StringBuilder();
        httpUrl.append("http://")
                .append(CommentUtils.getAppip(context))
                .append(":")
                .append(CommentUtils.getAppport(context))
                .append("/")
                .append(CommentUtils.getAppname(context))
                .append("/");
        return httpUrl.toString();
    }
}
