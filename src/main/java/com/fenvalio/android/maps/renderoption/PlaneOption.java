package com.fenvalio.android.maps.renderoption;

import android.graphics.Color;

/**
 * 面绘制参数
 */
public class PlaneOption extends LineOption 
{
	private int mFillColor; // 填充颜色
	                        
	/**
	 * 初始化<br/>
	 * 默认填充色透明
	 */
	public PlaneOption()
	{
		mFillColor = Color.TRANSPARENT;
	}

	/**
	 * 设置填充颜色. <br/>
	 * 默认为透明色 0x00000000
	 * 
	 * @param color
	 *            指定填充/绘制轮廓使用的颜色
	 */
	public void setFillColor(int color)
	{
		mFillColor = color;
	}

	/**
	 * 获取填充颜色. <br/>
	 *默认为透明色
	 * 
	 * @return 填充颜色
	 */
	public int getFillColor()
	{
		return mFillColor;
	}
}
