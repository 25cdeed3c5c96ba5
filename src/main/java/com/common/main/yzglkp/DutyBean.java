/*
 * Serializable duty-roster row: village name, today's duty flag and this week's daily clock-in
 * list. ifduty and DutyDay.isclock are package-private and have no accessors, so only code in this
 * package can reach them.
 */
package com.common.main.yzglkp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 村居干部值班表的一行（mobileKqzb newqryKqzbList）：新村(社区)名称、今天是否值班、本周每天的打卡情况
 */
public class DutyBean implements Serializable {
    private String xcmc;               // 新村(社区)名称
    String ifduty;                     // "1" 今天值班，显示签到按钮
    private ArrayList<DutyDay> dkxx;   // 本周周一到周日的打卡信息

    public String getXcmc() {
        return xcmc;
    }

    public ArrayList<DutyDay> getDkxx() {
        return dkxx;
    }

    /**
     * 一天的打卡情况
     */
    public static class DutyDay implements Serializable {
        String isclock; // "1" 已值班
    }
}
