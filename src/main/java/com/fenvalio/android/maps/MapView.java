/*
 * Hosts the map as an Android ViewGroup whose work is nearly all delegated to a MapViewInternal
 * built in onInit; that object owns the tile view, controller, projection, map layer, location
 * service, zoom widget and listener fields. Construction reads the API key from the manifest
 * meta-data, then creates the internal object, binds it to this view and loads its saved
 * preferences; preferences are written back when the view leaves its window. In IDE edit mode no
 * internal object is created: layout is skipped and drawing goes to a static preview routine.
 * State can be kept across recreation through a Bundle holding lat, lon and zoom. LayoutParams
 * places child views either at a geographic point or at a fixed screen pixel.
 */
package com.fenvalio.android.maps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.android.core.LocationService;
import com.fenvalio.android.core.MapViewInternal;
import com.fenvalio.android.core.TileView;
import com.fenvalio.maps.Map.MapLayer;

import java.util.List;

//  包含地图的用户界面。<MapView>该类可以通过程序化来控制创建出的用户界面，也可以通过为你的地图声明XML布局文件来创建用户界面。
//	使用<a>中的<MapView>元素创建一个地图的用户接口。这个文件指定属性来控制地图，例如中心位置和缩放级别。

public class MapView extends ViewGroup {
	// 自SDK版本的数字表示
	private final String SDK_VERSION = "tianditu android sdk 3.0";

	// 记录APIKEY
	private String API_KEY = "";

	/**
	 * Stays null in edit mode. Methods that check for null (getMapCenter, the span getters,
	 * invalidate, onDetachedFromWindow) tolerate that state; the others dereference it directly.
	 */
	private MapViewInternal mInternal;

	// ===========================================================================
	// Constants

	// ---------------------------------------------------------------------------
	// 地图图标位置常量
	// 地图图标位置-无图标
	public static final int LOGO_NONE = 0;

	// 地图图标位置-左上角
	public static final int LOGO_LEFT_TOP = 1;

	// 地图图标位置-左下角
	public static final int LOGO_LEFT_BOTTOM = 2;

	// 地图图标位置-右上角
	public static final int LOGO_RIGHT_TOP = 3;

	// 地图图标位置-右下角
	public static final int LOGO_RIGHT_BOTTOM = 4;

	
	// ===========================================================================
	// Interface

	// ---------------------------------------------------------------------------
	// 定义查询覆盖物事件接口
	public static interface OnOverlayListener {
		// 叠加物加载事件通知
		public abstract void onAddOverlay(Overlay oly);

		// 叠加物删除事件通知
		public abstract void onRemoveOverlay(Overlay oly);

		// 触笔抬起事件通知，通知给当前最上方的overlay控件。
		public abstract void onTouchOverlayUp(Point ptPixel, Overlay oly);

		// 触笔长按事件通知，通知给当前最上方的overlay控件。
		public abstract void onTouchOverlayLongPress(Point ptPixel, Overlay oly);

		// 响应Overlay可视范围变化事件通知，通知给当前最上方的overlay控件。
		public abstract Rect onOverlayVisibilityBound();
	}

	// ---------------------------------------------------------------------------
	// 如果想监听获得缩放级别变化而自己作维护工作，则需要增加此接口
	public static interface OnScaleChangeListener {
		// 缩放级别变化接口
		public abstract void onScaleChange();
	}

	// ---------------------------------------------------------------------------
	// 地图参数发生变化的回调
	public static interface OnMapParamChangeListener {

		// 当地图参数发生变化时触发
		public abstract void onMapParamChange(int type);
	}

	// ---------------------------------------------------------------------------
	// 俯仰角变化回调接口
	public static interface OnLookAngleChangeListener {

		/**
		 * setLookDownAngle passes the angle read before the change, the requested angle, and true.
		 */
		public abstract void onLookAngleChange(float oldAngle, float newAngle,
				boolean bAnima);
	}

	// ---------------------------------------------------------------------------
	// 定义截屏事件接口
	public static interface OnCaptureMapLisentner {
		// 截屏
		public abstract void onCaptureMap(Bitmap bmp);
	}

