/*
 * A road label drawn one character at a time: loadBitmap renders each character of the title into
 * its own bitmap and bound, and draw centers each character on its own x,y pair from pos.
 */
package com.fenvalio.maps.Label;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;

class LabelRoad extends LabelObject{
	private ArrayList<Bitmap> mBitmaps;
	private ArrayList<Rect> mBounds;
	
	public LabelRoad(String title, LabelFont font, int format){
		mTitle = title;
		mFont = font;
		mFormat = format;
		mUse = true;
		
		mBitmaps = new ArrayList<Bitmap>();
		mBounds  = new ArrayList<Rect>();
	}

	@Override
	void loadBitmap(MapText textMan){
		// Returns once any character bitmap exists, so the title is rendered only once per label.
		if(hasBitmap()){
			return;
		}

		int size = mTitle.length();
		for(int i = 0; i < size; i++ ){
			String title = mTitle.substring(i, i + 1);
	
			Rect bound = new Rect();
			Bitmap bitmap = textMan.createTextBitmap(title,
					mFont, mFormat, bound);
			
			mBounds.add(bound);
			mBitmaps.add(bitmap);
		}
	}
	
	boolean hasBitmap(){
		if(mBitmaps.size() > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * pos holds an x,y pair per character, so it needs at least twice as many entries as the title
	 * has characters.
	 */
	void draw(int[] pos){
		int size = mTitle.length();
		for(int i = 0; i < size; i++){
			Bitmap bitmap = mBitmaps.get(i);
			Rect bound = mBounds.get(i);
			dreaTexture(bitmap, pos[i*2],pos[i*2+1],-bound.width()/2,-bound.height()/2);
		}
	}
	
	void release(){
		super.release();
		
		int size = mBitmaps.size();
		for(int i = 0; i < size; i++){
			Bitmap bitmap = mBitmaps.get(i);
			bitmap.recycle();
		}
		mBitmaps.clear();
	}
}
