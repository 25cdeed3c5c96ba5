/*
 * Holds one transfer route: its name, time cost, length, station count and list of segment
 * details. Package-private setters fill it in and public getters read it back.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

/**
 * 换乘线路信息
 */
public class TTransitLine {

    /**
     * 线路名称
     */
    private String mLineName;
    
    /**
     * 耗时
     */
    private int mCostTime;
    
    /**
     * 长度
     */
    private float mLength;
    
    /**
     * 站数
     */
    private int mStationCount;
    
    /**
     * 各段路径列表信息
     */
    private ArrayList<TTransitSegmentInfo>mList;
    
    /**
     * 构造函数
     */
    TTransitLine() {
        mLineName = null;
        mCostTime = 0;
        mLength = 0;
        mStationCount = 0;

        // The segment list starts empty, so getSegmentInfo returns a non-null list until
        // setSegmentInfo replaces it.
        mList = new ArrayList<TTransitSegmentInfo>();
    }
    
    /**
     * 设置线路名称
     * @param name
     */
    void setName(String name) {
        mLineName = name;
    }
    
    /**
     * 获取线路名称
     * @return
     */
    public String getName() {
        return mLineName;
    }
    
    /**
     * 设置长度
     * @param length
     */
    void setLength(float length) {
        mLength = length;
    }
    
    /**
     * 获取长度
     * @return
     */
    public float getLength() {
        return mLength;
    }
    
    /**
     * 设置时间
     * @param costTime
     */
    void setCostTime(int costTime) {
        mCostTime = costTime;
    }
    
    /**
     * 获取时间
     * @return
     */
    public int getCostTime() {
        return mCostTime;
    }
    
    /**
     * 设置站数
     * @param stationCount
     */
    void setStationCount(int stationCount) {
        mStationCount = stationCount;
    }
    
    /**
     * 获取站数
     * @return
     */
    public int getStationCount() {
        return mStationCount;
    }
    
    /**
     * 设置线路段的详细信息
     * @param segmentInfo
     */
    void setSegmentInfo(ArrayList<TTransitSegmentInfo>segmentInfo) {
        // Stores the caller's list reference, not a copy, so later changes to that list show
        // through getSegmentInfo; passing null makes getSegmentInfo return null.
        mList = segmentInfo;
    }
    
    /**
     * 获取线路段的详细信息
     * @return
     */
    public ArrayList<TTransitSegmentInfo>getSegmentInfo() {
        return mList;
    }
}
