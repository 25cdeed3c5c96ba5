/*
 * Converts between screen pixels and geographic points by delegating to a map Project, and
 * measures distances and polygon areas. Single points go through screenToMap and mapToScreen,
 * while the rectangle versions convert two corners with the point methods.
 */
package com.fenvalio.android.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;

import com.fenvalio.android.Engine.PosInfo;
import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.Projection;
import com.fenvalio.maps.GeoPointEx;
import com.fenvalio.maps.Map.Project;

import java.util.List;

public class GeoProjection implements Projection 
{
	private Project mProject;
	
	public GeoProjection(Project project)
	{
		mProject = project;
	}

	@Override
	public GeoPoint fromPixels(int x, int y) 
	{
		// screenToMap fills dxy with the map x and y of the pixel.
		double[] dxy = new double[] { 0.0, 0.0 };
		mProject.screenToMap(new Point(x, y), dxy);
		return GeoPointEx.Double2GeoPoint(dxy[0], dxy[1]); 
	}
	
	@Override
	public GeoBound fromPixels(Rect bound) 
	{
		GeoPoint geoPoint = fromPixels(bound.left, bound.top);
		// Starts as a zero-size bound at the top-left pixel's point and is then joined by union
		// with the bottom-right pixel's point.
		GeoBound geoBound = new GeoBound(geoPoint, 0, 0);
		geoPoint = fromPixels(bound.right, bound.bottom);
		geoBound.union(geoPoint);
		return geoBound;
	}

	@Override
	public Point toPixels(GeoPoint in, Point out) 
	{
		double x = GeoPointEx.getdX(in);
		double y = GeoPointEx.getdY(in);
		Point point = mProject.mapToScreen(x, y);
		// The point is returned either way; when out is given, it receives a copy of the
		// coordinates.
		if (out != null)
		{
			out.x = point.x;
			out.y = point.y;
		}
		return point;
	}

	@Override
	public Rect toPixels(GeoBound geoBound, Rect out) 
	{
		if (!geoBound.isValid())
		{
			return null;
		}
		
		Rect bound = new Rect();
		Point rect = new Point();
		// The pixel of the (bottom, left) corner fills the rect's left and top, and the pixel of
		// the (top, right) corner fills its right and bottom.
		GeoPoint in = new GeoPoint(geoBound.getBottom(), geoBound.getLeft());
		toPixels(in, rect);
		bound.left = rect.x;
		bound.top = rect.y;
		in = new GeoPoint(geoBound.getTop(), geoBound.getRight());
		toPixels(in, rect);
		bound.right = rect.x;
		bound.bottom = rect.y;
		
		if (out != null)
		{
			out.set(bound);
		}

		return bound;
	}

	@Override
	public float metersToEquatorPixels(float meters) 
	{
		return mProject.metersToEquatorPixels(meters);
	}

	@Override
	public float toMeters(GeoPoint point1, GeoPoint point2)
	{
		float meters = mProject.getDistanceMeters(GeoPointEx.getfX(point1), GeoPointEx.getfY(point1),
				GeoPointEx.getfX(point2), GeoPointEx.getfY(point2));
		return meters;
	}
	
	@Override
	public double toArea(List<GeoPoint> points)
	{
		if (points == null)
		{
			return 0;
		}
		
		int size = points.size();
		// Fewer than three vertices enclose no area.
		if (size < 3)
		{
			return 0;
		}
		
		// Projects each vertex onto a local plane in meters around the first vertex. The x value
		// is the east-west distance measured along the first vertex's latitude, and the y value is
		// the north-south distance measured along its longitude; each is negated when the vertex
		// lies west or south of the first one.
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLongitude(GeoPointEx.getdX(points.get(0)));
		loc.setLatitude(GeoPointEx.getdY(points.get(0)));
		Location loc1 = new Location(LocationManager.GPS_PROVIDER);
		PosInfo[] temp = new PosInfo[size];
		temp[0] = new PosInfo();
		for (int i=1; i<size; i++)
		{
			loc1.setLongitude(GeoPointEx.getdX(points.get(i)));
			loc1.setLatitude(GeoPointEx.getdY(points.get(0)));
			
			temp[i] = new PosInfo();
			temp[i].mLon = loc1.distanceTo(loc);
			if (loc1.getLongitude() < loc.getLongitude())
			{
				temp[i].mLon *= -1;
			}
			
			loc1.setLongitude(GeoPointEx.getdX(points.get(0)));
			loc1.setLatitude(GeoPointEx.getdY(points.get(i)));
			
			temp[i].mLat = loc1.distanceTo(loc);
			if (loc1.getLatitude() < loc.getLatitude())
			{
				temp[i].mLat *= -1;
			}
		}
		
		double dArea = 0;
		// Shoelace sum over consecutive vertices, wrapping from the last back to the first. For
		// example, a 10 m square (0,0),(10,0),(10,10),(0,10) sums 0+100+100+0 = 200, which halves
		// to 100 square meters.
		for (int i=0; i<size; i++)
		{
			int j = i + 1;
			if (j == size)
			{
				j = 0;
			}
			dArea += temp[i].mLon * temp[j].mLat - temp[i].mLat * temp[j].mLon;
		}
		
		dArea /= 2;
		// The sign only reflects the winding direction, so the absolute value is returned.
		if (dArea < 0)
		{
			dArea *= -1;
		}
		
		return dArea;
	}

}
