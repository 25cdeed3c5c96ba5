/*
 * Serializable pair of clock-in day and clock-in counts, kept as the strings the server returns,
 * so they must be parsed before any arithmetic.
 */
package com.common.main.prevention.beans;

import java.io.Serializable;

/**
 * 打卡天数统计（mobileKqdk getKqdkDays）
 */
public class DayCountData implements Serializable {
    private String date_num;    // 打卡天数
    private String clock_count; // 打卡次数

    public String getDate_num() {
        return date_num;
    }

    public void setDate_num(String date_num) {
        this.date_num = date_num;
    }

    public String getClock_count() {
        return clock_count;
    }

    public void setClock_count(String clock_count) {
        this.clock_count = clock_count;
    }
}
