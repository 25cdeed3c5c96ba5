/*
 * Draws a compass on the map as a rotating texture and resets the map's orientation when the
 * compass is tapped. Each frame, draw copies the map rotation into the inherited rotate angle
 * before the base class renders. The base class draws and hit-tests through getTexture, so the
 * flat or 3D icon is picked anew on every draw and tap. The look-down angle set by the controller
 * decides which icon that is. setRotatePoint must be called before the first draw to place the
 * icon, because the base centre point starts at (0,0).
 */
package com.fenvalio.maps.Overlay;

import android.content.Context;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.maps.Map.Controller;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureDrawable;

import javax.microedition.khronos.opengles.GL10;

// 指南针
public class CompassOverlay extends TextureOverlay
{
	private Controller			   		mController;

	private UtilTextureDrawable			mRotate;
	private UtilTextureDrawable			mRotate3D;

	// ---------- ---------- ---------- ---------- ---------- ---------- ----------
	public CompassOverlay(Context cxt, Controller controller)
	{
		super();

		mController	= controller;
		mRotate		= new	UtilTextureDrawable(cxt, "icon_compass.png",	UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
		mRotate3D	= new	UtilTextureDrawable(cxt, "icon_compass3D.png",	UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
		
		setRotateEnable(true);
	}

	/**
	 * Treats (x, y) as the top-left of a d×d box, where d is the largest side of either icon, and
	 * centres both icons in it. Example: icons 40×30 and 50×50 give d=50 and centre (x+25, y+25);
	 * the flat icon's deflat is (30, 35, 30, 35). Both icons are adjusted directly rather than
	 * through setDeflat, which would reach only the icon getTexture currently returns.
	 */
	public void setRotatePoint(int x, int y)
	{
		int	w1	= mRotate.getWidth();
		int h1	= mRotate.getHeight();
		int d1	= w1 > h1 ? w1 : h1;
		int	w2	= mRotate3D.getWidth();
		int h2	= mRotate3D.getHeight();
		int d2	= w2 > h2 ? w2 : h2;
		int d	= d1 > d2 ? d1 : d2;

		setCenterPoint(x + d/2, y + d/2);
		mRotate.setDeflat  ((d - w1)/2 + d/2, (d - h1)/2 + d/2, (d - w1)/2 + d/2, (d - h1)/2 + d/2);
		mRotate3D.setDeflat((d - w2)/2 + d/2, (d - h2)/2 + d/2, (d - w2)/2 + d/2, (d - h2)/2 + d/2);
	}

	@Override
	public UtilTextureDrawable	getTexture()
	{
		// A zero look-down angle means the map is viewed straight down, so the flat icon is shown;
		// any tilt selects the 3D icon.
		if (mController.GetMapLookDownAngle() == 0)
			return mRotate;
		else
			return mRotate3D;
	}

	@Override
	public void draw(	GL10		gl,
							MapView		mapView, 
							boolean		shadow)
	{
		// Calling setRotate also turns the rotate flag on, so hit-testing uses the
		// rotation-independent square.
		setRotate(mapView.getMapRotation());
		super.draw(gl, mapView, shadow);
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView)
	{
		if(super.onTap(p, mapView))
		{
			float	oldRotate	= mController.GetMapRotate();
			float	oldLook		= mController.GetMapLookDownAngle();
			float	rotate	= oldRotate;
			float	lookdown= oldLook;

			// A rotated map returns to north-up and flat in one tap; a map that is north-up but
			// tilted is only flattened. A map that is already north-up and flat is left unchanged.
			if (rotate != 0)
			{
				rotate  = 0;
				lookdown= 0;
			}
			else if (lookdown != 0)
			{
				lookdown= 0;
			}
			// The map view is changed and redrawn only when a value actually changed. A hit still
			// returns true and consumes the tap.
			if (rotate != oldRotate
			|| lookdown != oldLook)
			{
				mController.SetMapRotate(rotate, false);
				mapView.setLookDownAngle(lookdown);
				mapView.invalidate();
			}

			return true;
		}
		return false;
	}
}
