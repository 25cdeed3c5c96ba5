/*
 * Turns public map commands (animate, center, scroll, zoom, fit to bounds and D-pad keys) into
 * calls on the core Controller taken from the map view's TileView, converting GeoPoint values to
 * the PointF form that core uses. Before most moves, checkMove clears the LocationService follow
 * flag, so a user-driven move switches location following to manual; a move onto the exact current
 * location point leaves following on. Calls that may change the zoom level compare it before and
 * after and refresh the zoom widget through updateZoomControl. The constructor reads the
 * controller and projection from the TileView once, so the view's TileView must already exist when
 * this is built.
 */
package com.fenvalio.android.maps;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.fenvalio.android.core.LocationService;
import com.fenvalio.android.core.TileView;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.GeoPointEx;
import com.fenvalio.maps.Map.Controller;

public class MapController {
	private MapView mMapView = null;// 地图控件
	/**
	 * Core map controller, cached at construction; every move, zoom and bound call is forwarded to
	 * it.
	 */
	private Controller mController = null;// Map内核
	/**
	 * Projection handed to the core scrollBy so it can turn pixel offsets into map movement.
	 */
	private GLProject mGlProject;

	public MapController(MapView map) {
		this.mMapView = map;

		this.mController = map.getTileView().getController();
		this.mGlProject = map.getTileView().getGLProject();
	}
	
	// ===========================================================================
	// Constants
	private final static int MOVE_STEP = 50; // 按下键时移动步长
	// ===========================================================================
	// Methods

	// ---------------------------------------------------------------------------
	// 检测是否改变还原定位状态
	private boolean checkMove(GeoPoint geodes) {
		// A null location point falls through to the unconditional check below.
		GeoPoint location = mMapView.getLocationService().getLocationPoint();
		if (location != null && location.equals(geodes)) {
			// 如果位置相同，就不用触发跟随事件
			return false;
		}
		// Any other target ends following. For example, animating to the current location point
		// returns false above and keeps the follow flag set.
		return this.checkMove();
	}

	// ---------------------------------------------------------------------------
	// 检测是否改变还原定位状态
	private boolean checkMove() {
		LocationService locationService = mMapView.getLocationService();
		// 如果检测到是自动跟随状态,那么生成手动移动事件,移动对象变为手动
		if (locationService.getFollowFlag()) {
			locationService.setFollowFlag(false);
		}

		return true;
	}

	// ---------------------------------------------------------------------------
	// 定位地图中心到指定地理坐标
	public void animateTo(GeoPoint point) {
		// A null target is ignored entirely, so the follow state is left unchanged too.
		if (point == null) {
			return;
		}

		PointF ptTo = GeoPointEx.GeoPoint2PoinF(point);
		// The follow flag is cleared before the core animation starts, so the state is already
		// manual when the first animation frame runs.
		this.checkMove(point); // 先改变服务状态
		this.mController.animateTo(ptTo, null, null);
	}

	// ---------------------------------------------------------------------------
	// 定位地图中心到指定地理坐标
	public void animateTo(GeoPoint point, Message message) {
		// Same flow as the one-argument form, except the Message is handed to the core as its
		// second argument and no Runnable is given.
		PointF ptTo = GeoPointEx.GeoPoint2PoinF(point);
		this.checkMove(point);
		this.mController.animateTo(ptTo, message, null);
	}

	// ---------------------------------------------------------------------------
	// 定位地图中心到指定地理坐标
	public void animateTo(GeoPoint point, Runnable runnable) {
		// Same flow again, this time passing the Runnable as the core's third argument and no
		// Message.
		PointF ptTo = GeoPointEx.GeoPoint2PoinF(point);
		this.checkMove(point); // 先改变服务状态
		this.mController.animateTo(ptTo, null, runnable);
	}

	// ---------------------------------------------------------------------------
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key events aimed at the map view itself are handled; events for other views return
		// false so they keep propagating.
		if (mMapView != v) {
			return false;
		}

