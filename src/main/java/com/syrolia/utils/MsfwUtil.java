/*
 * Static helpers for building a time-based id, reading a device identifier, formatting an
 * epoch-millisecond string and showing toasts through a shared Handler.
 */
package com.syrolia.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.common.common.app.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsfwUtil {
	public static MyHandler handler_msg;
	public static String getTimeoutGuid() {
		// Yields 22 digits: 17 from the timestamp and 5 from n, which ranges from 10000 to 99999
		// because Math.random() stays below 1.
		StringBuffer date = new StringBuffer(
				new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
		int n = (int) (Math.random() * 90000 + 10000);
		date.append(n);
		return date.toString();
	}

	public static String getImei(Context ctx) {
		String deviceId = "";
		TelephonyManager telManger = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to the ANDROID_ID setting when there is no telephony service or device id; if
		// that is null too, the result stays empty.
		if (telManger != null && telManger.getDeviceId() != null) {
			deviceId = telManger.getDeviceId();
		} else {
			if (android.provider.Settings.Secure.getString(ctx
					.getApplicationContext().getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID) != null) {
				deviceId = android.provider.Settings.Secure.getString(ctx
						.getApplicationContext().getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
		}
		return deviceId;
	}
	public static String getDate(String ms) { 
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
		// ms must be a decimal count of milliseconds since the epoch, formatted in the default
		// time zone; a non-numeric value throws NumberFormatException.
		String date = formatter.format(Long.parseLong(ms)); 
		return date; 
	} 
	public static void showHanderMessage(Context context, String msg) {
		// Created on first use, so the handler binds to the Looper of the first calling thread and
		// every later toast runs there; keeping the application context avoids holding an
		// Activity.
		if (handler_msg == null) {
			handler_msg = new MyHandler(context.getApplicationContext());
		}
		Message msgs = handler_msg.obtainMessage();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		msgs.setData(b);
		handler_msg.sendMessage(msgs);
	}
	public static void showMessage(String msg) {
		showHanderMessage(AppContext.getInstance(), msg);
	}
	public static class MyHandler extends Handler {
		Context mContext;

		MyHandler(Context context) {
			mContext = context;
		}

		@Override
		public void handleMessage(Message msgs) {
			super.handleMessage(msgs);
			String msg = msgs.getData().getString("msg");
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
