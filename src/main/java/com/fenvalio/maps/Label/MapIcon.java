/*
 * Loads two POI icon sheets from assets, cuts each into square icons laid out 14 per row, and
 * serves them by index, choosing the sheet by map scale. Each icon is copied into the top-left
 * corner of a power-of-two bitmap. The icon size of the first sheet is reported to native code and
 * returned for every valid index. It also draws the filled circle used for type 254 labels, sized
 * to their text.
 */
package com.fenvalio.maps.Label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Utils.UtilsBitmap;

import java.util.ArrayList;

class MapIcon {
	private ArrayList<Bitmap> mPoiBmp1;
	private ArrayList<Bitmap> mPoiBmp2;
	
	private int mIconSize = 0;
	private Paint mPaint = new Paint();
	
	private final static int ICON_LINE_COUNT = 14;
	final static int ICON_254 = 254;
	
	MapIcon(Context context){
		// mPaint is used only by createIconBitmap254.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setARGB(255, 40, 104, 244);

		float density = DeviceInfo.getResDensity(context);
		String path = DeviceInfo.getAssetPath(density);
		String poiIconFile = "poiicon.png";
		String poiIcon2File = "poiicon2.png";
		
		mPoiBmp1 = new ArrayList<Bitmap>();
		Bitmap bitmap = UtilsBitmap.decodeAssetFile(context,path + poiIconFile);
		// If the first sheet fails to decode, mIconSize stays 0 and native code receives 0.
		if(bitmap != null){
			mIconSize =  splitBitmaps(bitmap,mPoiBmp1);
			bitmap.recycle();
		}
		
		mPoiBmp2 = new ArrayList<Bitmap>();
		bitmap = UtilsBitmap.decodeAssetFile(context,path + poiIcon2File);
		if(bitmap != null){
			// This sheet's icon size is discarded, so getIconSize returns the first sheet's size
			// for both lists.
			splitBitmaps(bitmap,mPoiBmp2);
			bitmap.recycle();
		}
		
		AndroidJni.SetPoiIconSize(mIconSize);
	}
	
	public void release(){
		int size = mPoiBmp1.size();
		// Walks backward so that removing by index does not shift entries not yet visited.
		for(int i = size - 1; i >= 0; i-- ){
			mPoiBmp1.get(i).recycle();
			mPoiBmp1.remove(i);
		}
		
		size = mPoiBmp2.size();
		for(int i = size - 1; i >= 0; i-- ){
			mPoiBmp2.get(i).recycle();
			mPoiBmp2.remove(i);
		}
		
	}
    
	private static int splitBitmaps(Bitmap bitmap, ArrayList<Bitmap> bitmaps){
		bitmaps.clear();
		int iconSize = 0;
		if(bitmap != null){
			// E.g. a 448x64 sheet gives iconSize 32, a 32 pixel texture, and (64/32)*14 = 28
			// icons.
			iconSize = bitmap.getWidth()/ICON_LINE_COUNT;
			int bitmapSize = MapLabelMan.getMinExp(iconSize);
			
			int count = bitmap.getHeight() / iconSize;
			count *= ICON_LINE_COUNT;
			
			for(int i = 0; i < count; i++){
				Bitmap b = createIcon(bitmap,i,iconSize, bitmapSize);
				bitmaps.add(b);
			}
		}
		
		return iconSize;
	}
	
	private static Bitmap createIcon(Bitmap bitmap, int icon, int iconSize, int bitmapSize){
		if(iconSize == 0){
			return null;
		}
		
		Bitmap bmp = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        
        // The row is the index divided by 14 and the column is the remainder; e.g. icon 17 at size
        // 32 is row 1, column 3, with its source at (96,32).
        int ihang = icon / ICON_LINE_COUNT;
        int ilie  = icon % ICON_LINE_COUNT;
        ihang = ihang * iconSize;
        ilie = ilie * iconSize;
        Rect rcSrc = new Rect(ilie, ihang, ilie + iconSize, ihang + iconSize);
        Rect rcDest = new Rect(0, 0, iconSize, iconSize);
        canvas.drawBitmap(bitmap, rcSrc, rcDest, null);

        return bmp;
	}
	
	
	private ArrayList<Bitmap> getSrcBitmap(){
		// A map scale below 12 selects the second sheet.
		if (AndroidJni.GetMapScale() < 12){
			return mPoiBmp2;
		}else{
			return mPoiBmp1;
		}
	}
	
	/**
	 * The index is checked against the list for the current scale, so the same index can be valid
	 * at one scale and return 0 at another.
	 */
	int getIconSize(int icon){
		ArrayList<Bitmap> bitmaps = getSrcBitmap();
		if(icon < 0 || icon >= bitmaps.size()){
			return 0;
		}
		
		return mIconSize;
	}
	
	Bitmap getIconBitmap(int icon){
		ArrayList<Bitmap> bitmaps = getSrcBitmap();
		if(icon < 0 || icon >= bitmaps.size()){
			return null;
		}
		return bitmaps.get(icon);
	}
	
	// filled circle icon for type 254 POI points
	Bitmap createIconBitmap254(int iconSize){
        // E.g. iconSize 40 gives a 64x64 bitmap holding a circle of diameter 40 in its top-left
        // corner.
        int width = MapLabelMan.getMinExp(iconSize);
        int height = MapLabelMan.getMinExp(iconSize);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawCircle(iconSize/2, iconSize/2, iconSize/2, mPaint);
        return bmp;
	}
}
