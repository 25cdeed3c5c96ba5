/*
 * Serializable record of one calendar day's clock-in; clock_date has only a getter, while
 * clock_type can also be changed in code.
 */
package com.common.main.prevention.beans;

import java.io.Serializable;

/**
 * 一个月里每天的打卡情况（mobileKqdk getKqdkMonthRecord），用于日历标记
 */
public class MonthInfoData implements Serializable {
    private String clock_date; // 日期 yyyy-MM-dd
    private String clock_type; // 打卡类型

    public String getClock_date() {
        return clock_date;
    }

    public String getClock_type() {
        return clock_type;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }
}
