/*
 * Keeps an index order over adapter items sorted geographically and tracks which item has focus.
 * notifyDataSetChanged must run after the data changes, and before getSpanE6 or onSnapToItem are
 * used, to rebuild that order. Taps are resolved by projecting each item's point to screen pixels
 * and testing it against its marker. A hit changes the focused index, and the adapter is told each
 * time the focus changes.
 */
package com.fenvalio.maps.Overlay;

import android.graphics.Point;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.OverlayItem;
import com.fenvalio.android.maps.Projection;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ItemsOverlayList
{
	/**
	 * Each position holds an adapter index, ordered north to south and then west to east.
	 */
	private ArrayList<Integer>	mSort	= null;		// 排序索引
	private ItemsOverlayAdapter mAdapter= null;

	private	boolean				mFocusable	= true;
	/**
	 * Starts at -1, meaning no item has focus.
	 */
	private	int					mFocusID	= -1;
	private	boolean				mFocusAlways= true;

    // ---------- ---------- ---------- ---------- ---------- ---------- ----------

	public ItemsOverlayList(ItemsOverlayAdapter adapter)
	{
		mAdapter	= adapter;
	}

    // ---------- ---------- ---------- ---------- ---------- ---------- ----------
	// 重新排序

	public void notifyDataSetChanged()
	{
		// Rebuilds the order from scratch as 0..size-1 and then sorts it, so entries from an
		// earlier item count never survive.
		int size = getSize();

		clear();
		if (size == 0)
			return;

		if (mSort==null)
			mSort = new ArrayList<Integer>(size);

		for (int i=0; i<size; i++)
			mSort.add(i);

		if (mAdapter == null)
			return;

		// sort
		Comparator<Integer> comp= new Comparator<Integer>()
			{
				@Override
				public int compare(Integer lhs, Integer rhs)
				{
					GeoPoint pt1, pt2;
					pt1	= getItem(lhs).getPoint();
					pt2	= getItem(rhs).getPoint();

					// Higher latitude sorts first, and ties go to the smaller longitude. Example:
					// (31N,120E) comes before (30N,100E), and (30N,100E) comes before (30N,121E).
					if (pt1.getLatitudeE6() > pt2.getLatitudeE6())
						return -1;					// 北 lhs,rhs
					else if (pt1.getLatitudeE6() < pt2.getLatitudeE6())
						return 1;					// 南 rhs,lhs
					else if (pt1.getLongitudeE6() < pt2.getLongitudeE6())
						return -1;					// 西 lhs,rhs
					else if (pt1.getLongitudeE6() == pt2.getLongitudeE6())
						return 0;
					else
						return 1;					// 东 rhs,lhs
				}
			};

		Collections.sort(mSort, comp);
	}

	public void clear()
	{
		if (mSort!=null)
			mSort.clear();
	}

	private int getSize()
	{
		if (mAdapter != null)
			return mAdapter.getItemCount();
		else
			return 0;
	}

    private OverlayItem getItem(int id)
	{
		if (mAdapter!=null)
			return mAdapter.getItemObject(id);
		else
			return null;
	}

	/**
	 * Maps a sorted position to an adapter index, returning -1 when no order exists yet or the
	 * position is out of range.
	 */
	public int getSortIndex(int sort)
	{
		if (mSort==null) return -1;

		if (sort<0 || sort>=mSort.size())
			return -1;

		int	index = mSort.get(sort);
		return index;
	}

	/**
	 * Linear scan using item.equals; returns the first matching index, or -1.
	 */
	public int	getItemID(Object item)
	{
		OverlayItem	oitem;
		int size = getSize();

		for (int i=0; i<size; i++)
		{
			oitem = getItem(i);
			if (item.equals(oitem))
				return i;
		}

		return -1;
	}

	// 经纬度跨度
	protected int getSpanE6(boolean isLat)
	{
		if (getSize()==0)
			return 0;

		GeoPoint	pt;
		int	min, max, span;
		int	v;

		max	= Integer.MIN_VALUE;
		min	= Integer.MAX_VALUE;
		for(int index : mSort)
		{
			pt = getItem(index).getPoint();
			if (isLat)
				v	= pt.getLatitudeE6();
			else
				v	= pt.getLongitudeE6();

			if (v < min)	min = v;
			if (v > max)	max = v;
		}

		span = max - min;

		return span;
	}

	public void setFocusable(boolean b)
	{
		mFocusable	= b;
	}

	public boolean getFocusable()
	{
		return mFocusable;
	}

	public void showFocusAlways(boolean b)
	{
		mFocusAlways= b;
	}

	public boolean getFocusAlways()
	{
		return mFocusAlways;
	}

	public Object	getFocusItem()
	{
		return getItem(mFocusID);
	}

	public int getFocusID()
	{
		return mFocusID;
	}

	/**
	 * The adapter is notified with the old and new index before the new one is stored; setting the
	 * same index again sends no notification.
	 */
	public void setFocusID(int id)
	{
		if (mFocusID == id)
			return;

		if (mAdapter != null)
			mAdapter.onFocusChanged(mFocusID, id);

		mFocusID	= id;
	}

	/**
	 * Uses the focused item's point, falling back to the item at index 0 when nothing is focused.
	 */
	public GeoPoint getCenter()
	{
		GeoPoint	center	= (mFocusID >= 0) ? getItem(mFocusID).getPoint() : null;
		if (center == null)
			center = getItem(0).getPoint();

		return center;
	}

	public int getLonSpanE6()
	{
		return getSpanE6(false);
	}

	public int getLatSpanE6()
	{
		return getSpanE6(true);
	}

    // ---------- ---------- ---------- ---------- ---------- ---------- ----------

    public boolean onTap(Point p, MapView mapView)
	{
		int id = onSnapToItem(p, null, mapView);

		// A miss clears focus (-1) unless focus is set to persist. In that case the current focus
		// is kept and the tap is not consumed.
		if (id==-1 && !getFocusAlways())
		{
			setFocusID(id);
			return false;
		}

		if (id!=-1)
		{
			setFocusID(id);
			return true;
		}

		return false;
	}

	public 	int onSnapToItem(Point point, Point snapPoint, MapView mapView)
	{
		Projection	pro		= mapView.getProjection();
		int			size	= getSize();
		int			index;
		GeoPoint	geopt;
		Point		pxpt;

		// Scans from the last sorted position down, so among overlapping markers the most
		// southern, then most eastern, one wins.
		for (int i=size-1; i>=0; i--)
		{
			index = getSortIndex(i);
			if (index < 0)
				continue;

			geopt = getItem(index).getPoint();
			if (geopt == null)
				continue;

			pxpt = pro.toPixels(geopt, null);

			UtilTextureBase		mDrawable;
			// A marker texture is built for every item tested, so that its size and bounds decide
			// the hit.
			mDrawable	= new UtilTextureDrawable(	null,
													getItem(index).getMarker(0),
													UtilTextureBase.BoundType.BOUND_TYPE_CENTER);

			if (mDrawable.isTap(pxpt, point))
			{
				// When given, snapPoint receives the pixel position of the hit item.
				if (snapPoint != null)
				{
					snapPoint.x = pxpt.x;
					snapPoint.y = pxpt.y;
				}
				return index;
			}
		}
		return -1;
	}
}