	// ---------------------------------------------------------------------------
	// 地图类型Type结构体描述类
	public static class TMapType {
		// 不支持类型
		public static final int MAP_TYPE_UNSUPPOTED = -1;

		// 卫星图类型
		public static final int MAP_TYPE_IMG = 1;

		// 平面图类型
		public static final int MAP_TYPE_VEC = 2;

		// 地形图类型
		public static final int MAP_TYPE_TERRAIN = 3;

	}

	// ---------------------------------------------------------------------------
	// 光标的绘制方式
	public enum ReticleDrawMode {
	}

	// ===========================================================================
	// Constructors
	public MapView(Context context, String mapApiKey) {
		// All three constructors end in onInit, so every way of creating the view goes through the
		// same setup.
		super(context);

		this.onInit(context);
	}

	/**
	 * Used when the view is inflated from an XML layout.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.onInit(context);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.onInit(context);
	}

	// ===========================================================================
	// Accessors

	// ---------------------------------------------------------------------------
	// 获取APIKEY
	public String getApiKey() {
		// Holds whatever readApiKey returned during onInit; it stays empty in edit mode, where
		// onInit returns before reading it.
		return API_KEY;
	}

	// ---------------------------------------------------------------------------
	// 读取APIKEY
	private String readApiKey(Context con) {
		// Any failure, such as a missing package or a null meta-data bundle, is swallowed and
		// gives an empty string. If the bundle exists but lacks the entry, getString returns null,
		// and that null is returned.
		try {
			PackageManager packageManager = con.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(con.getPackageName(),
					PackageManager.GET_META_DATA);
			String key = applicationInfo.metaData.getString("com.fenvalio.apikey");
			return key;
		} catch (Exception e) {

		}
		return "";
	}

	// ---------------------------------------------------------------------------
	/**
	 * 初始化地图控件
	 * 
	 * @param con
	 */
	private void onInit(Context con) {
		// 如果是IDE编辑模式,直接退出
		if (this.isInEditMode()) {
			// ViewGroups skip onDraw by default; clearing willNotDraw lets onDraw paint the
			// edit-mode preview.
			this.setWillNotDraw(false);
			return;
		}
		
		// The key is read before the internal object exists; every later step depends on
		// mInternal.
		API_KEY = readApiKey(con);

		this.mInternal = new MapViewInternal(con, this.SDK_VERSION);
		// The internal object is bound to this view before it loads its shared preferences.
		this.mInternal.onInit(con, this);
		this.mInternal.initSharedPreferences();
	}

	// --------------------------------------------------------------------------
	/**
	 * Activity销毁时回收数据
	 */
	public void onDestroy() {
		// Meant to be called from the host's teardown. mInternal is dereferenced without a check
		// here, so it must not run on an edit-mode instance.
		this.mInternal.onDestroy();
	}

	// ---------------------------------------------------------------------------
	/**
	 * 获取地图控制器
	 * 
	 * @return
	 */
	public MapController getController() {
		return this.mInternal.mController;
	}

	// ---------------------------------------------------------------------------
	/**
	 * 获取投影转换对象
	 * 
	 * @return
	 */
	public Projection getProjection() {
		return this.mInternal.mProjection;
	}

	// ---------------------------------------------------------------------------
	// 获取地图绘制器
	public MapViewRender getMapViewRender() {
		return this.mInternal.mMapViewRender;
	}

	// ---------------------------------------------------------------------------
	// 获取地图上层显示控制对象
	public MapLayer getMapLayer() {
		return this.mInternal.mMapLayer;
	}

	/**
	 * Package-private; MapController uses it to reach the core controller and projection.
	 */
	TileView getTileView() {
		return this.mInternal.mTileView;
	}

	/**
	 * Package-private; MapController reads and clears the follow flag through this service.
	 */
	LocationService getLocationService() {
		return this.mInternal.mLocationService;
	}

