/*
 * Supplies texture bitmaps from an Android Drawable, taken from a Drawable object, from an asset
 * file under a density-chosen folder, or from a resource id. Each constructor sets the size from
 * the drawable or bitmap and widens the tap margins for small images. loadTexture switches the
 * drawable to the requested state and rasterizes the matching drawable.
 */
package com.fenvalio.maps.Texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Utils.UtilsBitmap;

public class UtilTextureDrawable extends UtilTextureBase{

	private Drawable mDrawable;
	public UtilTextureDrawable(BoundType type) {
		super(type);
	}
	/**
	 * A null drawable leaves mDrawable null and the size 0, so loadTexture always returns false
	 * and nothing is drawn.
	 */
	public UtilTextureDrawable(Context context, Drawable drawable, BoundType type) 
	{
		super(type);
		if( drawable == null )
			return;
		mDrawable = drawable;
		if( mDrawable != null )
		{
			mWidth = mDrawable.getIntrinsicWidth();
			mHeight = mDrawable.getIntrinsicHeight();
			setDefaultDeflat(context);
		}
	}
	/**
	 * The asset path is the density folder prefix followed by filePaht. If decoding fails, the
	 * texture stays empty with size 0.
	 */
	public UtilTextureDrawable(Context context, String filePaht, BoundType type) 
	{
		super(type);
		float density = DeviceInfo.getResDensity(context);
		String path = DeviceInfo.getAssetPath(density);
		Bitmap bitmap = UtilsBitmap.decodeAssetFile(context, path+filePaht);
		if( bitmap != null )
		{
			mDrawable = new BitmapDrawable(context.getResources(), bitmap);
			if( mDrawable != null )
			{
				mWidth = bitmap.getWidth();	
				mHeight = bitmap.getHeight();
				setDefaultDeflat(context);
			}
		}
	}
	/**
	 * A resource id of 0 is treated as no image.
	 */
	public UtilTextureDrawable(Context context, int iResID, BoundType type) 
	{
		super(type);
		if( iResID == 0 )
			return;
		mDrawable = context.getResources().getDrawable(iResID);
		if( mDrawable != null )
		{
			mWidth = mDrawable.getIntrinsicWidth();
			mHeight = mDrawable.getIntrinsicHeight();
			setDefaultDeflat(context);
		}
	}
	
	/**
	 * Pads the tap box so each axis spans at least twice the touch slop. Example: slop 8 gives 16,
	 * and a width of 10 gets (16-10)/2 = 3 on each side. A width of 11 gets 2 on each side, giving
	 * 15.
	 */
	private void setDefaultDeflat(Context context)
	{
		if( context == null )
		{
			setDeflat(0, 0, 0, 0);
			return;
		}
		
		ViewConfiguration viewConfig = ViewConfiguration.get(context);
	    int iTouchSlop = viewConfig.getScaledTouchSlop();
	    iTouchSlop *= 2;
	    
	    int width = getWidth(), height = getHeight();
	    int horizontalDeflat = 0;
	    int virticalDeflat = 0;
	    if( width < iTouchSlop )
	    	horizontalDeflat = (iTouchSlop-width)/2;
	    if( height < iTouchSlop )
		    virticalDeflat = (iTouchSlop-height)/2;
	    
	    setDeflat(horizontalDeflat, virticalDeflat, horizontalDeflat, virticalDeflat);
	}

	@Override
	public boolean loadTexture(int state) 
	{
		if ( mDrawable == null )
			return false;
		
		// The rows follow the TEXTURE_STATE_* constants. The empty row selects the drawable's
		// normal state.
		final int[][] PRESSED_STATE_SET = {
				{ },
				{ android.R.attr.state_pressed },
				{ android.R.attr.state_selected },
				{ android.R.attr.state_focused }
		};
		
		int arySize = PRESSED_STATE_SET.length;
		if ( (state < 0) || (state >= arySize) )
			return false;
		
		// getCurrent returns the drawable chosen for that state set; for a drawable with no state
		// list, that is the drawable itself.
		this.mDrawable.setState(PRESSED_STATE_SET[state]);
		Drawable drawable = this.mDrawable.getCurrent();
		if ( drawable == null )
			return false;
		
		// A BitmapDrawable supplies its bitmap directly; any other type is drawn into a new bitmap.
		Bitmap bitmap;
		if ( drawable instanceof BitmapDrawable )
			bitmap = ((BitmapDrawable)(drawable)).getBitmap();
		else
		{
			int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
			if ( (w <= 0) || (h <= 0) )
				return false;
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
		}
		
		return loadTexture(bitmap, state);
	}
}
