/*
 * Keeps an ordered list of positions and derives a flat float array and a bounding box from it on
 * first request. The list comes from a "lon,lat;lon,lat" string or from a ready list. Both derived
 * values are cached, and each setValue clears the caches. get and getPointDirection return null or
 * 0 for an index out of range.
 */
package com.fenvalio.android.Engine;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.maps.GeoPointEx;

import java.util.ArrayList;

public class PosInfos {
	private ArrayList<PosInfo> mList = null;
	private float[] mLatlons = null;
	private GeoBound mBound = null;

	public PosInfos() {
		mList = new ArrayList<PosInfo>();
		// A fresh instance returns this empty GeoBound from getBound, not one computed from the
		// list, until a setValue clears it.
		mBound = new GeoBound();
		mLatlons = null;
	}

	public void setValue(String str) {
		// A null string leaves mList null, and size, get and the other lookups treat that as
		// empty.
		mList = string2Lonlats(str);
		mBound = null;
		mLatlons = null;
	}

	public void setValue(ArrayList<PosInfo> list) {
		mList = list;
		mBound = null;
		mLatlons = null;
	}

	private ArrayList<PosInfo> string2Lonlats(String parents) {
		if (parents == null) {
			return null;
		}

		ArrayList<PosInfo> list = new ArrayList<PosInfo>();

		int i = 0;
		int lastIndex = 0;
		String strlonlat = null;
		PosInfo pos = null;
		// For "1,2;3,4;" this yields two points: the cut after "3,4" puts lastIndex at the string
		// length, which ends the loop. Pieces without a comma are skipped.
		while (lastIndex >= 0 && lastIndex < parents.length()) {
			i = parents.indexOf(';', lastIndex);
			if (i == -1) {
				strlonlat = parents.substring(lastIndex);
				lastIndex = i;
			} else {
				strlonlat = parents.substring(lastIndex, i);
				lastIndex = i + 1;
			}

			pos = new PosInfo();
			if (pos.parse(strlonlat)) {
				list.add(pos);
			}
		}

		return list;
	}

	private float[] lonlats2Floats(ArrayList<PosInfo> list) {
		float[] retFloat = null;
		if (list == null || list.size() == 0) {
			retFloat = new float[0];
		} else {
			// Interleaves the values as lon, lat pairs narrowed to float, so point k sits at
			// indexes 2k and 2k+1.
			retFloat = new float[2 * list.size()];
			int i = 0;
			for (PosInfo pos : list) {
				retFloat[2 * i] = (float) pos.mLon;
				retFloat[2 * i + 1] = (float) pos.mLat;
				i++;
			}
		}
		return retFloat;
	}

	public int size() {
		int size = 0;

		if (mList != null) {
			size = mList.size();
		}

		return size;
	}

	public PosInfo get(int i) {
		int size = size();
		if (i < 0 || i >= size) {
			return null;
		}

		PosInfo retObj = null;
		retObj = mList.get(i);

		return retObj;
	}

	public float[] getPoints() {
		if (mLatlons == null) {
			mLatlons = lonlats2Floats(mList);
		}

		return mLatlons;
	}

	private GeoBound unionBound(ArrayList<PosInfo> list) {
		GeoBound bound = null;

		if (list == null || list.size() == 0) {
			bound = null;
		} else {
			double dleft = list.get(0).mLon;
			double dright = list.get(0).mLon;
			double dtop = list.get(0).mLat;
			double dbottom = list.get(0).mLat;

			// The first point seeds all four extremes, so no value can be both below the minimum
			// and above the maximum, and else-if is enough.
			for (PosInfo gPoint : list) {
				if (dleft > gPoint.mLon) {
					dleft = gPoint.mLon;
				} else if (dright < gPoint.mLon) {
					dright = gPoint.mLon;
				}

				if (dtop < gPoint.mLat) {
					dtop = gPoint.mLat;
				} else if (dbottom > gPoint.mLat) {
					dbottom = gPoint.mLat;
				}
			}

			double dCenterX = (dleft + dright) / 2.0;
			double dCenterY = (dtop + dbottom) / 2.0;
			GeoPoint cPoint = GeoPointEx.Double2GeoPoint(dCenterX, dCenterY);
			int latspan = (int) ((dright - dleft) * 1E6);
			int lonspan = (int) ((dbottom - dtop) * 1E6);
			bound = new GeoBound(cPoint, lonspan, latspan);
		}

		return bound;
	}

	public GeoBound getBound() {
		if (mBound == null) {
			mBound = unionBound(mList);
		}

		return mBound;
	}

	public int getPointIndex(PosInfo pos, int startIndex) {
		if (mList == null || mList.size() == 0) {
			return -1;
		}

		int i = 0;
		int num = mList.size();
		// startIndex must not be negative, and matching uses exact equality of both coordinates.
		for (i = startIndex; i < num; i++) {
			if (mList.get(i).equals(pos)) {
				return i;
			}
		}
		return -1;
	}

	public double getPointDirection(int index) {
		if (mList == null || index < 0 || index >= mList.size()) {
			return 0;
		}

		PosInfo Point2 = null;
		PosInfo Point1 = mList.get(index);

		int i = 0;
		// Skips points equal to the start. If none differs, both deltas are 0 and the result is
		// -90 - 90 = -180.
		for (i = index; i < mList.size(); i++) {
			Point2 = mList.get(i);
			if (!Point2.equals(Point1)) {
				break;
			}
		}

		double dDirect = 0;
		if (Point2.mLon - Point1.mLon == 0) {
			dDirect = Point2.mLat - Point1.mLat > 0 ? 90 : -90;
		} else {
			dDirect = Math.atan((Point2.mLat - Point1.mLat) / (Point2.mLon - Point1.mLon));
			dDirect = dDirect * 180 / Math.PI;
			if (Point2.mLon - Point1.mLon < 0) {
				dDirect += 180;
			}
		}

		// The angle is counted counterclockwise from due north. From (0,0), a step to (1,1) gives
		// 45 - 90 = -45, due east gives -90, and due west gives 0 + 180 - 90 = 90.
		dDirect -= 90;
		return dDirect;
	}
}