	// ---------------------------------------------------------------------------
	// 设置比例尺改变事件监听器
	public void setScaleChangeListener(OnScaleChangeListener lis) {
		// Only one listener is kept; setting a new one replaces the previous one, and null removes
		// it.
		this.mInternal.mScaleListener = lis;
	}

	// ---------------------------------------------------------------------------
	// 设置地图参数改变事件监听器
	public void setParamChangeListener(OnMapParamChangeListener lis) {
		this.mInternal.mParamchange = lis;
	}

	// ===========================================================================
	// Methods

	// ---------------------------------------------------------------------------
	// 设置叠加物事件接口对象
	/**
	 * 设置OverlayListener参数
	 * 
	 * @param lis
	 *            类型OnOverlayListener
	 */
	public void setOverlayListener(OnOverlayListener lis) {
		// Unlike the other listener setters, this one is stored on the tile view's overlay
		// collection rather than on the internal object.
		this.mInternal.mTileView.getTileOverlays().setListener(lis);
	}

	// ---------------------------------------------------------------------------
	// 设置俯仰角变化事件监听器
	public void setLookDownAngelListener(OnLookAngleChangeListener lis) {
		this.mInternal.mLookAngleListener = lis;
	}

	// ---------------------------------------------------------------------------
	// 恢复保存的显示数据
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Bundle.getInt yields 0 for a missing key, and the centre is applied only when both
		// values are non-zero. For example, lat 0 with lon 116000000 leaves the centre unchanged.
		int latE6 = savedInstanceState.getInt("lat");
		int lonE6 = savedInstanceState.getInt("lon");
		if (latE6 != 0 && lonE6 != 0) {
			this.getController().setCenter(new GeoPoint(latE6, lonE6));
		}

		// The saved zoom is clamped to the current minimum and maximum before use; a missing zoom
		// reads as 0 and is raised to the minimum.
		int nZoom = savedInstanceState.getInt("zoom");
		if (nZoom < this.getMinZoomLevel()) {
			nZoom = this.getMinZoomLevel();
		}
		if (nZoom > this.getMaxZoomLevel()) {
			nZoom = this.getMaxZoomLevel();
		}

