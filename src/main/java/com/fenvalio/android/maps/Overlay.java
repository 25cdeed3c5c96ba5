package com.fenvalio.android.maps;

import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * 覆盖物基类
 * Base of everything drawn over the map. TileOverlays draws each overlay twice per frame (shadow
 * pass, then normal pass) on the GL thread and hands it touch and key input from the top-most
 * overlay down; every handler here consumes nothing, so subclasses override what they need.
 */
public abstract class Overlay {

	/**
	 * Overlays that can snap a screen point to one of their items.
	 */
	public interface Snappable {
		/**
		 * @param x screen x of the point to snap
		 * @param y screen y of the point to snap
		 * @param snapPoint receives the item's screen position when it snaps
		 * @return true when an item was found near the point
		 */
		boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView);
	}

	public Overlay() {
	}

	/**
	 * 绘制覆盖物. Called once with shadow true and once with shadow false per frame.
	 */
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
	}

	/**
	 * Timed variant used by TileOverlays; by default it draws through the three-argument draw and
	 * returns false.
	 */
	public boolean draw(GL10 gl, MapView mapView, boolean shadow, long when) {
		// The frame time is ignored here, and false is returned whatever draw did.
		draw(gl, mapView, shadow);
		return false;
	}

	/**
	 * 点击. Return true to consume the tap.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}

	/**
	 * 长按. Return true to consume the long press.
	 */
	public boolean onLongPress(GeoPoint p, MapView mapView) {
		return false;
	}

	/**
	 * The default consumes nothing. Subclasses return true only for events they handle.
	 */
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * The default consumes nothing, just like onKeyUp.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event, MapView mapView) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Called when the overlay leaves the map (also for a remove of an overlay that was never
	 * added); subclasses release their textures here.
	 */
	public void onRemoved() {
	}

	/**
	 * Hidden overlays are skipped for drawing and input. Nothing in the SDK hides an overlay, so
	 * every overlay is visible.
	 */
	public boolean isVisible() {
		// Drawing and input skip only overlays that return false here.
		return true;
	}
}
