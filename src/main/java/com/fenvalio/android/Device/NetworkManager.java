/*
 * Static connectivity checks that use the context stored by setContext, and both return false
 * until it is set. isWIFIOpen asks only whether Wi-Fi is connected, while isNetConnect accepts
 * whichever network is active.
 */
package com.fenvalio.android.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {
	private static Context mContext = null;

	public static void setContext(Context c) {
		mContext = c;
	}

	public static boolean isWIFIOpen() {
		if (mContext == null) {
			return false;
		}
		ConnectivityManager cm;
		cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkinfo != null && networkinfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}

		return false;
	}
	
	public static boolean isNetConnect() {
		if(mContext == null) {
			return false;
		}
		
		// Any exception while querying is swallowed and reported as no connection.
		try{
			ConnectivityManager manger = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manger.getActiveNetworkInfo();
			
			return (info != null && info.isConnected());	
		}catch(Exception e){}
		
		return false;
	}
}
