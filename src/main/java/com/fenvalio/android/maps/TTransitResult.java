package com.fenvalio.android.maps;

import java.util.ArrayList;

/**
 * 换乘结果
 */
public class TTransitResult {

    /**
     * 换乘线路列表
     */
    private ArrayList<TTransitLine> mLines;
    
    /**
     * 类型
     */
    private int mType;
    
    /**
     * 是否包含地铁
     */
    private boolean mHasSubway;
    
    /**
     * json 接口返回的原始数据
     */
    private String mResult;

    /**
     * 构造函数
     */
    TTransitResult() {
        mHasSubway = false;
        // mType and mResult are left at their defaults, so toString() returns null until setResult
        // is called.
        mLines = new ArrayList<TTransitLine>();
    }

    /**
     * 设置列表信息
     * @param list
     */
    void setTransitLines(ArrayList<TTransitLine> list) {
        // Keeps the given list reference; passing null makes getTransitLines() return null.
        mLines = list;
    }

    /**
     * 获取列表信息
     * @return ArrayList<TTransitLine>
     */
    public ArrayList<TTransitLine> getTransitLines() {
        return mLines;
    }

    /**
     * 设置类型
     * @param type
     */
    void setType(int type) {
        mType = type;
    }    
    
    /**
     * 获取类型
     * @return int
     */
    public int getType() {
        return mType;
    }

    /**
     * 设置是否包含地铁
     * @param hasSubway
     */
    void setHasSubway(boolean hasSubway) {
        mHasSubway = hasSubway;
    }
    /**
     * 是否包含地铁
     * @return boolean
     */
    public boolean hasSubWay() {
        return mHasSubway;
    }

    /**
     * Get the <code>TTransitResult</code> object.
     * @param jsonString - The json string, which is the result of search transit this time.
     * @return <code>TTransitResult</code> object.
     * @throws Exception
     * @exclude
     */
    public static final TTransitResult toObject(String jsonString) throws Exception {
        TTransitResult result = null;
        // Null or empty input returns null rather than an empty result.
        if(jsonString == null || jsonString.length() == 0) {
            return result;
        }

        // Parsing goes through a TBusRoute built with a null argument, and any parse exception
        // propagates to the caller.
        TBusRoute busRoute = new TBusRoute(null);
        result = busRoute.unPackageJson(jsonString);

        return result;
    }

    /**
     * @exclude
     * @param result
     */
    final void setResult(String result) {
        mResult = result;
    }

   /**
    * @return The json string, which is the result of search bus this time.
    */
    @Override
    public String toString() {
       // Returns the raw JSON stored by setResult, not a description of the fields.
       return mResult;
    }
}
