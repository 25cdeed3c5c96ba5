/*
 * Describes one section of a transfer route: its type, its start and end stations, and the
 * candidate lines for that section. Package-private setters fill it in and public getters read it
 * back.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

/**
 * 换乘线路段信息
 */
public class TTransitSegmentInfo {
    
    /**
     * 线路列表
     */
    private ArrayList<TTransitSegmentLine>mSegmentLines;
    
    /**
     * 类型
     */
    private int mSegmentType;
    
    /**
     * 起始点 ，目标点信息
     */
    private TBusStationInfo mStartStation;
    /**
     * Stays null until setEnd is called, as mStartStation does until setStart.
     */
    private TBusStationInfo mEndStation;
    
    /**
     * 构造函数
     */
    TTransitSegmentInfo() {
        // The line list starts empty, so getSegmentLine returns a non-null list until
        // setSegmentLines is called.
        mSegmentLines = new ArrayList<TTransitSegmentLine>();
        mSegmentType = 0;
        mStartStation = null;
        mEndStation = null;
    }
    
    /**
     * 设置起点车站
     * @param start
     */
    void setStart(TBusStationInfo start) {
        mStartStation = start;
    }    
    
    /**
     * 获取起点车站
     * @return
     */
    public TBusStationInfo getStart() {
        return mStartStation;
    }
    
    
    /**
     * 设置终点车站
     * @param end
     */
    void setEnd(TBusStationInfo end) {
        mEndStation = end;
    }    
    
    /**
     * 获取终点车站
     * @return
     */
    public TBusStationInfo getEnd() {
        return mEndStation;
    }
    
    /**
     * 设置类型
     * @param type
     */
    void setType(int type) {
        mSegmentType = type;
    }
    
    /**
     * 获取类型
     * @return
     */
    public int getType() {
        return mSegmentType;
    }
    
    /**
     * 设置线路列表信息
     * @param segmentLines
     */
    void setSegmentLines(ArrayList<TTransitSegmentLine>segmentLines) {
        // Stores the caller's list reference, not a copy; passing null makes getSegmentLine return
        // null.
        mSegmentLines = segmentLines;
    }

    /**
     * 获取线路列表信息
     * @return
     */
    public ArrayList<TTransitSegmentLine>getSegmentLine() {
        return mSegmentLines;
    }
}
