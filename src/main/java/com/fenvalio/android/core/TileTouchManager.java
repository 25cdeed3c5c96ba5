/*
 * Turns raw touch events on the map view into pan, pinch-zoom, rotate, double-tap zoom, tap and
 * long-press actions on the map controller and the overlay stack. onTouch feeds every event to a
 * tap detector and to scale, rotate and move detectors. The move listener accumulates a screen
 * offset, which onTouch converts to GL screen units and applies live; the scale listener applies a
 * live zoom factor. On ACTION_UP the gesture is committed: the factor becomes a whole, clamped
 * level change and the offset becomes permanent. mScrollEnable gates the gesture listeners until a
 * scroll or fling is seen or more than one pointer is down.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.fenvalio.android.GestureDetector.MoveGestureDetector;
import com.fenvalio.android.GestureDetector.RotateGestureDetector;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.Map.Controller;

public class TileTouchManager {
	/**
	 * Bit flags ORed into mDraging during a gesture; isZooming tests the zoom bit, and ACTION_UP
	 * clears them all.
	 */
	public static final int MAP_OPERATER_NONE = 0;//没有操作
	public static final int MAP_OPERATER_MOVE = 1;//移动
	public static final int MAP_OPERATER_ZOOM = 2;//缩放
	public static final int Map_OPERATER_ROTATE = 4;//旋转
	private MapView mMapView;
	private TileView mTileView;
	private GestureDetector mTapDetector = null;
	private boolean mScrollEnable = false;
	public boolean mDoubleEnable = true;
	
	private MoveGestureDetector mMoveDetector = null;
	private ScaleGestureDetector mScaleDetector = null;
	private RotateGestureDetector mRotateDetector = null;
	/**
	 * Screen-pixel drag accumulated since ACTION_DOWN.
	 */
	private float mOffsetX = 0.0f;
	private float mOffsetY = 0.0f;
	/**
	 * Live pinch factor for the current gesture; committed as whole levels and reset to 1 on
	 * ACTION_UP.
	 */
	public float mScale = 1.0f;
	public int mDraging = 0;
	private TileOverlays mTileOverlays;
	private Controller mController;
	private GLProject mGlProject;
	
	public TileTouchManager(Context context,MapView mapview,TileView view,Controller controller,GLProject glProject) {
		mMapView = mapview;
		mTileView = view;
		mController = controller;
		mGlProject = glProject;
		mTapDetector = new GestureDetector(context, new TapListener());
		mTapDetector.setIsLongpressEnabled(true);
		mMoveDetector = new MoveGestureDetector(context, new MoveListener());
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		mRotateDetector = new RotateGestureDetector(context, new RotateListener());
	}
	
	/**
	 * Must be set before taps arrive, since TapListener calls mTileOverlays without a null check.
	 */
	public void setTileOverlays(TileOverlays overlays) {
		mTileOverlays = overlays;
	}

	public class TapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
        public boolean onSingleTapUp(MotionEvent e) {
			
			return mTileOverlays.onSingleTapUp(e);
        }
		
		@Override
        public void onLongPress(MotionEvent e) {
			mTileOverlays.onLongPress(e);
        }
		
		/**
		 * Zooms in around the tapped pixel unless double tap is disabled, in which case the event
		 * is left unhandled.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if(!mDoubleEnable)
			{
				return false;
			}
			int x = (int)e.getX();
			int y = (int)e.getY();
			mMapView.getController().zoomInFixing(x, y);
			return true;
		}
		
	    /**
	     * Scroll and fling only unlock dragging and return false, leaving the actual panning to
	     * the move detector.
	     */
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	        mScrollEnable = true;
	        return false;
	    }
	    
	    
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	        mScrollEnable = true;
	        return false;
	    }
	    
	}
	
	public void setDoubleTapEnable(boolean isEnable)
	{
		mDoubleEnable = isEnable;
	}
	
	public boolean getDoubleEnable() {
		return mDoubleEnable;
	}
	
	public boolean isZooming() {
		return ((this.mDraging & MAP_OPERATER_ZOOM) != 0);
	}
	
	public boolean onTouch(View v, MotionEvent event) {
        // 多点触控时允许拖动
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mScrollEnable = true;
                break;
        }
        
        // Any multi-finger contact unlocks panning, pinching and rotating immediately.
        if (event.getPointerCount() > 1) {
            mScrollEnable = true;
        }

        // The tap detector runs first, so onScroll can set mScrollEnable before the move, scale
        // and rotate listeners check it for the same event.
        mTapDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        
        //移动,当前中心点在gl中的位置反算 - 中心点地偏移量在gl中的位置反算 = 新中心点在gl中的位置
        int []gl0 = new int[2];
        int []gl1 = new int[2];
        float cx = mMapView.getWidth()/2;
        float cy = mMapView.getHeight()/2;
    	// The GL position of the center and of the center shifted by the drag are subtracted,
    	// giving the drag in GL screen units, e.g. an offset of (30, 0) becomes gl1 - gl0.
    	mGlProject.Screen2GLScreen((int)cx,(int)cy, gl0);		
    	mGlProject.Screen2GLScreen((int)(cx+mOffsetX),(int)(cy+mOffsetY), gl1);
    	float iX = gl1[0] - gl0[0];
    	float iY = gl1[1] - gl0[1];
    	
    	if (event.getAction()==MotionEvent.ACTION_DOWN) {
    		mScrollEnable = false;
    		mController.SetShowLable(false);
    		mOffsetX=0.0f;
			mOffsetY=0.0f;
		}
    	else if (event.getAction()==MotionEvent.ACTION_UP) {
    		// Lift of the last finger ends the gesture: dragging is locked again, flags are
    		// cleared and the changes below are committed under the view's lock.
    		mScrollEnable = false;
    		mDraging = MAP_OPERATER_NONE;
    		boolean bCorrect = false;
    		//刷新图层
    		synchronized (mTileView.getLock()) {
    			//首先刷新显示图层
		        mController.SetShowLable(true);
				int iScale = mController.getMapScale();
	    		if(mScale != 1)
				{
					//将图层的最终缩放值变为整数
					float iscalconst = 1.5f;
					// Each 1.5 of factor is one level. Example: 3.0 gives 3 / 1.5 = 2 levels in;
					// 0.5 gives -1 / 0.75 = -1.33, truncated to 1 level out; 1.2 gives 0.8,
					// truncated to 0, no change.
					float fScale = mScale;
					int iScaleOff = 0;
					if(fScale > 1) {
						iScaleOff = (int)(fScale/iscalconst);
					}
					else if(fScale < 1) {
						iScaleOff = (int)(-1/(fScale*iscalconst));
					}
					mScale = 1;
					// The live zoom goes back to 1 before any level change is applied, so the new
					// level is not also drawn scaled.
					mController.SetZoomScale((int)cx,(int)cy,1);
					if(iScaleOff != 0) {
						iScale += iScaleOff;
						int nMaxLevel = mController.GetMapMaxScale();
						int nMinLevel = mController.GetMapMinScale();
						if(iScale > nMaxLevel) {
							iScale = nMaxLevel;
						}
						if(iScale < nMinLevel) {
							iScale = nMinLevel;
						}
						mController.setMapScale(iScale, false);
						bCorrect = true;
					}
				}
	    		//矫正缩放完成后才考虑矫正偏移量
				PointF pt = mController.TestMapOffset(iX, iY); 
				// TestMapOffset returns an allowed offset or null; null drops the drag back to
				// zero offset instead of committing it.
				if(pt != null) {
					mController.moveMapOffset(pt.x, pt.y, false);
				}
				else {
					mController.SetMapOffset(0, 0, false);
				}
    		}
    		mMapView.invalidate();
    		//矫正了级别才更新缩放控件
    		if(bCorrect) {
    			mTileView.updateZoomControl();
    		}
		}
    	else{
    		// During the gesture the offset is applied live only when TestMapOffset accepts it;
    		// otherwise the previous offset stays.
    		PointF pt = mController.TestMapOffset(iX, iY); 
			if(pt != null) {
				mController.SetMapOffset(pt.x,pt.y, true);
			}
    	}
        return true;
	}
	
	/**
	 * Always returns an empty string, whatever the event.
	 */
	public String getAction(MotionEvent e) {
		return "";
	}
	 
	private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
	    @Override
	    public boolean onMove(MoveGestureDetector detector) {
	    	// Any drag turns off location following, even when dragging is still locked and the
	    	// move is ignored.
	    	mTileView.mMapViewInternal.getLocationService().setFollowFlag(false);
	    	
	    	if(!mScrollEnable) {
				return false;
			}
	    	
	    	mDraging |= MAP_OPERATER_MOVE;
	        PointF d = detector.getFocusDelta();
	    	mOffsetX += d.x;
	    	mOffsetY += d.y;
	        return true;
	    }
	}
	
	private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
	    @Override
	    public boolean onRotate(RotateGestureDetector detector) {
	    	mTileView.mMapViewInternal.getLocationService().setFollowFlag(false);
	    	
	    	if(!mScrollEnable) {
				return false;
			}
	    	
	    	// The rotation delta is added to the controller's current rotation, not to a value
	    	// saved at gesture start.
	    	mDraging |= Map_OPERATER_ROTATE;
	    	float delta = detector.getRotationDegreesDelta();
	    	float departft = delta + mController.GetMapRotate();
	    	mController.SetMapRotate(departft, true);
	    	return true;
	    }
	}

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
	    public boolean onScale(ScaleGestureDetector detector) {
			
	    	// 如果操作过地图，跟随关闭
	    	mTileView.mMapViewInternal.getLocationService().setFollowFlag(false);
	    	
	    	if(!mScrollEnable) {
				return false;
			}
	    	
	    	mDraging |= MAP_OPERATER_ZOOM;
	    	
	    	float scale = detector.getScaleFactor();
	    	int iScale = mController.getMapScale() ;
	    	
	    	// Caps the factor so the committed level stays within range. Example: max 18 and
	    	// current 16 cap zoom-in at 2^2 = 4; min 3 and current 5 floor zoom-out at 0.5^2 =
	    	// 0.25.
	    	if(scale>1) {
	    		float maxValue = (float) Math.pow(2.0f,mController.GetMapMaxScale()-iScale);
	    		if(scale >maxValue){
	    			scale=maxValue;
	    		}
	    	}else if(scale<1){
	    		int nMinLevel = mController.GetMapMinScale();
	    		float minValue = (float) Math.pow(0.5f,iScale-nMinLevel);
	    		if(scale <minValue){
	    			scale=minValue;
	    		}
	    	}
	    	
	        float cx = mMapView.getWidth()/2;
	        float cy = mMapView.getHeight()/2;
			mScale = scale;
	    	mController.SetZoomScale((int)cx,(int)cy,mScale);
	    	
	    	// Returning false tells ScaleGestureDetector the event was not handled, so
	    	// getScaleFactor keeps measuring from the gesture's start and mScale stays the total
	    	// factor rather than a per-event step.
	    	return false;
	    }
	}
}
