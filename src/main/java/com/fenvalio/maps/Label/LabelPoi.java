/*
 * A POI label whose title, optionally split into two lines at divPos, is rendered once into
 * mBitmap with its pixel size in mBound. The static layout helpers compute the combined
 * icon-and-text bound and the offsets of each from the format bits; MapLabelMan uses them for
 * collision tests and draw uses them to place the icon and text around a screen anchor. release
 * recycles both bitmaps held.
 */
package com.fenvalio.maps.Label;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;

class LabelPoi extends LabelObject{
	private Bitmap mBitmap;
	private Bitmap mBitmapIcon;
	private int mDivPos;
	private Rect mBound;
	
	LabelPoi(String title, LabelFont font, int format, int divPos){
		mTitle = title;
		mFont = font;
		mFormat = format;
		mUse = true;
		mDivPos = divPos;
		
		mBound = new Rect();
	}

	void loadBitmap(MapText textMan){
		if(hasBitmap()){
			return;
		}

		ArrayList<String> titles = getTitles(mTitle, mDivPos);
		mBitmap = textMan.createTextBitmap(titles,
				mFont, mFormat, mBound);
	}
	
	/**
	 * A positive divPos gives two lines, e.g. "AB CD" with divPos 2 gives "AB" and " CD"; zero or
	 * a negative value keeps one line, and divPos beyond the length throws.
	 */
	static ArrayList<String> getTitles(String title, int divPos){
		ArrayList<String> titles = new ArrayList<String>();

		if(divPos > 0){
			titles.add(title.substring(0, divPos));
			titles.add(title.substring(divPos, title.length()));
		}else{
			titles.add(title);
		}
		
		return titles;
	}
	
	void setBitmapIcon(Bitmap bitmap){
		mBitmapIcon = bitmap;
	}
	
	Bitmap getBitmapIcon(){
		return mBitmapIcon;
	}
	
	boolean hasBitmap(){
		if(mBitmap != null){
			return true;
		}
		return false;
	}
	
	/**
	 * The icon is centered on pos, and the text is shifted by the difference between the text and
	 * icon offsets so the layout stays anchored at the icon's center.
	 */
	void draw(int[] pos, Bitmap bitmapIcon, int iconSize){
		int[] textSize = {mBound.width(), mBound.height()};
		
		int[] iconOffset = new int[2];
		int[] textOffset = new int[2];
		GetLablePosition(mFormat, iconSize, iconOffset, textSize, textOffset);

		if(bitmapIcon != null){
			int offsetX = -iconSize/2;
			int offsetY = -iconSize/2;
			dreaTexture(bitmapIcon, pos[0], pos[1], offsetX, offsetY);
		}
		
		if(mBitmap != null){
			// E.g. HCENTER|VCENTER, text 60x20, icon 32: text offset (0,6), icon offset (14,0),
			// giving (-30,-10), so the text is centered on the anchor.
			int offsetX = textOffset[0] - iconOffset[0] - iconSize/2;
			int offsetY = textOffset[1] - iconOffset[1]  - iconSize/2;
			dreaTexture(mBitmap, pos[0], pos[1], offsetX, offsetY);
		}
	}
	
    void release(){
    	super.release();
    	
    	if(mBitmap != null){
    		mBitmap.recycle();
    		mBitmap = null;
    	}
    	
    	if(mBitmapIcon != null){
    		mBitmapIcon.recycle();
    		mBitmapIcon = null;
    	}
    }
    
    /**
     * On a centered axis the larger of text and icon is used; otherwise the two sizes add because
     * they sit side by side. Only right and bottom are set, so the bound starts at the origin.
     */
    static Rect getLableBound(int format, Rect textBound, int iconSize){
		Rect bound = new Rect();
		if((format & LabelFont.HCENTER) != 0){
			bound.right = Math.max(textBound.width(), iconSize);
		}else{
			bound.right = textBound.width() + iconSize;
		}
		
		if((format & LabelFont.VCENTER) != 0){
			bound.bottom = Math.max(textBound.height(), iconSize);
		}else{
			bound.bottom = textBound.height() + iconSize;
		}
		
		return bound;
	}
    
    /**
     * Centering is checked first on each axis. Otherwise RIGHT puts the text at 0 with the icon
     * after it, BOTTOM puts the text on top with the icon below it, and the default puts the icon
     * first.
     */
    static void GetLablePosition(int format, int iconSize, int[] iconOffset, int[] textSize, int[] textOffset){
		int szIcon[] = new int[2];
		szIcon[0] = iconSize;
		szIcon[1] = iconSize;
		
		if((format & LabelFont.HCENTER) != 0){
			int width = Math.max(textSize[0], iconSize);
			textOffset[0] = width/2 - textSize[0]/2;
			iconOffset[0] = width/2 - szIcon[0]/2;
		}else if((format & LabelFont.RIGHT) != 0){
			textOffset[0] = 0;
			iconOffset[0] = textSize[0];
		}else{
			textOffset[0] = szIcon[0];
			iconOffset[0] = 0;
		}
		
		if((format & LabelFont.VCENTER) != 0){
			int height = Math.max(textSize[1], iconSize);
			textOffset[1] = height/2 - textSize[1]/2;
			iconOffset[1] = height/2 - szIcon[1]/2;
		}else if((format & LabelFont.BOTTOM) != 0){
			textOffset[1] = 0;
			iconOffset[1] = textSize[1];
		}else{
			textOffset[1] = szIcon[1];
			iconOffset[1] = 0;
		}
	}
}
