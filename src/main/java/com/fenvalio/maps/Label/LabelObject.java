/*
 * Base for cached map labels: subclasses render the title into bitmaps once in loadBitmap, and
 * mUse records whether the label was drawn in the current frame.
 */
package com.fenvalio.maps.Label;

import android.graphics.Bitmap;

import com.fenvalio.maps.AndroidJni;

abstract class LabelObject {
	String mTitle;
	LabelFont mFont;
	int mFormat;
	boolean mUse;
	abstract void loadBitmap(MapText textMan);
	abstract boolean hasBitmap();
	
	void release(){
		mUse = false;
	}
	
	/**
	 * A null title or font returns false; mTitle and mFont of this label must be non-null.
	 */
	boolean equals(String title, LabelFont font, int format) {
		if(title == null || font == null){
			return false;
		}

		if((mTitle.equals(title) && mFont.equals(font))
			&& (mFormat == format)){
			return true;
		}
		return false;
	}
	
	void dreaTexture(Bitmap bitmap, int posX, int posY, int offsetX, int offsetY){
		int height = bitmap.getHeight();
		// The y offset is negated and shifted up by the bitmap height before going to native code.
		AndroidJni.FlushLableTexture(bitmap, posX, posY, offsetX, -height-offsetY);
	}
}