		// 方向键
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		// Following is cleared for any key-down, including keys that reach the default branch
		// below and return false.
		this.checkMove(); // 先改变服务状态

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Each press moves MOVE_STEP pixels: left gives (-50, 0), right (50, 0), up (0,
				// -50), down (0, 50).
				this.scrollBy(-MapController.MOVE_STEP, 0);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				this.scrollBy(MapController.MOVE_STEP, 0);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				this.scrollBy(0, -MapController.MOVE_STEP);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				this.scrollBy(0, MapController.MOVE_STEP);
				break;
			default:
				// Returning false leaves non-directional keys to other handlers.
				return false;
		}

		return true;
	}

	// ---------------------------------------------------------------------------
	public void scrollBy(int xPixels, int yPixels) {
		// A zero offset is a no-op and does not clear following.
		if (xPixels == 0 && yPixels == 0) {
			return;
		}

		this.checkMove(); // 先改变服务状态
		// The core receives its own current width and height, so the scroll is measured against
		// the size the core renders at.
		this.mController.scrollBy(this.mGlProject, xPixels, yPixels, this.mController.getWidth(),
				this.mController.getHeight());
	}

	// ---------------------------------------------------------------------------
	// 设置地图中心点坐标
	public void setCenter(GeoPoint point) {
		if (point == null) {
			return;
		}

		this.checkMove(point); // 先改变服务状态
		// Passes true as the second argument, where setMapBound(GeoPoint, int) passes false for
		// the same call.
		this.mController.setMapCenter(point, true);
	}

	// ---------------------------------------------------------------------------
	// 设置地图缩放级别，如设置级别超出范围，返回有效级别。
	public int setZoom(int level) {
		// The core is only told to rescale and the widget only refreshed when the requested level
		// differs from the current one.
		int scale = this.mMapView.getZoomLevel();
		if (level != scale) {
			this.mController.setMapScale(level, true);
			this.mMapView.getTileView().updateZoomControl();
		}

		// Returns the level read back from the view rather than the argument, so the caller sees
		// the level the core actually holds after the call.
		return this.mMapView.getZoomLevel();
	}

	// ---------------------------------------------------------------------------
	// 终止动画
	public void stopAnimation(boolean toEnd) {
		this.mController.stopAnimation(toEnd);
	}

	// ---------------------------------------------------------------------------
	// 终止平移
	public void stopPanning() {
		// Re-centring on the current centre ends the pan at its present position; if the centre is
		// null, setCenter returns without doing anything.
		GeoPoint center = this.mMapView.getMapCenter();
		// This clears following; setCenter then runs checkMove(point) again on the same point.
		this.checkMove(); // 先改变服务状态
		this.setCenter(center);
	}

	// ---------------------------------------------------------------------------
	// 放大一级
	public boolean zoomIn() {
		// 在屏幕中心放大
		PointF ptCenterF = this.mController.getMapCenter();
		// The current map centre is projected to screen pixels so the one-level zoom is anchored
		// at that pixel; unlike zoomInFixing, this path never touches the follow flag.
		Projection projection = mMapView.getProjection();
		Point ptScreen = projection.toPixels(GeoPointEx.PointF2GeoPoint(ptCenterF), null);

		return this.mController.ZoomInAnimate(ptScreen.x, ptScreen.y, 1);
	}

	// ---------------------------------------------------------------------------
	// 以指定屏幕点为固定点放大
	public boolean zoomInFixing(int xPixels, int yPixels) {
		PointF ptCenterF = this.mController.getMapCenter();
		Projection projection = this.mMapView.getProjection();
		Point ptCenter = projection.toPixels(GeoPointEx.PointF2GeoPoint(ptCenterF), null);
		// Following is cleared only when the anchor differs from the centre pixel on both axes.
		// For example, with the centre at (240, 400), an anchor at (240, 100) differs only in y,
		// so following stays on.
		if (xPixels != ptCenter.x && yPixels != ptCenter.y) {
			this.checkMove(); // 先改变服务状态
		}

		return this.mController.ZoomInAnimate(xPixels, yPixels, 1);
	}

	// ---------------------------------------------------------------------------
	// 缩小一级
	public boolean zoomOut() {
		// 在屏幕中心缩小
		PointF ptCenterF = this.mController.getMapCenter();
		Projection projection = mMapView.getProjection();
		// Same centre-anchored approach as zoomIn, stepping out by one level.
		Point ptScreen = projection.toPixels(GeoPointEx.PointF2GeoPoint(ptCenterF), null);

		return this.mController.ZoomOutAnimate(ptScreen.x, ptScreen.y, 1);
	}

	// ---------------------------------------------------------------------------
	// 以指定屏幕点为固定点缩小
	public boolean zoomOutFixing(int xPixels, int yPixels) {
		PointF ptCenterF = this.mController.getMapCenter();
		Projection projection = this.mMapView.getProjection();
		Point ptCenter = projection.toPixels(GeoPointEx.PointF2GeoPoint(ptCenterF), null);
		// Same both-axes test as zoomInFixing.
		if (xPixels != ptCenter.x && yPixels != ptCenter.y) {
			this.checkMove(); // 先改变服务状态
		}

		return this.mController.ZoomOutAnimate(xPixels, yPixels, 1);
	}

	// ---------------------------------------------------------------------------
	// 改变地图范围
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		// Builds a box of the given E6 spans around the current centre and fits the view to it.
		GeoBound bound = new GeoBound(mMapView.getMapCenter(), latSpanE6, lonSpanE6);
		this.setMapBound(bound);
	}

	// ---------------------------------------------------------------------------
	// 设置地图地理范围
	public void setMapBound(GeoBound bound) {
		if (bound == null) {
			return;
		}
		
		TileView tile = mMapView.getTileView();

		// The overlays' visibility rectangle is passed to the core so the fit can account for
		// screen space that overlays use.
		Rect rcOverlay = tile.getTileOverlays().getVisibilityBound();
		// The level is captured before fitting so a change can be detected afterwards.
		int oldLevel = mMapView.getZoomLevel();
		this.checkMove(bound.mGeoCenter); // 先改变服务状态

		PointF ptCenter = GeoPointEx.GeoPoint2PoinF(bound.mGeoCenter);

		// E6 values are converted to degrees: a span of 2000000 becomes 2.0, so the box reaches
		// 1.0 on each side of the centre. Longitude is on x and latitude on y.
		float fLonSpan = bound.mLongSpanE6 / 1E6f;
		float fLatSpan = bound.mLatSpanE6 / 1E6f;
		mController.setMapViewBound(ptCenter.x - fLonSpan / 2,
				ptCenter.y - fLatSpan / 2,
				ptCenter.x + fLonSpan / 2,
				ptCenter.y + fLatSpan / 2, rcOverlay);

		int level = mMapView.getZoomLevel();
		if (level != oldLevel) {
			// 如果缩放级别变化,通知改变
			mMapView.getTileView().updateZoomControl();
		}
	}

	// ---------------------------------------------------------------------------
	// 以地理中心点和缩放级别来调整地图范围
	public void setMapBound(GeoPoint geoCenter, int level) {
		// A null centre keeps the current centre and only the level is applied; both core calls
		// pass false, unlike setCenter and setZoom.
		int oldLevel = mMapView.getZoomLevel();
		if (geoCenter != null) {
			this.checkMove(geoCenter); // 先改变服务状态
			mController.setMapCenter(geoCenter, false);
		}

		if (level != oldLevel) {
			mController.setMapScale(level, false);
			if (level != oldLevel) {
				// 如果缩放级别变化,通知改变
				mMapView.getTileView().updateZoomControl();
			}
		}

		// 需要重绘
		mMapView.invalidate();
	}
}
