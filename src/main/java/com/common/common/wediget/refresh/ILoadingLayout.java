/*
 * Contract for a pull-to-refresh header or footer. It reports its height, reacts to the pull
 * amount, and holds one of the State values below.
 */
package com.common.common.wediget.refresh;

public interface ILoadingLayout
{
	/**
	 * 控制脚步或者头部的显示内容
	 * 
	 * @param scaleOfLayout
	 */
	public void onPull(float scaleOfLayout);

	/**
	 * 获取Layout的高度
	 * 
	 * @return
	 */
	public int getContentSize();

	/**
	 * 设置当前控件状态
	 * 
	 * @param state
	 */
	public void setState(State state);

	/**
	 * 获取控件状态
	 * 
	 * @return
	 */
	public State getState();

	/**
	 * States a loading layout can be in; each value's comment gives its ordinal.
	 */
	public static enum State
	{
		/**
		 * 0
		 */
		NONE,
		/**
		 * 1
		 */
		RESET,
		/**
		 * 2
		 */
		PULL_TO_REFRESH,
		/**
		 * 3
		 */
		RELEASE_TO_REFRESH,
		/**
		 * 4
		 */
		REFRESHING,
		/**
		 * 5
		 */
		@Deprecated
		LOADING,
		/**
		 * 6
		 */
		NO_MORE_DATA
	}
}
