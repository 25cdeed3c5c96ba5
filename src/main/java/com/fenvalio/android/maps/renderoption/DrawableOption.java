/*
 * Holds drawing settings for a map drawable: an anchor, a rotation, a display period and a state
 * code, with setters that check or normalise their input.
 */
package com.fenvalio.android.maps.renderoption;

/**
 * 绘制可绘制对象的一些参数设置
 */
public class DrawableOption
{
	/**
	 * 普通状态
	 */
	public final static int STATE_NORMAL = 0;
	
	/**
	 * 按下状态
	 */
	public final static int STATE_PRESSED = 1;
	
	/**
	 * 被选中状态
	 */
	public final static int STATE_SELECTED = 2;
	
	/**
	 * 获得焦点状态
	 */
	public final static int STATE_FOCUSED = 3;
	
	
	/**
	 * Both are fractions of the image size; the defaults of 0.5 and 1.0 put the geographic point
	 * at the bottom centre of the image.
	 */
	private float mAnchorX;// 锚点,当锚点在图片中的位置,范围为0-1之间
	private float mAnchorY;
	private float mRotate; // 旋转角度：单位为度,默认0
	private int mPeriod;//可绘制对象每次显示时间间隔
	private int mState;//设置可绘制对象的状态
	
	public DrawableOption()
	{
		mAnchorX = 0.5f;
		mAnchorY = 1.0f;
		mRotate = 0;
		mPeriod = 0;
		mState = STATE_NORMAL;
	}
	
	/**
	 * 设置可绘制对象的锚点，即图片中与实际地理原点对应的位置
	 * @param anchorX 为水平方向锚点在图片中的位置
	 * @param anchorY 为垂直方向锚点在图片中的位置
	 */
	public void setAnchor(float anchorX, float anchorY)
	{
		// If either value lies outside 0 to 1, the whole call is ignored, so both anchors keep
		// their old values.
		if(anchorX < 0 || anchorX > 1)
		{
			return;
		}
		if(anchorY < 0 || anchorY > 1)
		{
			return;
		}
		
		mAnchorX = anchorX;
		mAnchorY = anchorY;
	}
	
	/**
	 * 获得可绘制水平方向的锚点
	 * @return 返回水平方向上的锚点
	 */
	public float getAnchorX()
	{
		return mAnchorX;
	}
	
	/**
	 * 获得可绘制垂直方向的锚点
	 * @return 返回垂直方向上的锚点
	 */
	public float getAnchorY()
	{
		return mAnchorY;
	}
	
	/**
	 * 设置图片的旋转角度
	 */
	public void setRotate(float rotate)
	{
		// Normalises to [0, 360): -30 becomes 330 and 725 becomes 5.
		while(rotate < 0)
		{
			rotate += 360;
		}
		
		rotate = rotate % 360;
		
		mRotate = rotate;
	}
	
	/**
	 * 返回图片的旋转角度
	 * @return
	 */
	public float getRotate()
	{
		return mRotate;
	}
	
	/**
	 * 设置可绘制对象每次显示时间间隔
	 * @param period
	 */
	public void setPeriod(int period)
	{
		// Negative periods are ignored and the old value is kept.
		if(period < 0)
		{
			return;
		}
		
		mPeriod = period;
	}
	
	/**
	 * 返回可绘制对象每次显示时间间隔
	 * @return
	 */
	public int getPeriod()
	{
		return mPeriod;
	}
	
	/**
	 * 设置可绘制对象的状态
	 * @param state 状态值
	 */
	public void setState(int state)
	{
		// Unknown codes are stored as STATE_NORMAL rather than rejected.
		if(state != STATE_NORMAL && state != STATE_PRESSED 
				&& state != STATE_SELECTED && state != STATE_FOCUSED)
		{
			state = STATE_NORMAL;
		}
		
		mState = state;
	}
	
	/**
	 * 返回可绘制对象的状态
	 * @return
	 */
	public int getState()
	{
		return mState;
	}
}
