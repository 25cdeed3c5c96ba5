/*
 * Receives Wi-Fi state and network connection broadcasts and passes them on to registered
 * listeners. The constructor registers the receiver at once, so events arrive from creation until
 * stopMonitor unregisters it and drops all listeners. Listeners are keyed by a Class object, one
 * per class. Both callbacks are invoked on every listener in list order, and their boolean results
 * are ignored.
 */
package com.fenvalio.android.Device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import java.util.ArrayList;

public class WIFIMonitor extends BroadcastReceiver {
	private Context mContext;
	private ArrayList<WIFIListenerStruct> mListenerList = null;

	private class WIFIListenerStruct {
		protected Class<?> mClass;
		protected StateChangedListener mListener;
	}

	public interface StateChangedListener {
		public boolean onStateChanged(int wifi_state);

		public boolean onConnectChanged(NetworkInfo.State state);
	}

	public WIFIMonitor(Context con) {
		mContext = con;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		mContext.registerReceiver(this, intentFilter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mListenerList == null) {
			return;
		}

		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			// A broadcast without the state extra reports 0.
			int wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			for (WIFIListenerStruct struct : mListenerList) {
				struct.mListener.onStateChanged(wifi_state);
			}
		}

		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				NetworkInfo.State state = networkInfo.getState();
				for (WIFIListenerStruct struct : mListenerList) {
					struct.mListener.onConnectChanged(state);
				}
			}
		}
	}

	/**
	 * Registering again with the same class, compared by identity, replaces the earlier listener
	 * instead of adding a second entry.
	 */
	public void addWIFIStateListener(Class<?> c, StateChangedListener l) {
		if (mListenerList != null) {
			for (WIFIListenerStruct struct : mListenerList) {
				if (struct.mClass == c) {
					struct.mListener = l;
					return;
				}
			}
		} else {
			mListenerList = new ArrayList<WIFIListenerStruct>();
		}

		WIFIListenerStruct struct = new WIFIListenerStruct();
		struct.mClass = c;
		struct.mListener = l;
		mListenerList.add(struct);
	}

	public void removeListener(Class<?> c) {
		if (mListenerList == null) {
			return;
		}
		for (WIFIListenerStruct struct : mListenerList) {
			if (struct.mClass == c) {
				// Only the first match is removed, and the break is required because continuing
				// the for-each after a remove would throw ConcurrentModificationException.
				mListenerList.remove(struct);
				break;
			}
		}
	}

	public void stopMonitor() {
		// Calling stopMonitor a second time makes unregisterReceiver throw, because the receiver
		// is no longer registered.
		mContext.unregisterReceiver(this);
		mListenerList = null;
	}
}
