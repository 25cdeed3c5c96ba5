/*
 * Keeps a running network traffic counter in a static field that is backed by a private
 * SharedPreferences entry. The first read or add, once mContext is set, loads the stored value, or
 * 0 if none is stored. Each add or reset writes the new total back with commit when mContext is
 * set.
 */
package com.fenvalio.engine;

import android.content.Context;
import android.content.SharedPreferences;

public class TiandituSoftParam 
{
	protected static final String SHARED_PREFERENCES_NAME_SOFTRECORD    = "SHARED_PREFERENCES_NAME_SOFTRECORD";
	protected static final String PREF_KEY_NETFLOWCOUNTER               = "PREF_KEY_NETFLOWCOUNTER";
	
	public static Context mContext = null;
	/**
	 * Stays -1 until loaded from storage; Get_NetFlowCounter returns -1 while mContext is still
	 * null.
	 */
	protected static int m_iNetFlowCounter = -1;
	
	/**
	 * 获取流量统计
	 * @return
	 */
	public static final int Get_NetFlowCounter() 
	{
		//从存储器取上去
		if ((m_iNetFlowCounter==-1)&&(mContext!=null))
		{
			SharedPreferences sp = mContext.getSharedPreferences(
					SHARED_PREFERENCES_NAME_SOFTRECORD,
					Context.MODE_PRIVATE);
			m_iNetFlowCounter = sp.getInt(PREF_KEY_NETFLOWCOUNTER, 0);
		}

		return m_iNetFlowCounter;
	}

	/**
	 * 累加流量统计
	 * @param addNetflowCounter
	 * @return
	 */
	public static final int Add_NetFlowCounter(int addNetflowCounter) 
	{
		//从存储器取上去
		if ((m_iNetFlowCounter==-1)&&(mContext!=null))
		{
			SharedPreferences sp = mContext.getSharedPreferences(
					SHARED_PREFERENCES_NAME_SOFTRECORD,
					Context.MODE_PRIVATE);
			m_iNetFlowCounter = sp.getInt(PREF_KEY_NETFLOWCOUNTER, 0);
		}
		
		// For example, a stored 500 plus 120 gives 620, which is returned and persisted.
		m_iNetFlowCounter += addNetflowCounter;
		if (mContext!=null)
		{
			//及时更新存储器
			SharedPreferences sp = mContext.getSharedPreferences(
					SHARED_PREFERENCES_NAME_SOFTRECORD,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(PREF_KEY_NETFLOWCOUNTER,
					m_iNetFlowCounter);
			editor.commit();		
		}
		return m_iNetFlowCounter;
	}

	/**
	 * 重置流量统计
	 */
	public static void Clean_NetFlowCounter() 
	{
		// The counter is reset in memory even without a context; the stored value is only
		// overwritten when mContext is set.
		m_iNetFlowCounter = 0;

		if (mContext!=null)
		{
			//及时更新存储器
			SharedPreferences sp = mContext.getSharedPreferences(
					SHARED_PREFERENCES_NAME_SOFTRECORD,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(PREF_KEY_NETFLOWCOUNTER,
					m_iNetFlowCounter);
			editor.commit();		
		}
	}	
}
