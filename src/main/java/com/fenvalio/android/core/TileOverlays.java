/*
 * Keeps the map's overlay stack plus the built-in logo, compass and scale bar, draws them each GL
 * frame and routes key and touch input to them. Add and remove calls never change the list
 * directly: they queue records under the caller's lock, and draw applies the queue through step at
 * the start of the next frame. Before drawing, updateOverlayPos places the logo, compass and scale
 * bar inside a density-scaled margin so they stay clear of each other. Input goes to visible
 * overlays from last to first, so the overlay drawn on top gets it first, and the compass only
 * gets it when no overlay consumes it.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalio.android.Overlay.RenderManager;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Overlay.CompassOverlay;
import com.fenvalio.maps.Overlay.ScaleOverlay;
import com.fenvalio.maps.Overlay.TextureOverlay;
import com.fenvalio.maps.Texture.UtilTextureBase;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TileOverlays {
	/**
	 * Logo position meaning no logo: draw skips the logo and layout leaves no room for it.
	 */
	private static final int LOGO_NONE = 0;
	/**
	 * Margin in density-independent units, scaled by mDensity wherever it is used, so 5 at density
	 * 2.0 becomes 10 px.
	 */
	private final int MARGIN = 5;
	
	public enum DefaultOverlayID {
		Logo, Compass}
	
	enum TYPE {
		add, remove
	};
	/**
	 * One pending change, queued by add, remove or removeAll and applied by step; mIndex only
	 * matters for adds.
	 */
	public class OverlayRecord{
		TYPE mType;
		Overlay mOverlay;
		int mIndex;
	}

	private List<Overlay> mList;
	/**
	 * Pending changes, filled under the caller's lock and drained in queue order by step at the
	 * start of draw.
	 */
	private List<OverlayRecord> mStepList;
	private TextureOverlay mLogo;
	private CompassOverlay mCompass;
	private ScaleOverlay mScaleOverlay;
	private MapView mMapView;
	private MapView.OnOverlayListener mListener;
	private com.fenvalio.maps.Map.Controller mController;
	private boolean mDrawWhenZooming;
	private int mLogoPos;
	private float mDensity;
	private boolean mCompassVisible;
	public TileOverlays(Context context, MapView mapview, com.fenvalio.maps.Map.Controller controler) {
		mList = null;
		mStepList = null;
		mLogo = null;
		mCompass = null;
		mScaleOverlay = null;
		mListener = null;
		mDrawWhenZooming = false;
		mLogoPos = LOGO_NONE;
		mDensity = 1.0f;
		mCompassVisible = true;
		mMapView = mapview;
		mController = controler;
		// Replaces the 1.0 default above with the device's density, which every margin computation
		// depends on.
		mDensity = DeviceInfo.getResDensity(context);
		
		mList = new ArrayList<Overlay>();
		mStepList = new ArrayList<OverlayRecord>();
		mLogo = new TextureOverlay();
		// The logo ignores taps, and its texture is bound at its center, so setLogoPoint positions
		// it by its center point.
		mLogo.setTapEnable(false);
		mLogo.setTexture(context, "logo.png",UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
		mCompass = new CompassOverlay(context, mController);
		mScaleOverlay = new ScaleOverlay(context);
	}
	
	public void setListener(MapView.OnOverlayListener listener) {
		mListener = listener;
	}
	
	public void setDrawWhenZooming(boolean bDraw) {
		mDrawWhenZooming = bDraw;
	}
	
	public boolean getDrawWhenZooming() {
		return mDrawWhenZooming;
	}
	
	/**
	 * Searches only the applied list, so an overlay that has been added but not yet drawn once is
	 * not found here.
	 */
	public MyLocationOverlay getMyLocationOverlay() {
		for (Overlay m : this.mList) {
			if (m instanceof MyLocationOverlay) {
				return (MyLocationOverlay) m;
			}
		}
		return null;
	}
	
	public void setCompassVisible(boolean visible) {
		mCompassVisible = visible;
	}
	
	// 0: none, 1: left top, 2: left bottom, 3: right top, 4: right bottom; invalid values fall back to left top
	public void setLogoPos(int pos) {
		mLogoPos = ((pos == LOGO_NONE)||(pos == MapView.LOGO_LEFT_TOP)
				||(pos == MapView.LOGO_LEFT_BOTTOM)||(pos == MapView.LOGO_RIGHT_TOP)||
				(pos == MapView.LOGO_RIGHT_BOTTOM))?pos:MapView.LOGO_LEFT_TOP;
	}
	
	public int getLogoPos(){
		return mLogoPos;
	}
	
	public TextureOverlay getDefaultOverlay(DefaultOverlayID id) {
		switch (id) {
		case Logo:
			return mLogo;
		case Compass:
			return mCompass;
		default:
			return null;
		}
	}
	
	public final List<Overlay> getList() {
		return mList;
	}
	
	/**
	 * Applies records in queued order, so an add and then a remove of the same overlay within one
	 * frame leaves it out. An add with index -1, a negative index or one past the end appends; any
	 * other index inserts and shifts later overlays up. A remove looks up the current index, calls
	 * onRemoved, and removes from the list only when that index is in range. The queue is cleared
	 * once every record has been applied.
	 */
	private void step(){
		final List<Overlay> overlays = getList();
		if(mStepList.size() == 0) {
			return;
		}
		
		for(int i = 0; i < mStepList.size(); i++) {
			OverlayRecord rec = mStepList.get(i);
			if(rec.mType == TYPE.add) {
				if(rec.mIndex < 0 || rec.mIndex > overlays.size()) {
					overlays.add(rec.mOverlay);
				}
				else {
					overlays.add(rec.mIndex, rec.mOverlay);
				}
			}
			else {
				int index = getIndex(rec.mOverlay);
				rec.mOverlay.onRemoved();
				if(index < 0 || index >= overlays.size()) {
					continue;
				}
				overlays.remove(index);
			}
		}
		
		mStepList.clear();
	}
	
	/**
	 * Returns false for null or for an overlay already in the applied list. Otherwise it queues
	 * the add under the lock, so the overlay appears on the next draw, then notifies the listener
	 * immediately, outside the lock.
	 */
	public final boolean add(Object lock, Overlay lay, int index) {
		if (lay == null)
			return false;

		
		// Scans only overlays already applied, not records still waiting in the queue.
		if (this.getIndex(lay) != -1)
			return false;

		synchronized(lock) {
			OverlayRecord rec = new OverlayRecord();
			rec.mOverlay = lay;
			rec.mType = TYPE.add;
			rec.mIndex = index;
			mStepList.add(rec);
		}
		
		if (mListener != null) {
			mListener.onAddOverlay(lay);
		}
		
		return true;
	}

	/**
	 * Same as the indexed add, but queues index -1, so step appends the overlay to the end.
	 */
	public final boolean add(Object lock, Overlay lay) {
		if (lay == null)
			return false;

		
		if (this.getIndex(lay) != -1)
			return false;

		synchronized(lock) {
			OverlayRecord rec = new OverlayRecord();
			rec.mOverlay = lay;
			rec.mType = TYPE.add;
			rec.mIndex = -1;
			mStepList.add(rec);
		}
		
		if (mListener != null) {
			mListener.onAddOverlay(lay);
		}
		
		return true;
	}
	
	/**
	 * Does not check membership: any non-null overlay is queued, the listener is told at once, and
	 * the result is true.
	 */
	public final boolean remove(Object lock, Overlay lay) {
		if (lay == null)
			return false;

		
		synchronized(lock) {
			OverlayRecord rec = new OverlayRecord();
			rec.mOverlay = lay;
			rec.mType = TYPE.remove;
			mStepList.add(rec);
		}
		
		if (mListener != null) {
			mListener.onRemoveOverlay(lay);
		}

		return true;
	}

	/**
	 * Queues one remove per overlay currently in the applied list and returns whether there was at
	 * least one; the listener is not called here.
	 */
	public final boolean removeAll(Object lock) {
		int num = 0;
		synchronized(lock) {
			final List<Overlay> overlays = getList();
			for(int i = 0; i < overlays.size(); i++) {
				OverlayRecord rec = new OverlayRecord();
				rec.mOverlay = overlays.get(i);
				rec.mType = TYPE.remove;
				mStepList.add(rec);
				num++;
			}
			return (num>0);
		}
	}
	
	/**
	 * Compares with equals, so any overlay equal to lay counts as a match; returns -1 for null, an
	 * empty list or no match.
	 */
	public final int getIndex(Overlay lay) {
		if (lay == null)
			return -1;

		final List<Overlay> overlays = getList();
		if (overlays.size() == 0)
			return -1;

		for (int i = 0; i < overlays.size(); i++) {
			if (overlays.get(i).equals(lay))
				return i;
		}

		return -1;
	}

	/**
	 * Applies pending changes first so the frame reflects them, then lays out the built-ins, then
	 * draws the scale bar, logo and compass. User overlays come after in list order, so later ones
	 * paint over earlier ones, and everything sits between the text and drawable managers' begin
	 * and end calls.
	 */
	protected void draw(GL10 gl) {
		// 应用挂起的添加、删除操作
		step();

		// 更新关键点
		updateOverlayPos();
		
		RenderManager.mTextManager.beginDraw();
		RenderManager.mDrawableManager.beginDraw();
		mScaleOverlay.draw(gl, mMapView, false);
		if(mLogoPos != LOGO_NONE)  {
			mLogo.draw(gl, mMapView, false); 
		}
		
		if(mCompassVisible)
		{
			mCompass.draw(gl, mMapView, false);
		}
		
		for (Overlay overlay : mList) {
			if(!overlay.isVisible()){
				continue;
			}
			// Each visible overlay gets two passes, first with the flag true and then false,
			// before the next overlay is drawn.
			overlay.draw(gl, mMapView, true,System.currentTimeMillis());
			overlay.draw(gl, mMapView, false,System.currentTimeMillis());
		}
		RenderManager.mTextManager.endDraw();	
		RenderManager.mDrawableManager.endDraw();
	}
	
	/**
	 * The compass sits at the top-left of the overlay rect and the scale bar at its bottom-left,
	 * each shifted by the logo height plus margin when the logo shares that corner. Example:
	 * margin 10 and logo height 40 at left top put the compass at (10, 60).
	 */
	private void updateOverlayPos() {
		Rect rect  = getOverlayRect();
		int margin = getOverlayMargin();
		
		setLogoPoint(rect);
		int x = 0, y = 0;
		x = rect.left;
		y = rect.top;
		// logo at left top: compass goes below it
		if(mLogoPos == MapView.LOGO_LEFT_TOP) {
			y += mLogo.getHeight() + margin;
		}
		mCompass.setRotatePoint(x, y);
		
		x = rect.left;
		y = rect.bottom;
		// logo at left bottom: scale bar goes above it
		if(mLogoPos == MapView.LOGO_LEFT_BOTTOM) {
			y -= mLogo.getHeight() + margin;
		}
		mScaleOverlay.setPoint(x,y);
	}
	
	/**
	 * Converts the corner choice into the logo's center. Example: a 100x40 texture at left top in
	 * a rect starting at (10,10) gives center (60,30). For LOGO_NONE the center becomes (0,0), but
	 * draw skips the logo then.
	 */
	private void setLogoPoint(Rect rect) {
		int width = this.mLogo.getTexture().getWidth();
		int height = this.mLogo.getTexture().getHeight();
		int cx = 0, cy = 0;
		switch(this.mLogoPos) {
		case MapView.LOGO_LEFT_TOP: // left top
			cx = rect.left + width / 2;
			cy = rect.top + height / 2;
			break;
		case MapView.LOGO_LEFT_BOTTOM: // left bottom
			cx = rect.left + width / 2;
			cy = rect.bottom - height / 2;
			break;
		case MapView.LOGO_RIGHT_TOP: // right top
			cx = rect.right - width / 2;
			cy = rect.top + height / 2;
			break;
		case MapView.LOGO_RIGHT_BOTTOM: // right bottom, kept above visible zoom controls
			cx = rect.right - width / 2;
			cy = rect.bottom - height / 2;
			View zoomCtrl = mMapView.getZoomControls();
			if(zoomCtrl != null)
			{
				if(zoomCtrl.getVisibility() == View.VISIBLE)
				{
					int top = zoomCtrl.getTop();
					int margin = (int)(MARGIN * mDensity);
					// Example: zoom controls with top 1000, margin 10 and logo height 40 give cy =
					// 1000 - 10 - 20 = 970, just above the controls.
					cy = top - margin - height / 2;
				}
			}
			break;
		default:
			break;
		}
		this.mLogo.setCenterPoint(cx, cy);
	}
	public int getOverlayMargin() {
		return (int)(MARGIN * mDensity);
	}
	/**
	 * The controller's map size inset by the scaled margin on every side, e.g. 720x1280 at density
	 * 2.0 gives (10, 10, 710, 1270).
	 */
	public Rect getOverlayRect() {
		int margin = (int) (this.MARGIN * mDensity);
		Rect rect = new Rect(margin, margin, mController.getWidth() - margin, mController.getHeight() - margin);
		return rect;
	}
	/**
	 * A listener-supplied bound wins; with no listener, or when it returns null, the margin-inset
	 * map rect is used.
	 */
	public Rect getVisibilityBound() {
		if(mListener != null) {
			Rect rect = mListener.onOverlayVisibilityBound();
			if(rect != null) {
				return rect;
			}
		}
		return getOverlayRect();
	}
	
	
	/**
	 * Offers the key to visible overlays from top to bottom and stops at the first that consumes
	 * it; the built-in overlays never see keys.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		int size = mList.size();
		for (int i = size - 1; i >= 0; i--) {
			Overlay overlay = mList.get(i);
			if(!overlay.isVisible()){
				continue;
			}
			boolean consumed =  overlay.onKeyDown(keyCode, keyevent, this.mMapView);
			if(consumed) {
				return true;
			}
		}
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent keyevent) {
		int size = mList.size();
		for (int i = size - 1; i >= 0; i--) {
			Overlay overlay = mList.get(i);
			if(!overlay.isVisible()){
				continue;
			}
			boolean consumed =  overlay.onKeyUp(keyCode, keyevent, this.mMapView);
			if(consumed) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Converts the tap pixel to a map coordinate once and offers it top-down. The listener is told
	 * which overlay consumed it, or null when none did. If the compass consumes it, the listener
	 * is not called at all.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		Point point = new Point((int)e.getX(), (int)e.getY());
		GeoPoint geoPoint = mMapView.getProjection().fromPixels(point.x, point.y);
		
		int size = mList.size();
		for (int i = size - 1; i >= 0; i--) {
			Overlay overlay = mList.get(i);
			if(!overlay.isVisible()){
				continue;
			}
			boolean consumed = overlay.onTap(geoPoint, this.mMapView);
			if(consumed) {
				if (mListener != null) {
					mListener.onTouchOverlayUp(point, overlay);
				}
				return true;
			}
		}
		
		if(this.mCompass.onTap(geoPoint, this.mMapView)) {
			return true;
		}
		
		if (mListener != null) {
			mListener.onTouchOverlayUp(point, null);
		}
		
		return false;
	}
	
	/**
	 * Same routing as a single tap: overlays first, then the compass, then the listener with null
	 * when nothing consumed the press.
	 */
	public boolean onLongPress(MotionEvent e) {
		Point point = new Point((int)e.getX(), (int)e.getY());
		GeoPoint geoPoint = mMapView.getProjection().fromPixels(point.x, point.y);
		
		int size = mList.size();
		for (int i = size - 1; i >= 0; i--) {
			Overlay overlay = mList.get(i);
			if(!overlay.isVisible()){
				continue;
			}
			boolean consumed = overlay.onLongPress(geoPoint, this.mMapView);
			if(consumed) {
				if (mListener != null) {
					mListener.onTouchOverlayLongPress(point, overlay);
				}
				return true;
			}
		}
		
		if(this.mCompass.onLongPress(geoPoint, this.mMapView)) {
			return true;
		}

		if (mListener != null) {
			mListener.onTouchOverlayLongPress(point, null);
		}
		
		return false;
	}
	
	/**
	 * Raw touch events go top-down to visible overlays, then to the compass; the listener is not
	 * notified.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = mList.size() - 1; i >= 0; i--) {
			Overlay overlay = mList.get(i);
			if(!overlay.isVisible()){
				continue;
			}
			if (overlay.onTouchEvent(event, this.mMapView)) {
				return true;
			}
		}
		if(this.mCompass.onTouchEvent(event, this.mMapView)) {
			return true;
		}
		return false;
	}
}
