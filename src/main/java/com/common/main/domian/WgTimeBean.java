/*
 * Serializable wrapper for a server date whose milliseconds arrive as a string, kept unparsed.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * 服务端日期对象，time 为毫秒数（字符串形式，供 MsfwUtil.getDate 格式化）
 */
public class WgTimeBean implements Serializable {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
