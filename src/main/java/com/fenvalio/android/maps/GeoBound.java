/*
 * Holds a geographic box as a center GeoPoint plus longitude and latitude spans, all scaled by 1e6
 * to integers; the edges are worked out on demand from the center and half a span. A null center
 * marks an empty bound: the edge getters then return 0, and both union methods copy their first
 * input as-is. Top stands for the larger latitude, so the list constructor and the unions store
 * bottom minus top as the latitude span, which is zero or negative.
 */
package com.fenvalio.android.maps;

import com.fenvalio.maps.GeoPointEx;

import java.util.ArrayList;

public class GeoBound 
{
	public GeoPoint   mGeoCenter;
	public int  mLongSpanE6;
	public int  mLatSpanE6;

	public GeoBound()
	{
		mGeoCenter = null;
		mLongSpanE6 = 0;
		mLatSpanE6  = 0;
	}
	
	/**
	 * The spans are scaled by 1e6 and truncated; 0.0123456789 becomes 12345.
	 */
	public GeoBound(double dCenterX, double dCenterY, double dLongSpan, double dLatSpan)
	{
		mGeoCenter = GeoPointEx.Double2GeoPoint(dCenterX, dCenterY);
		mLongSpanE6 = (int)(dLongSpan*1e6);
		mLatSpanE6  = (int)(dLatSpan*1e6);
	}

	public GeoBound(GeoPoint pt, int iSpanLat, int iSpanLon)
	{
		mGeoCenter = new GeoPoint(pt.getLatitudeE6(), pt.getLongitudeE6());
		mLongSpanE6 = iSpanLon;
		mLatSpanE6  = iSpanLat;
	}

	public GeoBound(ArrayList<GeoPoint> latlons)
	{
		// A null or empty list leaves the center null, so the bound reports itself invalid.
		if(latlons == null || latlons.size() == 0) return ;

		double dLeft = GeoPointEx.getdX(latlons.get(0));
		double dRight = dLeft;
		double dTop = GeoPointEx.getdY(latlons.get(0));
		double dBottom = dTop;
		double dTmpLine, dTmpColumn;
		// The first point sets every edge, so the else-if is enough: a value below left can never
		// also be above right.
		for(GeoPoint pos : latlons) {
			dTmpLine = GeoPointEx.getdX(pos);
			dTmpColumn = GeoPointEx.getdY(pos);
			if(dLeft > dTmpLine) {
				dLeft = dTmpLine;
			} else if(dRight < dTmpLine) {
				dRight = dTmpLine;
			}

			if(dTop < dTmpColumn) {
				dTop = dTmpColumn;
			} else if(dBottom > dTmpColumn) {
				dBottom = dTmpColumn;
			}
		}
		
		double centerX = (dLeft + dRight)/2;
		double centerY = (dTop + dBottom)/2;
		mGeoCenter = GeoPointEx.Double2GeoPoint(centerX, centerY);
		mLongSpanE6 = (int)((dRight - dLeft)*1e6);
		// dTop holds the largest y and dBottom the smallest, so this span is negative for any list
		// whose y values differ.
		mLatSpanE6  = (int)((dBottom - dTop)*1e6);
	}

	public boolean isValid() {
		return mGeoCenter != null;
	}

	public  void clear() {
		mGeoCenter = null;
		mLongSpanE6 = 0;
		mLatSpanE6  = 0;
	}
	
	public void union(GeoBound bound) {
		if(bound == null || !bound.isValid()) return ;
		if(!isValid()) {
			mGeoCenter = new GeoPoint(bound.mGeoCenter.getLatitudeE6(), bound.mGeoCenter.getLongitudeE6());
			mLongSpanE6 = bound.mLongSpanE6;
			mLatSpanE6 = bound.mLatSpanE6;
			return;
		}
		// Keeps the larger top and the smaller bottom, matching the convention that top is the
		// larger latitude.
		int iLineMin = bound.getLeft();
		int iLineMax = bound.getRight();
		int iColumnMin = bound.getTop();
		int iColumnMax = bound.getBottom();
		
		int iTmpLineMin = getLeft();
		int iTmpLineMax = getRight();
		int iTmpColumnMin = getTop();
		int iTmpColumnMax = getBottom();
		
		if(iLineMin > iTmpLineMin) {
			iLineMin = iTmpLineMin;
		} 
		if(iLineMax < iTmpLineMax) {
			iLineMax = iTmpLineMax;
		}
		
		if(iColumnMin < iTmpColumnMin) {
			iColumnMin = iTmpColumnMin;
		} 
		if(iColumnMax > iTmpColumnMax) {
			iColumnMax = iTmpColumnMax;
		}
		
		// The new center is the integer average of the edges, so an odd total rounds toward zero.
		mGeoCenter = new GeoPoint((iColumnMin + iColumnMax)/2, (iLineMin + iLineMax)/2);
		mLongSpanE6 = (iLineMax - iLineMin);
		mLatSpanE6  = (iColumnMax - iColumnMin);
	}

	public void union(GeoPoint pt) {
		if(pt == null) return ;
		if(!isValid()) {
			mGeoCenter = new GeoPoint(pt.getLatitudeE6(), pt.getLongitudeE6());
			mLongSpanE6 = 0;
			mLatSpanE6 = 0;
			return;
		}
		// Example: center (lat 15000000, lon 100000000) with lon span 2000000 and lat span
		// −1000000; adding (16000000, 102000000) gives lon span 3000000, lat span −1500000 and
		// center (15250000, 100500000).
		int iLineMin = getLeft();
		int iLineMax = getRight();
		int iColumnMin = getTop();
		int iColumnMax = getBottom();
		
		if(iLineMin > pt.getLongitudeE6()) {
			iLineMin = pt.getLongitudeE6();
		} 
		if(iLineMax < pt.getLongitudeE6()) {
			iLineMax = pt.getLongitudeE6();
		}
		
		if(iColumnMin < pt.getLatitudeE6()) {
			iColumnMin = pt.getLatitudeE6();
		} 
		if(iColumnMax > pt.getLatitudeE6()) {
			iColumnMax = pt.getLatitudeE6();
		}
		
		mGeoCenter = new GeoPoint((iColumnMin + iColumnMax)/2, (iLineMin + iLineMax)/2);
		mLongSpanE6 = (iLineMax - iLineMin);
		mLatSpanE6  = (iColumnMax - iColumnMin);
	}

	/**
	 * The comparisons are strict, so boxes that only share an edge do not intersect, and two
	 * invalid bounds (all edges 0) return false.
	 */
	public boolean intersects(GeoBound bound) {
		return (getLeft() < bound.getRight()) &&
				(bound.getLeft() < getRight()) &&
				(getTop() > bound.getBottom()) &&
				(bound.getTop() > getBottom());
	}
	
	public int getLeft() {
		if(!isValid()) {
			return 0;
		}
		// Half the span uses integer division; a span of 3 puts left at center − 1 and right at
		// center + 1.
		return mGeoCenter.getLongitudeE6() - mLongSpanE6/2;
	}
	
	public int getRight() {
		if(!isValid()) {
			return 0;
		}
		return mGeoCenter.getLongitudeE6() + mLongSpanE6/2;
	}
	
	public int getTop() {
		if(!isValid()) {
			return 0;
		}
		return mGeoCenter.getLatitudeE6() - mLatSpanE6/2;
	}
	
	public int getBottom() {
		if(!isValid()) {
			return 0;
		}
		return mGeoCenter.getLatitudeE6() + mLatSpanE6/2;
	}
}
