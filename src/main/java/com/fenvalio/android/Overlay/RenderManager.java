/*
 * Static helpers turn an ARGB colour into alpha, red, green and blue parts and hand them, with the
 * shape's screen geometry, to the native OpenGL calls in AndroidJni. The PosInfo methods turn
 * GeoPoints into flat int pixel arrays through a Projection, laid out for the polyline and
 * dashed-line calls. The two static managers are shared with the text and drawable texture caches.
 */
package com.fenvalio.android.Overlay;

import android.graphics.Color;
import android.graphics.Point;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.Projection;
import com.fenvalio.maps.AndroidJni;

import java.util.ArrayList;
import java.util.List;

public class RenderManager {
   
	/**
	 * Static, so every caller of RenderManager uses the same text and drawable texture caches for
	 * as long as the class is loaded.
	 */
	public static TextManager mTextManager = new TextManager();
	public static DrawableManager mDrawableManager = new DrawableManager();
	
    /**
     * 
     * @param iPos
     * @param ilength
     * @param iColor
     */
    public static void  drawLine(int[] iPos,int ilength,int iColor )
    {
       // Nothing is drawn for a null or empty array or a length of 0.
       if(iPos == null || iPos.length == 0 || ilength == 0 )
       {
    	   return;
       }
       // The colour is split into 8-bit channels; for 0x80FF0000 this gives a=128, r=255, g=0,
       // b=0, passed to the native call in r, g, b, a order.
       int a = Color.alpha(iColor);
       int r = Color.red(iColor);
       int g = Color.green(iColor);
       int b = Color.blue(iColor);
       AndroidJni.OpenglPolyline(iPos,ilength,r,g,b,a);
    }
    
