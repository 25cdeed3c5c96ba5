/*
 * Manages map labels frame by frame: beginDraw marks every cached label unused, POI and road
 * requests mark the ones they draw, and endDraw releases the rest. Each request first runs a
 * collision test that maps the label's bound to screen rectangles and rejects it if any overlaps
 * an accepted rectangle; accepted rectangles and road titles accumulate until clearLable. Label
 * bitmaps are cached in mLabels and matched by kind, title, font and format, so repeated requests
 * reuse them.
 */
package com.fenvalio.maps.Label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.VecMapView;

import java.util.ArrayList;

public class MapLabelMan {
	private float mDensity;
	private LabelFont mFont;
	private MapText mMapText;
	private MapIcon mMapIcon;
	public ArrayList<LabelObject> mLabels;
	
	private ArrayList<Rect> mScreenPosition;
	protected ArrayList<String> mRoadList;
	
	public MapLabelMan(Context context){
		mDensity = DeviceInfo.getDensity(context);
		
		// This default font has all fields zero until setFont is called.
		mFont = new LabelFont();
		mMapText = new MapText(context);
		mMapIcon = new MapIcon(context);
		
		mLabels = new ArrayList<LabelObject>();
		mRoadList = new ArrayList<String>();
		mScreenPosition = new ArrayList<Rect>();
	}
	
	public void release(){
		int size = mLabels.size();
		// Releases labels in reverse so removal by index stays valid, then releases the icon
		// bitmaps.
		for(int i = size - 1; i >= 0; i-- ){
			LabelObject item = mLabels.get(i);
			item.release();
			mLabels.remove(i);
		}
		mMapIcon.release();
	}
	
	public void beginDraw(){
		int size = mLabels.size();
		for(int i = 0; i < size; i++){
			LabelObject item = mLabels.get(i);
			item.mUse = false;
		}
	}
	
	/**
	 * Removes labels still unused since beginDraw; reverse order keeps the remaining indexes valid
	 * during removal.
	 */
	public void endDraw(){
		int size = mLabels.size();
		for(int i = size - 1; i >= 0; i--){
			LabelObject item = mLabels.get(i);
			if(item.mUse == false){
				item.release();
				mLabels.remove(i);
			}
		}
	}
	
	/**
	 * Converts the anchor with the native callback's GLScreen2Screen and places the bound around
	 * it by format. With HCENTER, BOTTOM puts the rect above the point, VCENTER below it, and
	 * neither centers it; e.g. HCENTER only, point (100,200), bound 40x20 gives (80,190,120,210).
	 * Without HCENTER the rect is centered vertically, with RIGHT to its left and otherwise to its
	 * right.
	 */
	private Rect GetScreenInRoate(int iFormat, Point position, Rect bound){
		int[] out = new int[2];
		Rect rc = new Rect();
		
		VecMapView.g_callbackNDK.GLScreen2Screen(position.x, position.y,out);

		if((iFormat & LabelFont.HCENTER) != 0){
			rc.left = out[0] - bound.width()/2;
			rc.right = rc.left + bound.width();
			
			if((iFormat & LabelFont.BOTTOM) != 0){
				rc.bottom = out[1];
				rc.top = out[1] - bound.height();
			}else if((iFormat & LabelFont.VCENTER) == 0){
				rc.top = out[1] - bound.height()/2;
				rc.bottom = rc.top + bound.height();
			}else{
				rc.top = out[1];
				rc.bottom = out[1] + bound.height();
			}
		}else{
			rc.top = out[1] - bound.height()/2;
			rc.bottom = rc.top + bound.height();
			
			if((iFormat & LabelFont.RIGHT) != 0){
				rc.left = out[0] - bound.width();
				rc.right = out[0];
			}else{
				rc.left = out[0];
				rc.right = out[0] + bound.width();
			}
		}
		return rc;
	}
	
	public void setFont(int fontSize, int frameSize, int[] fontColor,int[] frameColor){
		// A new LabelFont is created instead of changing the old one, so cached labels keep the
		// font they were built with; colors take RGB components with full alpha.
		mFont = new LabelFont();
		mFont.mFontSize = fontSize;
		mFont.mFontColor = Color.argb(0xFF, fontColor[0], fontColor[1], fontColor[2]);
		mFont.mFrameSize = frameSize;
		mFont.mFrameColor = Color.argb(0xFF, frameColor[0], frameColor[1], frameColor[2]);
	}
	
	/**
	 * Returns true when rc overlaps none of the accepted rectangles; Rect.intersects does not
	 * count shared edges as overlap.
	 */
	private boolean IshavePostion(Rect rc){
		
		for(Rect sub : mScreenPosition){
			if(Rect.intersects(sub, rc)){
				return false;
			}
		}
		
		return true;
	}
	
	public int getIconSize254(String title, int format, int divPos)
	{
		Rect bound = new Rect();
		mMapText.getTextBound(LabelPoi.getTitles(title,divPos), mFont, format, bound);
		// The circle's diameter is the larger text dimension plus 5 density-scaled pixels; e.g.
		// text 60x20 at density 2 gives 70.
		int iconSize = (int)(Math.max(bound.width(), bound.height()) + 5.0f*mDensity);
		return iconSize;
	}

