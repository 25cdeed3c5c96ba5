package com.fenvalio.android.maps.renderoption;

import android.graphics.Color;

/**
 * 线绘制参数
 * Stroke of polylines and of the outline of planes (PlaneOption and its circle/arc options).
 */
public class LineOption
{
	private int mStrokeColor; // 线颜色
	private int mStrokeWidth; // 线宽 单位：px
	/**
	 * Only null counts as solid. An empty array makes isDottedLine true.
	 */
	private int[] mIntervals; // 虚线间隔, null 为实线

	/**
	 * 初始化<br/>
	 * 默认黑色实线, 线宽 1px
	 */
	public LineOption()
	{
		mStrokeColor = Color.BLACK;
		// The width is in whole pixels, so a fractional stroke cannot be expressed.
		mStrokeWidth = 1;
		mIntervals = null;
	}

	/**
	 * 设置线颜色
	 * @param color 线颜色 (ARGB)
	 */
	public void setStrokeColor(int color)
	{
		mStrokeColor = color;
	}

	/**
	 * 获取线颜色
	 * @return 线颜色 (ARGB)
	 */
	public int getStrokeColor()
	{
		return mStrokeColor;
	}

	/**
	 * 设置线宽
	 * @param width 线宽 单位：px
	 */
	public void setStrokeWidth(int width)
	{
		mStrokeWidth = width;
	}

	/**
	 * 获取线宽
	 * @return 线宽 单位：px
	 */
	public int getStrokeWidth()
	{
		return mStrokeWidth;
	}

	/**
	 * 是否虚线: true when a dash pattern is set.
	 */
	public boolean isDottedLine()
	{
		return mIntervals != null;
	}

	/**
	 * 虚线间隔 (dash and gap lengths in px, handed to the native dashed-line call); null for a
	 * solid line.
	 */
	public int[] getIntervals()
	{
		// This returns the stored array itself, so changes the caller makes to it affect this
		// option.
		return mIntervals;
	}
}
