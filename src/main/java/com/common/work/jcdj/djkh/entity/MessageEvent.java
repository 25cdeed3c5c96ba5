/*
 * Immutable event carrying a single string, fixed by the constructor and readable only afterwards.
 */
package com.common.work.jcdj.djkh.entity;

/**
 * 积分排名切换事件：position 是要显示的统计类型代码 (RankingType.dm)。
 */
public class MessageEvent {

    private String position;

    public MessageEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