    /**
     * 绘制虚线
     * @param Pos
     * @param iLineWidth
     * @param color
     */
    public static void  drawDottedLine(int[] Pos,int iLineWidth,int color,int[] space )
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
       // The space array is passed to the native call unchanged, and Pos is not checked here as it
       // is in drawLine.
       AndroidJni.OpenglDishLine(Pos, iLineWidth,r,g,b,a,space);
    }
    
    /**
     * @param projection					// 地理和屏幕坐标转换器
     * @param ltPoint						// 点对数组  
     */
    public static int[] PosInfoPoint(final Projection projection, List<GeoPoint> ltPoint)
    {
    	if(ltPoint == null || ltPoint.size() == 0)
    	{
    		return null;
    	}
    	int index = 0;
    	// The pixels are stored flat as x0, y0, x1, y1 and so on; three GeoPoints give an array of
    	// six ints.
    	int[] arrpoint = new int[ltPoint.size()*2];
    	for(GeoPoint pos : ltPoint)
    	{
    		Point ptxy = projection.toPixels(pos, null);
    		arrpoint[2*index] 	  = ptxy.x;
    		arrpoint[2*index + 1] = ptxy.y;
    		index++;
    	}
    	return arrpoint;
    }

    /**
     * 设置窗口坐标并为虚线留出一个截断长度位置
     * @param projection	// 地理和屏幕坐标转换器
     * @param pt1			// 点1
     * @param pt2			// 点2
     */
    public static int[] PosInfoPointDishLine(final Projection projection, GeoPoint pt1, GeoPoint pt2)
    {
    	if(pt1 == null || pt2 == null)
    	{
    		return null;
    	}
    	// Two points give one four-int segment, x1, y1, x2, y2, in the same flat layout as
    	// PosInfoPoint.
    	int[] arrpoint = new int[4];
    	Point ptxy1 = projection.toPixels(pt1, null);
    	Point ptxy2 = projection.toPixels(pt2, null);
    	
    	arrpoint[0] = ptxy1.x;
    	arrpoint[1] = ptxy1.y;
    	arrpoint[2] = ptxy2.x;
    	arrpoint[3] = ptxy2.y;
    	
    	return arrpoint;
    }
    
    /**
     * 为虚线进行预处理
     * @param projection		// 地理和屏幕坐标转换器
     * @param ltPoint			// 经度，纬度对数组
     * @param arrpoint			// 预处理之后的点对数组
     */
    public static int[] PosInfoPointDishLine(final Projection projection, ArrayList<GeoPoint> ltPoint,int[] arrpoint)
    {
    	if(ltPoint == null || ltPoint.size()==0)
    	{
    		return null;
    	}
    	
    	Point ptxy1;
    	GeoPoint pos;
    	int[]arrpointNxt = new int[4];
    	// 第一个点
    	pos = ltPoint.get(0);
    	ptxy1 = projection.toPixels(pos, null);
    	
    	// The segment starts at the last pixel pair of arrpoint, which must hold at least two
    	// ints, and ends at the first point of ltPoint; this joins one point list to the next, and
    	// the rest of ltPoint is not used.
    	arrpointNxt[0] = arrpoint[arrpoint.length - 2];
    	arrpointNxt[1] = arrpoint[arrpoint.length - 1];
    	
    	arrpointNxt[2] = ptxy1.x;
    	arrpointNxt[3] = ptxy1.y;
    	
    	return arrpointNxt;
    	
    }

    /**
     * 填充圆
     * @param ptCenter
     * @param iradio
     * @param color
     */
    public static void fillRound(Point ptCenter,final int iradio, int color )
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
	   // A start of 0 and an end of 360 are the same arc range that fillRoundArc takes from its
	   // caller, so the whole circle is filled.
	   AndroidJni.OpenglFillRound(ptCenter.x,ptCenter.y,iradio,0,360,r,g,b,a);
    }
    
    /**
     * 画圆
     * @param ptCenter
     * @param iradio
     * @param color
     */
    public static void drawRound(Point ptCenter,final int iradio,final int iwidth,int color)
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
	   AndroidJni.OpenglDrawRound(ptCenter.x,ptCenter.y,iradio,iwidth,0,360,r,g,b,a);
    }
    
    public static void fillEllipse(final int nX1,final int nY1,final int nX2,final int nY2,int color)
    {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The four corner coordinates go to the native call unchanged, with the full 0 to 360
        // range, as in fillRound.
        AndroidJni.OpenglFillEllipse(nX1,nY1,nX2,nY2, 0,360,r,g,b,a);
    }
    
    public static void drawEllipse(final int nX1,final int nY1,final int nX2,final int nY2,final int iwidth, int color)
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
	   AndroidJni.OpenglDrawEllipse(nX1,nY1,nX2,nY2,iwidth,0,360,r,g,b,a);
    } 
    
    /**
     * The arc methods take the colour before the angles, but the native calls take the angles
     * first and the colour channels last.
     */
    public static void drawRoundArc(int x,int y,int iradio,int iwidth,int color,int istartangle,int iendangle)
    {
    	int a = Color.alpha(color);
    	int r = Color.red(color);
    	int g = Color.green(color);
    	int b = Color.blue(color);
    	AndroidJni.OpenglDrawRound(x,y,iradio,iwidth,istartangle,iendangle,r,g,b,a);
    }
    
    public static void fillRoundArc(int x,int y,int iradio,int color,int istartangle,int iendangle)
    {
    	int a = Color.alpha(color);
    	int r = Color.red(color);
    	int g = Color.green(color);
    	int b = Color.blue(color);
    	AndroidJni.OpenglFillRound(x,y,iradio,istartangle,iendangle,r,g,b,a);
    }
    
    public static void drawEllipseArc(int nX1,int nY1,int nX2,int nY2,int iwidth,int color,int istartangle,int iendangle)
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
	   AndroidJni.OpenglDrawEllipse(nX1,nY1,nX2,nY2,iwidth,istartangle,iendangle,r,g,b,a);
	   
    } 
    
    public static void fillEllipseArc(int nX1,int nY1,int nX2,int nY2,int color,int istartangle,int iendangle)
    {
       int a = Color.alpha(color);
       int r = Color.red(color);
       int g = Color.green(color);
       int b = Color.blue(color);
	   AndroidJni.OpenglFillEllipse(nX1,nY1,nX2, nY2,istartangle,iendangle,r,g,b,a);
    }
}
