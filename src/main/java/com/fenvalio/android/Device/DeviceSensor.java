package com.fenvalio.android.Device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Wraps one sensor type and forwards its events to the listener only while mEnable is set. The
 * registration with the SensorManager is removed by disableSensor.
 */
public class DeviceSensor implements SensorEventListener {
	private int mSensorType = 0;
	private Sensor mSensor = null;
	private boolean mEnable = false;
	private Context mContext;
	private float mValue = 0.0f;

	private SensorEventListener mListener = null;

	public DeviceSensor(Context context, int sensorType, SensorEventListener listener) {

		mContext = context;
		mSensorType = sensorType;
		mListener = listener;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != mSensorType) {
			return;
		}

		float fValue = event.values[SensorManager.DATA_X];
		// mContext must be an Activity. The display rotation (0 to 3) adds a multiple of 90, so a
		// reading of 30 with rotation 1 becomes 120.
		int orientation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getOrientation();
		fValue += orientation * 90;

		// Readings with the same integer part as the stored value are dropped, so mValue moves in
		// whole-unit steps.
		if ((int)fValue == (int)mValue) {
			return;
		}
		mValue = fValue;

		if (mEnable && mListener != null) {
			mListener.onSensorChanged(event);
		}
	};

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (mEnable && mListener != null) {
			mListener.onAccuracyChanged(sensor, accuracy);
		}
	};

	/**
	 * Registers with the SensorManager when not yet registered; later calls only set the flag. Returns false
	 * when the device has no sensor of this type.
	 */
	public boolean enableSensor() {
		if (mSensor == null) {
			SensorManager sensormgr = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
			mSensor = sensormgr.getDefaultSensor(mSensorType);
			if (mSensor != null) {
				sensormgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
				mEnable = true;
				return true;
			}
		} else {
			mEnable = true;
			return true;
		}

		return false;
	}

	public void disableSensor() {
		mEnable = false;
		if (mSensor != null) {
			SensorManager sensormgr = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
			sensormgr.unregisterListener(this);
			mSensor = null;
		}
	}

	public boolean isEnabled() {
		return mEnable ? (mSensor != null) : false;
	}
	
	public float getValue() {
		return mValue;
	}
}