	public boolean screenTestPoi(String title, int format, int[] pos, int divPos, int icon){
		Rect bound;
		// For type 254 the circle alone forms the bound, since the text is drawn inside it.
		if(icon == MapIcon.ICON_254){
			int iconSize = getIconSize254(title, format, divPos);
			bound = new Rect(0, 0, iconSize, iconSize);
		}else{
			Rect textBound = new Rect();
			int  iconSize = mMapIcon.getIconSize(icon);
			mMapText.getTextBound(LabelPoi.getTitles(title,divPos), mFont, format, textBound);
			bound = LabelPoi.getLableBound(format, textBound, iconSize);
		}
		
		Point pt = new Point(pos[0], pos[1]);
		Rect rc = GetScreenInRoate(format, pt, bound);
		if(IshavePostion(rc) == false){
			return false;
		}
		// Reserving the rectangle makes later overlapping labels fail this test until clearLable.
		mScreenPosition.add(rc);
		return true;
	}
	
	public boolean screenTestRoad(String title, int format, int[] pos){
		// The title is recorded before the overlap test, so a road whose title was already
		// requested is rejected until clearLable even if its first attempt failed.
		if(mRoadList.indexOf(title) != -1){
			return false;
		}
		mRoadList.add(title);
		
		int size = title.length();
		Rect[] arr = new Rect[size];
		for(int i = 0; i < size; i++){
			Rect bound = new Rect();
			mMapText.getTextBound(title.substring(i, i+1), mFont, format, bound);
			Point pt = new Point(pos[i*2],pos[i*2+1]);
			arr[i] = GetScreenInRoate(format, pt, bound);
			// Returning here reserves none of this road's rectangles; the characters of one road
			// are not tested against each other.
			if(IshavePostion(arr[i]) == false){
				return false;
			}
		}
		
		for(int i = 0; i < size; i++){
			mScreenPosition.add(arr[i]);
		}
		return true;
	}
	
	public void drawLablePoi(String title, int format, int[] pos, int divPos, int icon){

		if(screenTestPoi(title, format, pos, divPos, icon) == false){
			return;
		}

		// Cached labels are matched by title, font and format; the type 254 circle is created only
		// when a new label is built and is kept by it.
		LabelPoi label = (LabelPoi)getExistLabel(true, title, mFont, format);
		if(label == null){
			label = new LabelPoi(title, mFont, format, divPos);
	        label.loadBitmap(mMapText);
	        if(icon == MapIcon.ICON_254){
	        	int iconSize = getIconSize254(title, format, divPos);
	        	Bitmap iconBitmap = mMapIcon.createIconBitmap254(iconSize);
	        	label.setBitmapIcon(iconBitmap);
	        }
	        mLabels.add(label);
		}
		
		int iconSize;
		Bitmap iconBitmap;
		if(icon == MapIcon.ICON_254){
			// The size is recomputed from the text bound on each call, while the bitmap is the one
			// stored on the label.
			iconSize = getIconSize254(title, format, divPos);
			iconBitmap = label.getBitmapIcon();
		}else{
			iconSize = mMapIcon.getIconSize(icon);
			iconBitmap = mMapIcon.getIconBitmap(icon);
		}
		
		label.mUse = true;
		label.draw(pos, iconBitmap, iconSize);
	}
	
	
	public void drawLabelRoad(String title, int[] pos){
		// Road characters always use VCENTER for both the collision test and the rendered text.
		int format = LabelFont.VCENTER;

		if(screenTestRoad(title, format, pos) == false){
			return;
		}
		
		LabelRoad label =  (LabelRoad)getExistLabel(false, title, mFont, format);
		if(label == null){
			label = new LabelRoad(title, mFont, format);
	        label.loadBitmap(mMapText);
	        mLabels.add(label);
		}
		
		label.mUse = true;
		label.draw(pos);
	}
	
	public void clearLable(){
		if(mRoadList != null){
			mRoadList.clear();
		}
		
		if(mScreenPosition != null){
			mScreenPosition.clear();
		}
	}
	
	
	/**
	 * E.g. 40 gives 64 and 32 gives 32.
	 */
	public static int getMinExp(int length){ // smallest power of two not less than length
        double fmin = (double)( Math.log(length)/Math.log(2) );	
        int min = ( int )Math.ceil( fmin );
        min = (int)Math.pow(2, min);
        
        return min;
	}
	
	/**
	 * Copies the bitmap into the top-left corner of a new power-of-two ARGB bitmap and leaves the
	 * source unrecycled; e.g. 100x30 gives 128x32.
	 */
	public static Bitmap create2NBitmap(Bitmap bitmap){	
	    int iWidth = getMinExp(bitmap.getWidth());	
	    int iHeight = getMinExp(bitmap.getHeight());	
	    
		Bitmap temp = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        
        return temp;		
	}
	
	/**
	 * Filters by exact class so a POI and a road with the same title never match; the first match
	 * found is returned.
	 */
	private LabelObject getExistLabel(boolean poi, String title, LabelFont font, int format){
		int size = mLabels.size();
		for(int i = 0; i < size; i++){

			if(poi){
				if(mLabels.get(i).getClass() != LabelPoi.class){
					continue;
				}
			}else{
				if(mLabels.get(i).getClass() != LabelRoad.class){
					continue;
				}
			}

			if(mLabels.get(i).equals(title, font, format)){
				return mLabels.get(i);
			}
		}
		
		return null;
	}
}
