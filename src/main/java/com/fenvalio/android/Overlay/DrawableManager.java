package com.fenvalio.android.Overlay;

import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureDrawable;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Caches one GL texture per Drawable for a frame; textures not drawn between beginDraw and endDraw
 * are released in endDraw.
 */
public class DrawableManager
{
	public class TextureItem
	{
		private UtilTextureDrawable mTexture;
		/**
		 * Set by drawDrawable; cleared by beginDraw and read by endDraw to decide which textures
		 * to release.
		 */
		private boolean mRef = false;
	}
	
	/**
	 * Keyed by the Drawable itself, so lookup follows Drawable equals and hashCode.
	 */
	private HashMap<Drawable,TextureItem> mMap = new HashMap<Drawable,TextureItem>();
	
	// 开始绘图
	public void beginDraw() 
	{
		// Marks every cached texture unused; each drawDrawable call in the frame marks its own
		// texture used again.
		Iterator<Drawable> itr = mMap.keySet().iterator();
		while(itr.hasNext()) {
			Drawable drawable = itr.next();
			TextureItem dt = mMap.get(drawable);
			dt.mRef = false;
		}
	}
	
	// 结束绘图
	public void endDraw() 
	{
		Iterator<Drawable> itr = mMap.keySet().iterator();
		while(itr.hasNext()) {
			Drawable drawable = itr.next();
			TextureItem dt = mMap.get(drawable);
			// The texture is released and the entry removed, so a Drawable drawn again later gets
			// a new texture.
			if(!dt.mRef) {
				releaseTexture(dt);
				itr.remove();
			}
		}
	}

	// 是否存在该 drawable 的纹理
	private TextureItem isExistTexture(Drawable drawable)
	{
		if(mMap.containsKey(drawable)) {
			Iterator<Drawable> itr = mMap.keySet().iterator();
			while(itr.hasNext()) {
				Drawable item = itr.next();
				if(item.equals(drawable)) {
					// The matching entry's texture is returned.
					return mMap.get(drawable);
				}
			}
		}
		return null;
	}

	// 创建一个纹理项
	private TextureItem createTexture(Drawable drawable) {
		if(drawable==null) return null;
		TextureItem dt = new TextureItem();
		dt.mTexture = new UtilTextureDrawable(null, drawable, UtilTextureBase.BoundType.BOUND_TYPE_LEFTTOP);
		mMap.put(drawable, dt);
		return dt;
	}

	// 释放纹理项
	private void releaseTexture(TextureItem item) {
		if(item==null || item.mTexture==null) return;
		item.mTexture.Release();
		item.mTexture = null;
	}
	
	// 绘制一个 Drawable
	public void drawDrawable(final GL10 gl, final Drawable drawable, final DrawableOption option, final int x, final int y)
	{
		if(drawable==null || option==null) return;
		TextureItem item = isExistTexture(drawable);
		if(item == null) {
			item = createTexture(drawable);
		}
		
		// endDraw removes the entries it releases, so a cached item still has its texture; a null
		// item or texture is skipped.
		if( item==null || item.mTexture==null ) return;
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Anchor is a fraction of the intrinsic size, e.g. width 40 with anchorX 0.5 gives ox 20,
		// so the image is shifted left by 20 pixels.
		int ox = (int) (w * option.getAnchorX());
		int oy = (int) (h * option.getAnchorY());
		item.mRef = true;
		item.mTexture.setOffset(-ox, -oy);
		item.mTexture.setState(option.getState());
		item.mTexture.DrawTexture(gl, x, y, option.getRotate());
	}
}
