/*
 * Places an icon at a geographic position, draws it through the renderer, and turns taps and drags
 * on it into listener callbacks. For a hit test, the position and the touch are projected to
 * screen pixels, the icon rectangle is found by shifting for the anchor, and the rectangle is
 * padded toward twice the system touch slop. The icon size is cached by setIcon and is 0 before
 * that. Dragging runs only when the marker is draggable and has a drag listener.
 */
package com.fenvalio.android.maps.overlay;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.Projection;
import com.fenvalio.android.maps.renderoption.DrawableOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制标记点
 * @see com.fenvalio.android.maps.MapView
 */
public final class MarkerOverlay extends Overlay {
	/**
	 * Receives this marker when a tap lands inside its hit box; onTap does not use the boolean it
	 * returns.
	 */
	public static interface OnMarkerClickListener {
		/**
		 * 点击回调接口
		 */
		public abstract boolean onMarkerClick(MarkerOverlay marker);
	}
	
	/**
	 * onTouchEvent calls these in order: start on ACTION_DOWN, drag on each ACTION_MOVE, end on
	 * ACTION_UP, but only while the marker is draggable and this listener is set.
	 */
	public static interface OnMarkerDragListener {	
		/**
		 * 拖动中回调接口
		 */
		public abstract void onMarkerDrag(MarkerOverlay marker);
		/**
		 * 拖动开始回调接口
		 */
		public abstract void onMarkerDragStart(MarkerOverlay marker);
		/**
		 * 拖动结束回调接口
		 */
		public abstract void onMarkerDragEnd(MarkerOverlay marker);
	}
	
	private DrawableOption mOption = new DrawableOption();  
	private GeoPoint mPosition;
	private Drawable mIcon;
	/**
	 * Cached from the icon's intrinsic size by setIcon and used for both the anchor offset and the
	 * hit box; both are 0 until an icon is set.
	 */
	private int mWidth;
	private int mHeight;
	private String mTitle;
	private boolean mIsDraggable;
    private int mDeflatLeft; 
    private int mDeflatTop;
    private int mDeflatRight;
    private int mDeflatBottom;
    /**
     * Set to true by an ACTION_DOWN inside the hit box and to false by one outside it; MOVE and UP
     * report a drag only while it is true.
     */
    private boolean mAction =  false;	
	
	private OnMarkerClickListener mClickListener = null;
	private OnMarkerDragListener  mDragListener  = null;
	
	public MarkerOverlay() {
		
		mIsDraggable = false;
	}
	/**
	 * 设置绘制样式
	 * 
	 * @param option
	 *            标记点绘制样式
	 */
	public void setOption(DrawableOption option) {
		this.mOption = option;
	}

	/**
	 * 获取绘制样式
	 * 
	 * @return 绘制样式
	 */
	public DrawableOption getOption() {
		return mOption;
	}

	/**
	 * 设置地理位置
	 * 
	 * @param point
	 *            地理位置
	 */
	public void setPosition(GeoPoint point) {
		if (point != null)
			mPosition = point;
	}

	/**
	 * 获取地理位置
	 * 
	 * @return 地理位置
	 */
	public GeoPoint getPosition() {
		return mPosition;
	}

	/**
	 * 设置绘制图标
	 * 
	 * @param icon
	 *            绘制图标
	 */
	public void setIcon(Drawable icon) {
		if (icon == null)
			return;
		this.mIcon = icon;
		mWidth = mIcon.getIntrinsicWidth();
		mHeight = mIcon.getIntrinsicHeight();
	}

	/**
	 * 获取绘制图标
	 * 
	 * @return 绘制图标
	 */
	public Drawable getIcon() {
		return mIcon;
	}

	/**
	 * 获取标志点绘制区域宽度
	 * 
	 * @return 绘制区域宽度
	 */
	public int getWidth() {
		return mWidth;
	}

	/**
	 * 获取标志点绘制区域高度
	 * 
	 * @return 绘制区域高度
	 */
	public int getHeight() {
		return mHeight;
	}

	/**
	 * 设置标签标识
	 * 
	 * @param title
	 *            标签标识
	 */
	public void setTitle(String title) {
		if (title != null)
			mTitle = title;
	}

	/**
	 * 获取标签标识
	 * 
	 * @return 标签标识
	 */
	public String getTitle() {
		return mTitle;
	}

	public void setDraggable(boolean draggable) {
		mIsDraggable = draggable;
	}
	
	public boolean isDraggable() {
		return mIsDraggable;
	}
	
	public void setClickListener(OnMarkerClickListener listener) {
		mClickListener = listener;
	}
	
