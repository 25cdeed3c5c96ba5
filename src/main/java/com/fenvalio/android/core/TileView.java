/*
 * Renders a map view on top of VecMapView and relays its events. The renderer calls back into
 * onDrawMap and onResize, and touch and key input go first to the TileOverlays; touch then goes on
 * to the TileTouchManager. Map status callbacks are passed to an optional OnTileViewListener.
 * Drawing and bitmap capture run while holding the object from getLock(), and follow-up work is
 * posted to m_Handler as messages. Both constructors go through onInit, which builds the overlays
 * and the touch manager, then calls InitMapView and registers this view as the renderer listener.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalio.android.maps.MapView;
import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.GLView.MapRender;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureString;
import com.fenvalio.maps.Utils.UtilsFolder;
import com.fenvalio.maps.VecMapView;
import com.fenvalio.maps.offline.OfflineMapMan;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TileView extends VecMapView implements MapRender.MapRenderListener, View.OnTouchListener{

	public MapViewInternal mMapViewInternal;
	private TileOverlays mTileOverlays = null;

	/**
	 * Callbacks to the host. Every call site in this view checks for null first, because the
	 * one-argument constructor leaves the listener unset.
	 */
	public interface OnTileViewListener {		
		void OnMapParamChange(int nChange);

		void onSaveMapBmp(Bitmap bmp);
		
		void onTileViewScaleChange();
		
		void onTileViewUpdate();
		
		void onTileViewFirstDraw();
		
	}
	private TileTouchManager mTouchManager;
	private OnTileViewListener mListener=null;

	/**
	 * One-shot request: SetSaveBmp sets it, and the next onDrawMap clears it after capturing that
	 * frame.
	 */
	private boolean mbSaveBmp = false;
	/**
	 * Turns true on the first onDrawMap, so the delayed 108 message is posted only once for this
	 * view.
	 */
	private boolean mDrawMap = false;
	private int mTestCountDraw = 0;
	
	public TileView(Context context)
	{
		super(context);
		mListener=null;
		onInit(context, null);
	}

	public TileView(Context context, MapView view, OnTileViewListener listener)
	{
		super(context);
		mListener=listener;
		onInit(context, view);
	}	
	
	private void onInit(Context context, MapView view){
		setOnTouchListener(this);
		setFocusable(true);
		setClickable(true);
		setLongClickable(true);
		// Starts from the full display size; onResize later hands the surface size to the
		// projection and the controller.
		int viewW = context.getResources().getDisplayMetrics().widthPixels;
		int viewH = context.getResources().getDisplayMetrics().heightPixels;		
		mTileOverlays = new TileOverlays(context, view, mController);
		mTouchManager = new TileTouchManager(context, view, this, mController, mGLProject);
		mTouchManager.setTileOverlays(mTileOverlays);	
		InitMapView(viewW, viewH);
		mMapRender.setListener(this);
	}

	public TileOverlays getTileOverlays(){
		return mTileOverlays;
	}

	public void setDoubleTapEnable(boolean isEnable){
		mTouchManager.setDoubleTapEnable(isEnable);
	}

	public boolean getDoubleEnable() {
		return mTouchManager.getDoubleEnable();
	}


	@Override
	public void onDrawMap(GL10 gl) {
		// Map drawing, overlay drawing and pixel capture all happen under one lock, so the
		// captured bitmap holds both layers of the same frame.
		synchronized (getLock()) {
			System.currentTimeMillis();
			DrawMap(gl);
			System.currentTimeMillis();
			onDrawOverLay(gl);
			// The flag is cleared before reading the pixels, so one SetSaveBmp call yields exactly
			// one bitmap.
			if(mbSaveBmp){
				mbSaveBmp=false;
				Bitmap bmp = mMapRender.SavePixels(0, 0, getWidth(), getHeight(), gl);
				if(mListener!=null){
					mListener.onSaveMapBmp(bmp);	
				}
			}
			if(!mDrawMap){
				mDrawMap=true;
				Message msg = m_Handler.obtainMessage();
				msg.what=108;
				m_Handler.sendMessageDelayed(msg, 100);
			}
		}
	}

	private void onDrawOverLay(GL10 gl) {
		// While a zoom gesture is running, overlays are skipped unless they ask to be drawn during
		// zooming; in that case no 104 message is sent either.
		if(mTouchManager.isZooming() && !mTileOverlays.getDrawWhenZooming()) {
			return ;
		}
		mTileOverlays.draw(gl);		
		Message msg = m_Handler.obtainMessage();      
		msg.what = 104;      
		m_Handler.sendMessage(msg);
	}

	private void onDrawLog(GL10 gl, ArrayList<String> arrLog, Rect rcView) {
		if(arrLog == null || rcView == null) {
			return ;
		}
		//conver sp to px
		final float fDensity = DeviceInfo.getResDensity(getContext());
		
		Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
		// The font size is 16 scaled by screen density and truncated to whole pixels; with density
		// 2.0 that gives 32.
		int iFontSize = (int)(16 * fDensity);
		int[] color = {(int)0xFFFF0000};
		int[] bkcolor = {(int)0xDCFFFFFF};
		UtilTextureString log = new UtilTextureString(font, iFontSize, color, bkcolor, getWidth(), 1, UtilTextureBase.BoundType.BOUND_TYPE_LEFTCENTER);
		int height = arrLog.size() * iFontSize;
		// Centers the block of lines vertically in rcView. For example, 3 lines at 32 px make 96
		// px, so in a 400 px view the first line starts at top + 152.
		Point pt = new Point(rcView.left, rcView.top + (rcView.height() - height)/2);
		for(int i=0; i<arrLog.size(); i++) {
			log.setTitle(arrLog.get(i));
			log.DrawTexture(gl, pt, 0);
			pt.y += iFontSize;
		}
		// The texture is created and released on every call, so nothing is kept between frames.
		log.Release();
	}

	@Override
	public void onResize(int iWidth, int iHeight) {
		mGLProject.OnSizeChanged(iWidth, iHeight);	
		mController.ResizeGLScene(iWidth, iHeight);
	}

	public void changeSDCardStatus(final boolean bExist){
		// Downloads are paused before the storage path changes, whichever branch runs.
		OfflineMapMan.sharesInstance().pauseAllDownLoadMap();
		Message msg = m_Handler.obtainMessage();
		// Both branches set the same path from UtilsFolder; only the state flag passed to
		// OfflineMapMan differs.
		if(bExist){
			String sdPath=UtilsFolder.getExernalSDCardPath();
			mMapData.setSDCardPath(sdPath);
			OfflineMapMan.sharesInstance().changeSdCardState(true);
		}else{
			String sdPath=UtilsFolder.getExernalSDCardPath();
			mMapData.setSDCardPath(sdPath);
			OfflineMapMan.sharesInstance().changeSdCardState(false);
		}

		// The message is sent with its default what value.
		m_Handler.sendMessage(msg);
	}

	public void changeWifiStatus(final boolean bConnected){
		OfflineMapMan.sharesInstance().changeWifiState(bConnected);
	}

	public void updateZoomControl() {
		if(mListener!=null){
			mListener.onTileViewScaleChange();
		}		
	}

	@Override
	public void UpdateLayout() {
		if(mListener!=null){
			mListener.onTileViewUpdate();
		}		
	}

	@Override
	public void UpDateMapStatus(int itype) {
		if(mListener!=null){
			mListener.onTileViewScaleChange();
		}		
	}

	@Override
	public void firstDrawMap() {
		if(mListener!=null){
			mListener.onTileViewFirstDraw();
		}		
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {		
		// Only overlays can consume keys; anything they decline returns false, so normal key
		// handling goes on.
		if(mTileOverlays.onKeyDown(keycode, event))
			return true;



		return false;
	}

	/* (non-Java Doc)
	 * @see android.view.KeyEvent.Callback#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keycode, KeyEvent event) {
		if(mTileOverlays.onKeyUp(keycode, event)) {
			return true;
		}



		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		// Overlays get the first chance at each touch, and the touch manager handles only what
		// they decline.
		if(mTileOverlays.onTouchEvent(event)) {
			return true;
		}

		if(mTouchManager.onTouch(v, event))
			return true;		
		// Returns true whatever the touch manager reports, so this view consumes every touch event
		// it receives.
		return true;
	}

	public void SetSaveBmp(){
		mbSaveBmp=true;
	}
	
	private int getLineWidth(int scale) {
		//line width
		int iRoadWidth = 3;
		switch(scale) {
		case 1:
		case 2:
		case 3:
			iRoadWidth = 3;
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			iRoadWidth = 3;
			break;
		case 8:
		case 9:
		case 10:
			iRoadWidth = 4;
			break;
		case 11:
		case 12:
		case 13:
			iRoadWidth = 5;
			break;
		case 14:
		case 15:
		case 16:
			iRoadWidth = 6;
			break;
		case 17:
		case 18:
			iRoadWidth = 6;
			break;
		default:
			break;
		}
		// One pixel is added on top of the per-scale width. Scales outside 1–18 keep the default
		// of 3, giving 4 before the density scaling.
		iRoadWidth += 1;

		final float fDensity = DeviceInfo.getResDensity(getContext());
		// The result is truncated after scaling; scale 12 at density 1.5 gives (5 + 1) × 1.5 = 9.
		return (int)(iRoadWidth * fDensity);
	}
}
