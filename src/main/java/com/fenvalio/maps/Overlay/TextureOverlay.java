/*
 * Map overlay that draws one GL texture at a fixed screen centre point, optionally rotated, and
 * answers taps and long presses on it. Interaction is switched on and off by bits in a flag word,
 * and only tap is on by default. Drawing, hit-testing, sizing, offset and deflat all go through
 * getTexture, so a subclass that overrides it changes every one of these together. Tap positions
 * arrive as geo points and are projected to pixels before testing against the centre point.
 */
package com.fenvalio.maps.Overlay;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureDrawable;

import javax.microedition.khronos.opengles.GL10;

public class TextureOverlay extends Overlay
{
	/**
	 * Owned texture; a replacement through setTexture releases the previous one first.
	 */
	protected UtilTextureDrawable	mDrawable		= null;
	protected	float				mRotate;

	private int						MASK_TAP_FLAG	= 1;
	private int						MASK_LONGPRESS_FLAG	= 2;
	private int						MASK_DRAG_FLAG	= 4;
	private int						MASK_ROTATE_FLAG= 8;
	/**
	 * Bit set: 1 tap, 2 long press, 4 drag, 8 rotate.
	 */
	private int						mFlags			= 0;
	protected	Point				mCenterPoint	= new Point();

	// ---------- ---------- ---------- ---------- ---------- ---------- ----------

	public TextureOverlay()
	{
		super();

		mFlags	= MASK_TAP_FLAG;
	}

	public void setTexture(Context context, Drawable drawable,
			UtilTextureBase.BoundType boundType)
	{
		onReleaseDrawable();
		mDrawable = new UtilTextureDrawable(context, drawable, boundType);
	}

	public void setTexture(Context context, String str,
			UtilTextureBase.BoundType boundType)
	{
		onReleaseDrawable();
		mDrawable = new UtilTextureDrawable(context, str, boundType);
	}

	public void setTexture(Context context, int iresIcon,
			UtilTextureBase.BoundType boundType)
	{
		onReleaseDrawable();
		mDrawable = new UtilTextureDrawable(context, iresIcon, boundType);
	}

	public void setOffset(int x, int y)
	{
		UtilTextureDrawable drawable = getTexture();

		if (drawable != null)
		{
			drawable.setOffset(x, y);
		}
	}

	public void setDeflat(int left, int top, int right, int bottom)
	{
		UtilTextureDrawable drawable = getTexture();

		if (drawable != null)
		{
			drawable.setDeflat(left, top, right, bottom);
		}
	}	

	private void onReleaseDrawable()
	{
		if (mDrawable != null)
		{
			mDrawable.Release();
			mDrawable = null;
		}
	}

	@Override
	public void onRemoved()
	{
		if (mDrawable != null)
			mDrawable.Release();
		
		super.onRemoved();
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow)
	{
		// The shadow pass is skipped, and a missing texture draws nothing.
		if (shadow)
			return;
		UtilTextureDrawable drawable = getTexture();
		if (drawable == null)
			return;
		Point point = getCenterPoint(mapView);

		drawable.DrawTexture(gl, point, mRotate);
	}

	private final boolean isTap(Point pt, MapView mapView)
	{
		UtilTextureDrawable drawable = getTexture();
		if (drawable == null)
			return false;

		Point	center = getCenterPoint(mapView);

		if(center != null)
		{
			// With rotation on, the hit area is an axis-aligned square whose side is the texture's
			// larger dimension, centred on the centre point, whatever the angle. Example: 40×30 at
			// centre (100,100) accepts x and y within 80..120.
			if (isRotateEnable())
			{
				Point	lefttop = new Point();
				int		diameter;

				if (drawable.getWidth() > drawable.getHeight())
					diameter = drawable.getWidth();
				else
					diameter = drawable.getHeight();

				lefttop.x	= center.x - diameter / 2;
				lefttop.y	= center.y - diameter / 2;

				if (pt.x >= lefttop.x && pt.y >= lefttop.y
				 && pt.x <= lefttop.x+diameter && pt.y <= lefttop.y+diameter)
					return true;
			}
			else
			{
				if (drawable != null
						&& drawable.isTap(center, pt))
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView)
	{
		Point pt = mapView.getProjection().toPixels(p, null);
		// Evaluates the flag first, so a disabled overlay skips the hit test.
		return isTapEnable() && isTap(pt, mapView);
	}

	@Override
	public boolean onLongPress(GeoPoint p, MapView mapView)
	{
		Point pt = mapView.getProjection().toPixels(p, null);
		return isLongPressEnable() && isTap(pt, mapView);
	}

	public UtilTextureDrawable getTexture()
	{
		return mDrawable;
	}

	public int getWidth()
	{
		UtilTextureDrawable drawable = getTexture();
		return drawable == null ? 0 : drawable.getWidth();
	}

	public int getHeight()
	{
		UtilTextureDrawable drawable = getTexture();
		return drawable == null ? 0 : drawable.getHeight();
	}
	
	public void setCenterPoint(int x, int y)
	{
		mCenterPoint.x = x;
		mCenterPoint.y = y;
	}

	/**
	 * Returns the stored point, ignoring the map view.
	 */
	public Point getCenterPoint(MapView mapView)
	{
		return mCenterPoint;
	}

	/**
	 * Setting an angle also enables the rotate flag, which switches isTap to the square hit area.
	 */
	public void setRotate(float rotate)
	{
		setRotateEnable(true);
		mRotate = rotate;
	}

	protected float getRotate()
	{
		return mRotate;
	}

	// ---------- ---------- ---------- ---------- ---------- ---------- ----------

	public void setTapEnable(boolean b)
	{
		// Each setter ORs its bit in or masks it out, leaving the other flags untouched.
		if (b)
			mFlags	|= MASK_TAP_FLAG;
		else
			mFlags	&= ~MASK_TAP_FLAG;
	}

	public boolean isTapEnable()
	{
		return ((mFlags&MASK_TAP_FLAG)==MASK_TAP_FLAG);
	}

	public void setLongPressEnable(boolean b)
	{
		if (b)
			mFlags	|= MASK_LONGPRESS_FLAG;
		else
			mFlags	&= ~MASK_LONGPRESS_FLAG;
	}

	public boolean isLongPressEnable()
	{
		return ((mFlags&MASK_LONGPRESS_FLAG)==MASK_LONGPRESS_FLAG);
	}

	public void setDragEnable(boolean b)
	{
		if (b)
			mFlags	|= MASK_DRAG_FLAG;
		else
			mFlags	&= ~MASK_DRAG_FLAG;
	}

	public boolean isDragEnable()
	{
		return ((mFlags&MASK_DRAG_FLAG)==MASK_DRAG_FLAG);
	}

	public void setRotateEnable(boolean b)
	{
		if (b)
			mFlags	|= MASK_ROTATE_FLAG;
		else
			mFlags	&= ~MASK_ROTATE_FLAG;
	}

	public boolean isRotateEnable()
	{
		return ((mFlags&MASK_ROTATE_FLAG)==MASK_ROTATE_FLAG);
	}
}
