/*
 * Draws a map scale bar with a distance label at a screen point set by setPoint. The distance
 * comes from a per-zoom-level table and is halved until its pixel length fits a third of the view
 * width. The label is drawn as a text texture and the bar as three native polylines, drawn twice
 * for an outline. Nothing is drawn until setPoint has been called, and nothing after onRemoved.
 */
package com.fenvalio.maps.Overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;

import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureString;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public class ScaleOverlay extends Overlay
{
	protected UtilTextureString		mDrawable;
    private float 		mDensity = 1.0f;
	
	private static final int		FONT_SIZE		= 14;
	private static final int		FONT_STROKE		= 2;
	private static final int[]		FONT_COLORS		= new int[]{0xFF505050};
	private static final int[]		FONT_STROKE_COLORS={Color.WHITE};

	private static final int		LINE_HEIGHT		= 5;
	private static final int[]		LINE_WIDTHS		= new int[]{4, 2};
	private static final int[]		LINE_COLORS		= new int[]{Color.WHITE, 0xFF505050};

	private static final int		SACLE_MAX_WIDTH	= 200;
	private Point					mPoint;

	/**
	 * Indexed by zoom level minus one, so level 1 picks 3200000 m and level 18 picks 30 m.
	 */
	private final int[] 			mFixedScale		= {
														3200000, 1600000, 800000, 400000, 200000, 100000,
														46000, 24000, 12000, 8000, 4000, 2000, 
														1000, 500, 250, 120, 60, 30
														};

	// ---------- ---------- ---------- ---------- ---------- ---------- ----------	

    public ScaleOverlay(Context context)
	{
		super();

        mDensity = DeviceInfo.getResDensity(context);

		UtilTextureString		texture;
		Typeface	font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		// Font size, texture width and stroke are scaled by the screen density.
		int 		fontSize = (int)(mDensity * FONT_SIZE);
		int			width = (int)(mDensity * SACLE_MAX_WIDTH);
		int 		stroke = (int)(mDensity * FONT_STROKE);
		UtilTextureBase.BoundType	boundType = UtilTextureBase.BoundType.BOUND_TYPE_LEFTBOTTOM;
		texture		= new UtilTextureString(font, fontSize, FONT_COLORS, null, width, 1, boundType, stroke, FONT_STROKE_COLORS);
		mDrawable	= texture;
	}
	
	public void setPoint(int x, int y)
	{
		if (mPoint == null)
			mPoint = new Point();
		mPoint.x = x;
		mPoint.y = y;
	}

	@Override
	public void onRemoved()
	{
		if (mDrawable != null)
		{
			mDrawable.Release();
			mDrawable = null;
		}
		
		super.onRemoved();
	}
	
	@Override
	public void draw(	GL10 gl,
							MapView mapView,
							boolean shadow)
	{
		if (!isVisible()
		|| shadow)
			return;
		if (mDrawable == null
		|| mPoint == null)
			return;

		int scaleLevel = mapView.getZoomLevel();
		int scaleMeters = mFixedScale[scaleLevel-1];
		// Example: zoom 10 gives 8000, halved to 4000 m. If 4000 m spans 500 px on a 900 px wide
		// view, the limit is 300 px, so one more halving gives 2000 m at 250 px.
		scaleMeters/=2;
		float scalePixels = mapView.getProjection().metersToEquatorPixels(scaleMeters);

		int halfSW = mapView.getWidth() / 3;
		while (scalePixels > halfSW)
		{
			scalePixels /= 2;
			scaleMeters /= 2;
		}

		String	str;
		// Values above 1000 use whole kilometres by integer division, so 1500 reads "1km" and
		// exactly 1000 reads "1000m".
		if (scaleMeters > 1000)
			str	= String.format(Locale.getDefault(), "%dkm", scaleMeters/1000);
		else
			str	= String.format(Locale.getDefault(), "%dm", scaleMeters);
		mDrawable.setTitle(str);

		int x, y;
		// These label offsets use the raw line constants without density scaling, unlike the bar
		// itself.
		x = mPoint.x + LINE_WIDTHS[0];
		y = mPoint.y - LINE_WIDTHS[0] - LINE_HEIGHT;

		mDrawable.DrawTexture(gl, x, y, 0.0f);
		drawLine(gl, mapView, (int)scalePixels);
	}

	private void drawLine(GL10 gl, MapView mapView, int width)
	{
    	int		red, green, blue, alpha;
    	// The tick height is density-scaled, while the per-pass stroke width is scaled inside the
    	// loop.
    	int		h	= (int)(mDensity * LINE_HEIGHT);
        int 	x = 0, y = 0;
		int[]	pos = new int[4];

		x = mPoint.x + LINE_WIDTHS[0]/2;
		y = mPoint.y - LINE_WIDTHS[0]/2;

		// The first pass draws the wide white stroke and the second the narrow grey one on top,
		// giving grey lines with a white outline. Reversing the colour order would hide the grey.
		for (int i=0; i<LINE_WIDTHS.length; i++)
		{
			int stroke = (int)(LINE_WIDTHS[i] * mDensity);
			red		= Color.red(LINE_COLORS[i]);
			green	= Color.green(LINE_COLORS[i]);
			blue	= Color.blue(LINE_COLORS[i]);
			alpha	= Color.alpha(LINE_COLORS[i]);
			
			// Horizontal base line, width pixels long.
			pos[0] = x;
			pos[1] = y;
			pos[2] = x+width;
			pos[3] = y;
			AndroidJni.OpenglPolyline(pos, stroke, red, green, blue, alpha);

			// Left tick rising h pixels from the base line.
			pos[0] = x;
			pos[1] = y-h;
			pos[2] = x;
			pos[3] = y;
			AndroidJni.OpenglPolyline(pos, stroke, red, green, blue, alpha);

			// Right tick at the other end of the bar.
			pos[0] = x+width;
			pos[1] = y-h;
			pos[2] = x+width;
			pos[3] = y;
			AndroidJni.OpenglPolyline(pos, stroke, red, green, blue, alpha);
		}
	}
}
