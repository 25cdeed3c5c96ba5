/*
 * Holds arc drawing settings on top of the plane options: a start angle and a sweep, both in
 * degrees, and whether the arc is joined to its centre.
 */
package com.fenvalio.android.maps.renderoption;

import android.graphics.Color;

/**
 * 扇形参数
 *
 */
public class ArcOption extends PlaneOption
{
	private int mStartAngle;// 弧形扫过的起始角度 单位：角度
    private int mSweepAngle;// 弧形所扫过的角度 单位：角度
    private boolean mUseCenter;// 是否与圆心连接
    
    /**
     * The defaults give a full 360-degree outline starting at 0, with a transparent fill and no
     * lines to the centre.
     */
    public ArcOption()
    {
    	setFillColor(Color.TRANSPARENT);
        mStartAngle = 0;    
        mSweepAngle = 360;    
        mUseCenter = false;
    }
    
    /**
     * 设置弧形的起始角度和弧形所扫过的角度
     * @param start 弧形扫过的起始角度 单位：角度
     * @param sweep 弧形所扫过的角度 单位：角度,默认为360度
     */
    public void setAngle(int start, int sweep)
    {
        // Angles are stored as given, with no range check.
        mStartAngle = start;
        mSweepAngle = sweep;
    }
    
    public int getStartAngle()
    {
    	return mStartAngle;
    }
    
    public int getSweepAngle()
    {
    	return mSweepAngle;
    }

    /**
     * 是否与圆心连接
     * @param useCenter
     */
    public void setUseCenter(boolean useCenter)
    {
        mUseCenter = useCenter;
    }
    
    public boolean getUseCenter()
    {
    	return mUseCenter;
    }
}
