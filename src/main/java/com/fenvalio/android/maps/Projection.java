package com.fenvalio.android.maps;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public interface Projection 
{

	/**
	 * 将像素点坐标转换成GeoPoint对象
	 * @param x 像素点X坐标
	 * @param y 像素点Y坐标
	 * @return GeoPoint对象
	 */
	GeoPoint fromPixels(int x, int y); 
	
	/**
	 * 将像素点范围转换成GeoPoint范围对象
	 * @param curScreenBound 要转换的像素范围
	 * @return GeoBound对象
	 */
	GeoBound fromPixels(Rect curScreenBound);
	
	/**
	 * 将经纬度坐标转换成对应的像素点坐标,并保存在screenPoint中
	 * @param curPoint  GeoPoint对象
	 * @param screenPoint 保存转换后的像素点
	 * @return 保存转换后的像素点
	 */
	Point toPixels(GeoPoint curPoint,Point screenPoint);   //screenPoint 输出参数; curPoint 输入经纬度坐标
																											  
	/**
	 * 将经纬度范围转换成对应的像素点范围, 并保存在curScreenBound中
	 * @param amendPoint 要转换的经纬度范围
	 * @param curScreenBound 保存转换后的地图控件范围;
	 * @return 该对象中保存的是转换后的地图控件范围;
	 */
	Rect toPixels(GeoBound amendPoint,Rect curScreenBound);     //curScreenBound 输出参数 	
	
	/**
	 * 计算两个经纬度点之间的距离(米)
	 * @param curPoint 第一个经纬度点
	 * @param radius 第二个经纬度点
	 * @return 距离
	 */
	float toMeters(GeoPoint curPoint, GeoPoint radius);
     
    /**
     * This converts a distance in meters to the number of screen pixels it spans at the equator,
     * at the current zoom.
     */
    float metersToEquatorPixels(float meters);
	
	/**
	 * 计算闭合曲线包含的面积(平方米);
	 * @param geoPointsList 闭合面的经纬度信息对象集合, 将集合中的对象相连形成闭合面
	 * @return 当前闭合面表示的面积
	 */
	double toArea(List<GeoPoint> geoPointsList);

}
