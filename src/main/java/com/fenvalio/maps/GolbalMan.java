/*
 * Holds static feature switches; only mDisableDownMap is not final, so it alone can change at run
 * time.
 */
package com.fenvalio.maps;

//GolbalMan的中文文名字叫全局管理执行者  主要是编译时用于打开或者关闭一下 项目相关的功能
public final class GolbalMan 
{
	
	static public boolean mDisableDownMap = false;
	static public final boolean mDebugLog = false; // log日志开关
	static public final boolean mDrawLog = true;
	static public final boolean mDrawMemoryLog = false;
}
