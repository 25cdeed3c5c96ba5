/*
 * Converts between GeoPoint, which stores coordinates as ints scaled by one million, and float or
 * double degrees, with x taken as longitude and y as latitude. Also formats a signed degree value
 * as degrees, minutes and seconds.
 */
package com.fenvalio.maps;

import android.graphics.PointF;

import com.fenvalio.android.maps.GeoPoint;

import java.math.BigDecimal;
import java.util.Locale;

public class GeoPointEx
{	
	static public GeoPoint	PointF2GeoPoint(PointF xyf)
	{
		// The (int) cast truncates toward zero, so a longitude of 116.3974567 becomes 116397456. A
		// float near 116 is only precise to about 8e-6, so the float overloads can also lose the
		// last micro-degree digits.
		GeoPoint geoPoint = new GeoPoint((int)(xyf.y*1000000.0), (int)(xyf.x*1000000.0));
		return geoPoint;
	}
	
	static public GeoPoint	Float2GeoPoint(float x, float y)
	{
		GeoPoint geoPoint = new GeoPoint((int)(y*1000000.0), (int)(x*1000000.0));
		return geoPoint;
	}
	
	static public GeoPoint	Double2GeoPoint(double dx, double dy)
	{
		GeoPoint geoPoint = new GeoPoint((int)(dy*1000000), (int)(dx*1000000));
		return geoPoint;
	}
	
	static public PointF	GeoPoint2PoinF(GeoPoint geoPoint)
	{
		// Division by 1000000.0f undoes the scaling: 116397456 becomes about 116.397456.
		PointF xyf = new PointF((float)(geoPoint.getLongitudeE6()/1000000.0f), (float)(geoPoint.getLatitudeE6()/1000000.0f));
		return xyf;
	}
	
	static public float	getfX(GeoPoint geoPoint)
	{
		return (float)(geoPoint.getLongitudeE6()/1000000.0f);
	}
	
	static public double	getdX(GeoPoint geoPoint)
	{
		return (double)(geoPoint.getLongitudeE6()/1000000.0);
	}
	
	static public float	getfY(GeoPoint geoPoint)
	{
		return (float)(geoPoint.getLatitudeE6()/1000000.0f);
	}
	
	static public double	getdY(GeoPoint geoPoint)
	{
		return (double)(geoPoint.getLatitudeE6()/1000000.0);
	}	

	static public String	toDoubleString(GeoPoint geoPoint)
	{
		double dx = (double)(geoPoint.getLongitudeE6()/1000000.0);
		double dy = (double)(geoPoint.getLatitudeE6()/1000000.0);
		return Double.toString(dx)+","+Double.toString(dy);
	}
	//将经纬度的坐标值格式化为六十进制
	static public String toSexagesimalString(double dCoordinate){
		// Worked example: -39.5 gives 39 degrees, 0.5 × 60 = 30 minutes and 0 seconds, so the
		// result is "-39°30′0.0″". The sign is taken from the input, and the default locale may
		// print the decimal point as a comma.
		int degrees = (int)Math.floor(Math.abs(dCoordinate));
		double dTemp = getDecimalPoint(Math.abs(dCoordinate))*60;
		int minutes = (int)Math.floor(dTemp);
		double seconds = getDecimalPoint(dTemp)*60;
		StringBuilder sb = new StringBuilder();
		if(dCoordinate < 0){
			sb.append(String.format(Locale.getDefault(), "-%d°%d′%.1f″", degrees,minutes,seconds));
		}else{
			sb.append(String.format(Locale.getDefault(), "%d°%d′%.1f″", degrees,minutes,seconds));
		}
		return sb.toString();
	}
	//返回小数点后面的数值
	private static double getDecimalPoint(double d) {
		double fInt = (int)d;//取整
		// Subtracts through BigDecimal built from Double.toString, so 39.75 gives exactly 0.75;
		// the result still passes through floatValue, which keeps only float precision.
		BigDecimal bd = new BigDecimal(Double.toString(d)); 
		BigDecimal bd2 = new BigDecimal(Integer.toString((int)fInt));
		return bd.subtract(bd2).floatValue();
		
	}
}