	public void setDragListener(OnMarkerDragListener listener) {
		mDragListener = listener;
	}
		
	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;
		if (this.mOption == null && this.mPosition == null)
			return;

		MapViewRender render = mapView.getMapViewRender();
		render.drawDrawable(gl, mOption, mIcon, mPosition);
		
	}

	private Point getTopLeft(int x, int y) {
		Point pt = new Point(x, y);   
		// The anchor fractions pick which point of the icon sits on the position. For example, a
		// 20x30 icon with anchor 0.5, 1.0 at pixel (100, 200) gets its top-left at (90, 170); the
		// cast drops any fraction.
		pt.x = (int)(x - mWidth * mOption.getAnchorX());	//求绘制点
		pt.y = (int)(y - mHeight * mOption.getAnchorY());	//求绘制点
        return pt;
    }
	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {			
		
		if (isDraggable() && mDragListener != null) {
			float x = event.getX();
			float y = event.getY();
			// The touch is converted to a geographic point first so that ACTION_MOVE can use it as
			// the new position; ACTION_DOWN projects it back to pixels for the hit test.
			GeoPoint point = mapView.getProjection().fromPixels((int)x, (int)y);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
				    setDefaultDeflat(mapView.getContext());
				    Projection pro = mapView.getProjection();
				    Point localPoint = pro.toPixels(mPosition, null);
				    Point touch = pro.toPixels(point, null);
				    if (isTap(localPoint, touch)) {
				    	mAction = true;
				    	mDragListener.onMarkerDragStart(this);
				    } else {
				    	mAction = false;
				    }
			        break;
			    case MotionEvent.ACTION_UP:
			    	if (mAction) {
			    		mDragListener.onMarkerDragEnd(this);
			    	}
			        break;
			    case MotionEvent.ACTION_MOVE:	    
			    	if (mAction) {
			    		// The position is updated and a redraw is requested before the listener is
			    		// called, so getPosition inside onMarkerDrag already returns the new
			    		// point.
			    		setPosition(point);
			    		mapView.postInvalidate();
			    		mDragListener.onMarkerDrag(this);
			    	}
			        break;
			    default:
			        break;
			}
		}
		
		// Marker handling does not consume the event; the return value always comes from Overlay's
		// own handling.
		return super.onTouchEvent(event, mapView);
	}
	
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {		
		
		if (mClickListener != null) {
		
			setDefaultDeflat(mapView.getContext());
			
			Projection pro = mapView.getProjection();
			Point localPoint = pro.toPixels(mPosition, null);
		 
		    Point touch = pro.toPixels(p, null);
		
		    if (isTap(localPoint, touch)) {
			    mClickListener.onMarkerClick(this); 
		    } 
		}
		
	    return super.onTap(p, mapView);
	}
	
	private boolean isTap(Point localPoint, Point touch) {
		Rect bound = getDeflatBound(localPoint);
		if (bound.contains(touch.x, touch.y)) {
			return true;
		}
		return false;
	}
	
	private void setDefaultDeflat(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context); 
		int touchSlop = configuration.getScaledTouchSlop();
		// Each axis shorter than twice the touch slop is padded on each side by half the
		// shortfall. With a slop of 8, minSize is 16, so a 10-pixel-wide icon gets 3 per side and
		// a 16-wide box; an odd shortfall loses one pixel to integer division.
		int minSize = touchSlop * 2;
		int width = mWidth;
		int height = mHeight;
		int deflaH = 0;
		int deflatV = 0;
		if (width < minSize) {
			deflaH = (minSize - width) / 2;
		}
		if (height < minSize) {
			deflatV = (minSize - height) / 2;
		}
		mDeflatLeft = deflaH;
		mDeflatTop = deflatV;
		mDeflatRight = deflaH;
		mDeflatBottom = deflatV;
	}
	
    private Rect getDeflatBound(Point localPoint) {
	    Rect bound = getBound(localPoint);
	    bound.left -= mDeflatLeft;
	    bound.top -= mDeflatTop;     
	    bound.right += mDeflatRight;
	    bound.bottom += mDeflatBottom;
	    return bound;
	}
	
	/**
	 * The icon rectangle in screen pixels, with its top-left from getTopLeft; Rect.contains treats
	 * right and bottom as exclusive.
	 */
	private Rect getBound(Point localPoint) {
		Rect bound = new Rect();
		Point pt = getTopLeft(localPoint.x, localPoint.y);
	    bound.left = pt.x;   
	    bound.top = pt.y;     
	    bound.right = pt.x + mWidth;
	    bound.bottom = pt.y + mHeight;
		return bound;
	}	
}