		// Going through the controller also refreshes the zoom widget if the level changes.
		this.getController().setZoom(nZoom);
	}

	// ---------------------------------------------------------------------------
	// 保存当前的显示数据
	public void onSaveInstanceState(Bundle inState) {
		GeoPoint localGeoPoint = getMapCenter();
		// The keys written here match the ones onRestoreInstanceState reads.
		inState.putInt("lat", localGeoPoint.getLatitudeE6());
		inState.putInt("lon", localGeoPoint.getLongitudeE6());
		inState.putInt("zoom", this.getZoomLevel());
	}

	// ---------------------------------------------------------------------------
	// 预请求
	public void preLoad() {

	}

	// ---------------------------------------------------------------------------
	// 窗口脱离
	@Override
	protected void onDetachedFromWindow() {
		if (this.mInternal != null) {
			// Preferences are saved before the superclass detaches; in edit mode there is no
			// internal object, so nothing is saved.
			this.mInternal.saveSharedPreferences();
		}

		super.onDetachedFromWindow();
	}

	// ---------------------------------------------------------------------------
	// Called from the draw method to draw the map.
	protected void onDraw(Canvas canvas) {
		// 如果是编辑模式,就在这儿渲染
		if (this.isInEditMode()) {
			// In edit mode the static preview routine draws onto the canvas; at runtime the map
			// itself is rendered by the tile view.
			MapViewInternal.onDrawPre(this, canvas);
			return;
		}

		super.onDraw(canvas);
	}

	// ---------------------------------------------------------------------------
	// 焦点发生变化
	@Override
	public void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	// ---------------------------------------------------------------------------
	// 布局子窗口
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// 如果是编辑模式,直接退出
		if (this.isInEditMode()) {
			// In edit mode there is no internal object to lay out children with.
			return;
		}
				
		mInternal.onLayoutMapView(this, changed, left, top, right, bottom);
	}

	// ---------------------------------------------------------------------------
	// 窗口尺寸发生变化
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	// ---------------------------------------------------------------------------
	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	// ---------------------------------------------------------------------------
	// 获取地图中心点
	public GeoPoint getMapCenter() {
		if (this.mInternal != null) {
			// Returns null when there is no internal object; the two span getters below return 0
			// in that case.
			return this.mInternal.getMapCenter();
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	// 获取地图纬度跨度E6格式
	public int getLatitudeSpan() {
		if (this.mInternal != null) {
			return this.mInternal.getLatitudeSpan();
		}
		return 0;
	}

	// ---------------------------------------------------------------------------
	// 获取地图经度跨度E6格式
	public int getLongitudeSpan() {
		if (this.mInternal != null) {
			return this.mInternal.getLongitudeSpan();
		}
		return 0;
	}

	// ---------------------------------------------------------------------------
	// 获取地图旋转角度
	public float getMapRotation() {
		float rotate = 0;
		// Reports 0 when no tile view exists.
		if (mInternal.mTileView != null) {
			rotate = mInternal.mTileView.getController().GetMapRotate();
		}
		return rotate;
	}

	// ---------------------------------------------------------------------------
	// 设置地图旋转角度
	public void setMapRotation(float fRotate) {
		if (mInternal.mTileView != null) {
			mInternal.mTileView.getController().SetMapRotate(fRotate, true);
		}
	}

	// ---------------------------------------------------------------------------
	// 获取当前地图俯仰角度
	public float getLookDownAngle() {
		return mInternal.mTileView.getController().GetMapLookDownAngle();
	}

	// ---------------------------------------------------------------------------
	// 设置地图俯仰角度
	public void setLookDownAngle(float angle) {
		// The angle before the change is read first so it can be passed to the listener. Nothing
		// happens, and no callback fires, when the requested angle equals the current one.
		float curAngle = getLookDownAngle();
		if (mInternal.mTileView != null && curAngle != angle) {
			mInternal.mTileView.getController().SetMapLookDownAngle(angle, true);

			// 回调俯仰角变化
			if (mInternal.mLookAngleListener != null) {
				mInternal.mLookAngleListener.onLookAngleChange(curAngle, angle, true);
			}

		}
	}

	// ---------------------------------------------------------------------------
	// 获取地图缩放级别最大级别
	public int getMaxZoomLevel() {
		// Limits are read from the core controller, while the setters below go through the
		// internal object.
		return this.mInternal.mTileView.getController().GetMapMaxScale();
	}

	// ---------------------------------------------------------------------------
	// 设置地图缩放级别最大级别
	public void setMaxZoomLevel(int value) {
		this.mInternal.setMaxZoomLevel(value);
	}

	// ---------------------------------------------------------------------------
	// 获取地图缩放级别最小级别
	public int getMinZoomLevel() {
		return this.mInternal.mTileView.getController().GetMapMinScale();
	}

	// ---------------------------------------------------------------------------
	// 设置地图缩放级别最小级别
	public void setMinZoomLevel(int value) {
		this.mInternal.setMinZoomLevel(value);
	}

	// ---------------------------------------------------------------------------
	// 获取当前地图缩放级别
	public int getZoomLevel() {
		return this.mInternal.mTileView.getController().getMapScale();
	}

	// ---------------------------------------------------------------------------
	// 使地图缩放控制可见
	public void displayZoomControls(boolean takeFocus) {
		// Shows the built-in zoom controls, then, if asked, gives focus to the zoom child.
		setBuiltInZoomControls(true);

		if (takeFocus) {
			requestChildFocus(this.mInternal.mZoom, this.mInternal.mZoom);
		}
	}

	// ---------------------------------------------------------------------------
	// Sets whether this MapView should display the built-in zoom controls.
	public void setBuiltInZoomControls(boolean on) {
		// Returns early when the visibility already matches. Turning the controls off uses
		// INVISIBLE, which keeps their layout space.
		int visible = on ? View.VISIBLE : View.INVISIBLE;
		if (visible == this.mInternal.mZoom.getVisibility()) {
			return;
		}

		// 设置内置缩放控件是否可见
		this.mInternal.mZoom.setVisibility(visible);

		// 重绘
		this.mInternal.mTileView.requestRender();
	}

	// ---------------------------------------------------------------------------
	// 获取内置的缩放控制（图标）
	@Deprecated
	public View getZoomControls() {
		return this.mInternal.mZoom;
	}

	// ---------------------------------------------------------------------------
	// 是否缩放时绘制叠加物。
	public void setDrawOverlayWhenZooming(boolean on) {
		this.mInternal.mTileView.getTileOverlays().setDrawWhenZooming(on);
	}

	// ---------------------------------------------------------------------------
	// 获取叠加物列表。
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Deprecated
	public final List<Overlay> getOverlays() {
		// Returns the overlay collection's raw list with an unchecked cast to List<Overlay>.
		final List list = this.mInternal.mTileView.getTileOverlays()
				.getList();
		return list;
	}

	// 在指定index位置增加一个叠加物。
	public final void addOverlay(Overlay oly, int index) {
		// The overlay is added under the tile view's lock, and a render is requested only when the
		// add reports a change; the other overlay mutators below follow the same pattern.
		if (this.mInternal.mTileView.getTileOverlays().add(
				this.mInternal.mTileView.getLock(), oly, index)) {
			this.mInternal.mTileView.requestRender();
		}
	}

	// ---------------------------------------------------------------------------
	// 增加一个叠加物。
	public final void addOverlay(Overlay oly) {
		if (this.mInternal.mTileView.getTileOverlays().add(
				this.mInternal.mTileView.getLock(), oly)) {
			this.mInternal.mTileView.requestRender();
		}
	}

	// ---------------------------------------------------------------------------
	// 移除一个叠加物。
	public final void removeOverlay(Overlay oly) {
		if (this.mInternal.mTileView.getTileOverlays().remove(
				this.mInternal.mTileView.getLock(), oly)) {
			this.mInternal.mTileView.requestRender();
		}
	}

	// ---------------------------------------------------------------------------
	// 移除所有叠加物。
	public final void removeAllOverlay() {
		if (this.mInternal.mTileView.getTileOverlays().removeAll(
				this.mInternal.mTileView.getLock())) {
			this.mInternal.mTileView.requestRender();
		}
	}

	// ---------------------------------------------------------------------------
	// 获取叠加物index。
	public final int getOverlayIndex(Overlay oly) {
		return this.mInternal.mTileView.getTileOverlays().getIndex(
				oly);
	}

	// ---------------------------------------------------------------------------
	/**
	 * 设置双击操作是否响应内部缩放
	 * 
	 * @param isEnable
	 */
	public void setDoubleTapEnable(boolean isEnable) {
		this.mInternal.mTileView.setDoubleTapEnable(isEnable);
	}

	// ---------------------------------------------------------------------------
	// 获取双击操作响应
	/**
	 * 双击地图，操作默认为响应内部放大功能，若isDoubleTapEnable=
	 * false将不执行内部放大功能，返回双击消息供用户自行处理
	 */
	public boolean getDoubleEnable() {
		// The tile view keeps this flag; see setDoubleTapEnable.
		return this.mInternal.mTileView.getDoubleEnable();
	}

	// ---------------------------------------------------------------------------
	// Returns the current map type, as an integer.
	public int getMapType() {
		return this.mInternal.getMapType();
	}

	// ---------------------------------------------------------------------------
	// Sets the current map type. The possible values are: MAP_TYPE_IMG(1)
	// MAP_TYPE_VEC(2)
	public void setMapType(int type) {
		this.mInternal.setMapType(type);
	}

	// ---------------------------------------------------------------------------
	// 是否显示卫星地图
	public boolean isSatellite() {
		// True only for MAP_TYPE_IMG, so a terrain map also reads as not satellite.
		return (getMapType() == TMapType.MAP_TYPE_IMG);
	}

	// ---------------------------------------------------------------------------
	// 显示卫星地图
	public void setSatellite(boolean on) {
		if (on) {
			// Passing false always selects MAP_TYPE_VEC, never terrain.
			setMapType(TMapType.MAP_TYPE_IMG);
		} else {
			setMapType(TMapType.MAP_TYPE_VEC);
		}
	}

	// ---------------------------------------------------------------------------
	// 获取地图是否显示地名
	/**
	 * 获取地图是否显示地名
	 * 
	 * @return boolean类型
	 */
	public boolean isPlaceNameShow() {
		return this.mInternal.mMapLayer.getNameTypeShow();
	}

	// ---------------------------------------------------------------------------
	// 设置是否显示地名
	/**
	 * 设置地图显示或隐藏地名
	 * 
	 * @param on
	 */
	public void setPlaceName(boolean on) {
		// The layer is changed and a render requested only when the setting actually differs.
		if (mInternal.mMapLayer.getNameTypeShow() != on) {
			mInternal.mMapLayer.setNameType(on);
			this.invalidate();
		}
	}

	// ---------------------------------------------------------------------------
	// 获取街景图层是否显示
	public boolean isStreetView() {
		// Always returns false.
		return false;
	}

	// ---------------------------------------------------------------------------
	// 设置街景图层是否显示
	public void setStreetView(boolean on) {

	}

	// ---------------------------------------------------------------------------
	// 获取实时路况是否显示
	/**
	 * 获取实时路况是否显示
	 * 
	 * @return boolean 类型
	 */
	public boolean isTraffic() {
		// Always returns false.
		return false;
	}

	// ---------------------------------------------------------------------------
	// 设置是否显示实时路况
	/**
	 * 设置显示或隐藏实时路况
	 * 
	 * @param on
	 */
	public void setTraffic(boolean on) {

	}

	// ---------------------------------------------------------------------------
	/**
	 * 获取地图缓存路径
	 * 
	 * @return String 地图缓存路径
	 */
	public String getCachePath() {
		return this.mInternal.mTileView.getMapCachePath();
	}

	// ---------------------------------------------------------------------------
	/**
	 * 设置地图缓存路径
	 * 
	 * @param cachePath
	 *            地图缓存路径
	 */
	public boolean setCachePath(String cachePath) {
		return this.mInternal.mTileView.setMapCachePath(cachePath);
	}

	// ---------------------------------------------------------------------------
	/**
	 * 获取地图缓存大小
	 * 
	 * @return int
	 */
	public int getCacheSize() {
		return this.mInternal.mTileView.GetCacheSize();
	}

	// ---------------------------------------------------------------------------
	/**
	 * 清除地图缓存
	 * 
	 */
	public void removeCache() {
		this.mInternal.mTileView.RemoveCache();
	}

	// ---------------------------------------------------------------------------
	// Sets logo Position
	// value LOGO_NONE 不显示地图标志（天地图logo）
	// value LOGO_LEFT_TOP 地图标志显示在地图左上角（天地图logo）
	// value LOGO_LEFT_BOTTOM 地图标志显示在地图左下角（天地图logo）
	// value LOGO_RIGHT_TOP 地图标志显示在地图右上角（天地图logo）
	// value LOGO_RIGHT_BOTTOM 地图标志显示在地图右下角（天地图logo）
	/**
	 * 调整地图标志到底图到指定位置
	 * 
	 */
	public void setLogoPos(int value) {
		// A render is requested right after the logo moves so it shows at once; setCompassVisible
		// works the same way.
		this.mInternal.mTileView.getTileOverlays().setLogoPos(value);
		this.mInternal.mTileView.requestRender();
	}

	// ---------------------------------------------------------------------------
	/**
	 * 显示或隐藏指南针
	 * 
	 * @param visible
	 *            false：隐藏 true:显示
	 */
	public void setCompassVisible(boolean visible) {
		this.mInternal.mTileView.getTileOverlays().setCompassVisible(visible);
		this.mInternal.mTileView.requestRender();
	}

	// ---------------------------------------------------------------------------
	/**
	 * 是否可以设置地图旋转
	 * 
	 * @param canRotate
	 *            ：是否可以旋转
	 */
	public void enableRotate(boolean canRotate) {
		this.mInternal.mTileView.getController().enableRotate(canRotate);
	}

	// ---------------------------------------------------------------------------
	/**
	 * 获取当前显示的地图
	 * 
	 * @param captureListener
	 *            截屏回调
	 */
	public void captureMap(OnCaptureMapLisentner captureListener) {
		// The listener is stored on the internal object before the tile view is flagged to save a
		// bitmap and a render is requested; a second call replaces the stored listener.
		this.mInternal.mCaptureMapListener = captureListener;
		this.mInternal.mTileView.SetSaveBmp();
		this.mInternal.mTileView.requestRender();
	}

	// ---------------------------------------------------------------------------
	// 强制设置地图控件是否带有光标
	public void setReticleDrawMode(ReticleDrawMode mode) {
		return;
	}

	// ---------------------------------------------------------------------------
	// SDCARD是否存在
	public void changeSDCardStatus(boolean bExist) {
		this.mInternal.mTileView.changeSDCardStatus(bExist);
	}

	// ---------------------------------------------------------------------------
	// Wifi是否连接
	public void changeWifiStatus(boolean bConnect) {
		this.mInternal.mTileView.changeWifiStatus(bConnect);
	}

	// ---------------------------------------------------------------------------
	// 刷新
	@Override
	public void invalidate() {
		// Overrides View.invalidate without calling super: it only requests a tile view render and
		// does nothing when the internal object or tile view is absent.
		if (this.mInternal != null) {
			if (this.mInternal.mTileView != null) {
				this.mInternal.mTileView.requestRender();// 只请求地图视图重绘
			}
		}
	}

	// ---------------------------------------------------------------------------
	// 是否能将中点设置在此控件上
	/**
	 * 是否能将中点设置在此控件上
	 * 
	 * @return
	 */
	public boolean canCoverCenter() {
		return true;
	}

	// ---------------------------------------------------------------------------
	// 检查生成的LayoutParams是否正确
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Validation is delegated to a static check on MapViewInternal.
		return MapViewInternal.checkLayoutParams(p);
	}

	// ---------------------------------------------------------------------------
	// 生成默认的LayoutParams
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return super.generateDefaultLayoutParams();

	}

	// ---------------------------------------------------------------------------
	// 生成新的LayoutParams
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML receive MapView.LayoutParams, so their alignment, point and
		// mode fields exist even though attrs only fill in width and height.
		return new MapView.LayoutParams(getContext(), attrs);
	}

	// ---------------------------------------------------------------------------
	// 生成新的LayoutParams
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MapView.LayoutParams(p);
	}

	// ---------------------------------------------------------------------------
	// 当前加载的模版是否是归属WebMercator
	/**
	 * 当前加载的模版是否是归属WebMercator
	 * 
	 * @return boolean
	 */
	public boolean isWebMercatorCRS() {
		return this.mInternal.isWebMercatorCRS();
	}

	// ---------------------------------------------------------------------------
	// 切换坐标系为天地图模版坐标系
	/**
	 * 切换坐标系为天地图模版坐标系 如果切换到模版坐标系直接加载瓦片，如果切换到瓦片坐标系重新加载底图，并重新定位Overlay
	 */
	public void toggleCoordinateSys() {
		this.mInternal.toggleCoordinateSys();
	}

	// ---------------------------------------------------------------------------
	// 设置是否是矢量切片
	/**
	 * 设置是矢量切片还是图片切片
	 * 
	 * @param bDrawVector
	 */
	public void setVectorDrawTile(boolean bDrawVector) {
		this.mInternal.setVectorDrawTile(bDrawVector);
	}

	// ---------------------------------------------------------------------------
	// 当前是否是矢量切片
	/**
	 * 获取当前是矢量切片还是图片切片
	 * 
	 * @return
	 */
	public boolean getVectorDrawTile() {
		return this.mInternal.getVectorDrawTile();
	}

	// ---------------------------------------------------------------------------
	// 是否使用私有切片服务
	/**
	 * 当前切片服务是否不同于原始切片服务
	 * 
	 * @return
	 */
	public boolean isCustomTileService() {
		// Compares the current tile service address with the origin one; any difference counts as
		// custom.
		String originTileService = LoadServicesURL.getTileServiceOrigin();
		String customTileService = LoadServicesURL.getTileService();

		return !customTileService.equals(originTileService);
	}

	// ---------------------------------------------------------------------------
	// 修改TS，使用私有切片
	/**
	 * 修改TS，使用私有切片
	 * 
	 * @param sTS
	 */
	public void setCustomTileService(String sTS) {
		// 保存用户指定TS
		LoadServicesURL.setTileService(sTS);

		// 如果是加载私有
		if (this.isCustomTileService()) {
			// Switching to a custom service turns on vector tiles. Setting the origin address
			// again leaves the vector setting unchanged.
			this.setVectorDrawTile(true);
		}
	}

	// ===========================================================================
	// Static Classes

	// ---------------------------------------------------------------------------
	// 设置地图显示位置的参数
	public static class LayoutParams extends ViewGroup.LayoutParams {
		// 对齐方式，参数为对控件的对齐
		// 如果浮动方式是屏幕模式左上顶部为坐标，如果是地图模式以地图左上角为坐标
		/** 顶部靠左 */
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		/** 顶部 */
		public static final int TOP = Gravity.TOP;
		/** 右边 */
		public static final int RIGHT = Gravity.RIGHT;
		/** 水平居中 */
		public static final int CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
		/** 竖直居中(参数为对控件对齐) */
		public static final int CENTER_VERTICAL = Gravity.CENTER_VERTICAL;
		/** 居中中间 */
		public static final int CENTER = Gravity.CENTER;
		/** 底部 */
		public static final int BOTTOM = Gravity.BOTTOM;
		/** 底部居中 */
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | CENTER_HORIZONTAL;
		/** 左边 */
		public static final int LEFT = Gravity.LEFT;
		
		/** 对齐方式 默认为TOP_LEFT */
		public int alignment = LayoutParams.TOP_LEFT;

		/** 地理坐标,MODE_MAP时有用 */
		public GeoPoint point = null;

		/** 偏移屏幕坐标 */
		public int x = 0;
		/**
		 * Pixel offsets, applied from the geographic point in MODE_MAP or measured from the view's
		 * top-left corner in MODE_VIEW.
		 */
		public int y = 0;

		/** 当前浮动模式，默认为MapMode模式 */
		public int mode = LayoutParams.MODE_MAP;

		/** 以地图绝对坐标(经纬度方式)的浮动模式 */
		static public final int MODE_MAP = 0;

		/** 以屏幕绝对位置(象素)为规则的浮动模式,(屏幕左上角坐标为0,0) */
		static public final int MODE_VIEW = 1;

		/**
		 * Anchors the child at a geographic point with zero pixel offset.
		 */
		public LayoutParams(int w, int h, GeoPoint point, int alignment) {
			this(w, h, point, 0, 0, alignment);
		}

		public LayoutParams(int w, int h, GeoPoint point, int offset_x, int offset_y, int alignment) {
			super(w, h);

			this.point = point;
			this.x = offset_x;
			this.y = offset_y;
			this.alignment = alignment;

			// Any constructor that takes a GeoPoint sets MODE_MAP.
			this.mode = MODE_MAP;
		}

		public LayoutParams(int w, int h, int x, int y, int alignment) {
			super(w, h);

			this.x = x;
			this.y = y;
			this.alignment = alignment;

			// Pixel placement; point stays null because MODE_VIEW does not use it.
			this.mode = MODE_VIEW;
		}

		public LayoutParams(Context con, AttributeSet attrs) {
			// Only the base width and height come from attrs; alignment stays TOP_LEFT, mode
			// MODE_MAP and point null.
			super(con, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			// The base copy constructor copies only width and height, so alignment, point, offsets
			// and mode keep their defaults even when the source is a MapView.LayoutParams.
			super(source);
		}
	}

	// end MapView.LayoutParams
}
