/*
 * Converts points between map and screen coordinates through the native engine, using two-element
 * arrays for each side. Distance and meters-to-pixels are passed straight through to the engine.
 */
package com.fenvalio.maps.Map;

import android.graphics.Point;

import com.fenvalio.maps.AndroidJni;

public class Project {
	public Point mapToScreen(double x, double y)
	{
		Point pt = new Point();
		float[] arrMap = new float[2]; 
		int[] arrScreen = new int[2]; 
		
		// Doubles are narrowed to float before the engine call, so precision beyond float is lost.
		arrMap[0] = (float)x;
		arrMap[1] = (float)y;
		AndroidJni.MapToScreen(arrMap, arrScreen);
		
		pt.x = arrScreen[0];
		pt.y = arrScreen[1];
		return pt;
	}
	
	public boolean screenToMap(Point point, double[] dPos)
	{
		float[] arrMap = new float[2]; 
		int[] arrScreen = {point.x, point.y}; 
		AndroidJni.ScreenToMap(arrScreen, arrMap);
		
		dPos[0] = arrMap[0];
		dPos[1] = arrMap[1];
		
		// Returns true whatever the engine did. dPos must hold at least two elements.
		return true;
		
	}
		
	public float getDistanceMeters(float lng1,float lat1,float lng2,float lat2)
	{
		return AndroidJni.getDistanceMeters(lng1,lat1,lng2,lat2);
	}
	

	public float metersToEquatorPixels(float meters)
	{
		return AndroidJni.metersToEquatorPixels(meters);
	}
}
