/*
 * Thread with a run flag that is set before start; the default run sleeps in 10 ms steps until
 * stopThread clears the flag.
 */
package com.fenvalio.android.core;

public class BaseThread extends Thread
{
	protected boolean mRunning = false;
	
	public void startThread()
	{
		mRunning = true;
		start();
	}
	
	public void stopThread()
	{
		mRunning = false;
	}
	
	public void run()
	{
		while (mRunning)
		{
			try 
			{
				sleep(10);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
}
