/*
 * Holds one line within a transfer segment: its id, name, station count, travel time, transfer
 * time, length, direction and the points that trace its shape. Package-private setters fill it in
 * and public getters read it back.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

/**
 * 换乘线路段信息
 */
public class TTransitSegmentLine {

    /**
     * uuid
     */
    private String mUuid;
    
    /**
     * 名字
     */
    private String mLineName;
    
    /**
     * 站数
     */
    private int mStationCount;
    
    /**
     * 耗时
     */
    private int mCostTime;
    
    /**
     * 换乘耗时
     */
    private int mTransferTime;
    
    /**
     * 路段距离
     */
    private int mLength;

    /**
     * 走向
     */
    private String mDirection;
    
    /**
     * 该路段的点列表
     */
    private ArrayList<GeoPoint> mPoints;

    /**
     * 构造函数
     */
    TTransitSegmentLine() {
        // Strings stay null and counters stay zero until the matching setter is called.
        mUuid = null;
        mLineName = null;
        mStationCount =  0;
        mCostTime = 0;
        mTransferTime = 0;
        mLength = 0;
        mDirection = null;
        // The point list starts empty, so getShapePoints returns a non-null list until
        // setShapePoints replaces it.
        mPoints = new ArrayList<GeoPoint>();
    }

    
    /**
     * 设置uuid
     * @param uuid
     */
    void setId(String uuid) {
        mUuid = uuid;
    }    
    
    /**
     * 获取uuid
     * @return
     */
    public String getId() {
        return mUuid;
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
     * 设置站数
     * @param count
     */
    void setStationCount(int count) {
        mStationCount = count;
    }
    
    /**
     * 获取站数
     * @return
     */
    public int getStationCount() {
        return mStationCount;
    }

    
    /**
     * 设置耗时
     * @param costTime
     */
    void setCostTime(int costTime) {
        mCostTime = costTime;
    }
    
    /**
     * 获取耗时
     * @return
     */
    public int getCostTime() {
        return mCostTime;
    }

    /**
     * 设置换乘耗时
     * @param transferTime
     */
    void setTransferTime(int transferTime) {
        mTransferTime = transferTime;
    }

    /**
     * 获取换乘耗时
     */
    public int getTransferTime() {
        // Transfer time is kept in its own field, and getCostTime does not add it in.
        return mTransferTime;
    }
    
    /**
     * 设置长度
     * @param len
     */
    void setLength(int len) {
        mLength = len;
    }
    
    /**
     * 获取长度
     * @return
     */
    public int getLength() {
        // Returned as an int, whereas TTransitLine stores its length as a float.
        return mLength;
    }
    
    /**
     * 设置走向
     * @param start
     */
    void setDirection(String start) {
        // The parameter named start is stored as the direction and is returned by getDirection.
        mDirection = start;
    }    
    
    /**
     * 获取走向
     * @return
     */
    public String getDirection() {
        return mDirection;
    }
    
    /**
     * 设置经纬度点列表
     * @param points
     */
    void setShapePoints(ArrayList<GeoPoint> points) {
        // Stores the caller's list reference, not a copy, so later changes to that list show
        // through getShapePoints; passing null makes it return null.
        mPoints = points;
    }
    
    /**
     * 获取经纬度点列表
     * @return
     */
    public ArrayList<GeoPoint> getShapePoints() {
        return mPoints;
    }

}
