package com.fenvalio.android.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.maps.Overlay.ItemsOverlayAdapter;
import com.fenvalio.maps.Overlay.ItemsOverlayList;
import com.fenvalio.maps.Texture.UtilTextureBase;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 多点覆盖物类
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
implements Overlay.Snappable
{
	/**
	 * The Interface OnFocusChangeListener.
	 */
	public interface OnFocusChangeListener {

		/**
		 * Method invoked when the focused item changes
		 */
		public abstract void onFocusChanged(ItemizedOverlay<?> overlay, OverlayItem newFocus);
	}

	private ArrayList<Item> mItems = null;
	private ItemsOverlayList mList = null;
	private OnFocusChangeListener mFocusListener = null;
	private int mLastFocusID = -1;
	private Drawable mDefaultMarker = null;

	/**
	 * Connects the list to the items; the list calls back with item indices.
	 */
	private ItemsOverlayAdapter mAdapter = new ItemsOverlayAdapter() {
		@Override
		public void onFocusChanged(int oldId, int id) {
			Item item = getItem(id);		
			// The previous focus is kept so nextFocus can continue from it after focus is cleared.
			mLastFocusID = oldId;

			if(mFocusListener != null)
				mFocusListener.onFocusChanged(ItemizedOverlay.this, item);
		}


		@Override
		public OverlayItem getItemObject(int id) {			
			return getItem(id);
		}

		@Override
		public int getItemCount() {
			return size();
		}
	};

	private Object mLock = null;

	/**
	 *  contructor
	 */
	public ItemizedOverlay(Drawable defaultMarker)
	{
		mDefaultMarker = defaultMarker;
		mList = new ItemsOverlayList(mAdapter);
		mLock = new Object();
	}


	/**
	 * add the created items
	 */
	protected void populate(){
		// The new item list is built first and then swapped in. This happens under the same lock
		// draw() takes, so a frame never sees a half-built list. createItem runs once for each
		// index from 0 to size()-1.
		synchronized(mLock){
			ArrayList<Item> arrItems = new ArrayList<Item>();
			int size = size();
			for(int i = 0; i < size; ++i){
				Item overlay = createItem(i);
				arrItems.add(overlay);
			}

			//create the new item list
			mItems = new ArrayList<Item>(arrItems);

			//refresh the mapview overlay items list
			mList.notifyDataSetChanged();
		}
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
	}

	/**
	 * Set the focus listener
	 *
	 * @param focusListener the focusListener to set
	 */
	public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
		mFocusListener = focusListener;
	}

	/**
	 * 取得跨度
	 *
	 * @return the iLonSpanE6
	 */
	public  int getLonSpanE6() {
		return mList.getLonSpanE6();
	}


	/**
	 * 取得纬度跨度
	 *
	 * @return the iLatSpanE6
	 */
	public  int getLatSpanE6() {
		return mList.getLatSpanE6();
	}

	/**
	 * Last focused index
	 */
	public final int getLastFocusedIndex() {
		return mLastFocusID;
	}

	/**
	 * Last focused index
	 */
	protected void setLastFocusedIndex(int lastFocusedIndex) {
		mLastFocusID = lastFocusedIndex;
	}

	@Override
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		return mList.onSnapToItem(new Point(x, y), snapPoint, mapView) != -1;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		synchronized(mLock){

			// Items are drawn in the list's sort order. The focused item is skipped here and drawn
			// last with marker state 4, so it is on top. It is not drawn at all when focus drawing
			// is off or nothing has focus.
			int focusID = getFocusID();
			int size = size();
			for(int i=0;i<size;++i) {
				int index = mList.getSortIndex(i);
				if(index != focusID)
					drawItem(gl, mapView, index, shadow, 0);
			}

			if(!(mList.getFocusable()==false || focusID == -1)) {
				drawItem(gl, mapView, focusID, shadow, 3);
			}
		}
	}

	private void drawItem(GL10 gl, MapView mapView, int index, boolean shadow,int bitSet) {
		// The shadow pass draws nothing.
		if(shadow) return ;

		OverlayItem item = mAdapter.getItemObject(index);
		if(item == null) return ;

		GeoPoint pos = item.getPoint();
		Drawable marker;
		switch(bitSet){
		case 0:
			marker = mAdapter.getItemObject(index).getMarker(0);
			break;
		case 1:
			marker = mAdapter.getItemObject(index).getMarker(1);
			break;
		case 2:
			marker = mAdapter.getItemObject(index).getMarker(2);
			break;
		case 3:
			marker = mAdapter.getItemObject(index).getMarker(4);
			break;
		default:
			marker = mAdapter.getItemObject(index).getMarker(0);
		}
		if(marker == null) marker = mDefaultMarker;
		DrawableOption option = new DrawableOption();
		
		MapViewRender render = mapView.getMapViewRender();
		render.drawDrawable(gl, option,  marker , pos);
	}

	/**
	 * Gets the rectangular center of the set of all items in this overlay
	 *
	 * @return the center of this overlay
	 */
	public GeoPoint getCenter() {
		return mList.getCenter();
	}

	protected int getIndexToDraw(int drawingOrder) {
		if(mList == null) {
			return -1;
		}
		return mList.getSortIndex(drawingOrder);
	}

	/**
	 * Retrieves an item from this overlay.
	 *
	 * @param i
	 *            index of item to retrieve. The lowest-numbered item has index
	 *            0.
	 *
	 */
	public final Item getItem(int i) {
		// An out-of-range index gives null. populate() must have run first, because mItems stays
		// null until then.
		if(i>=0 && i<mItems.size())return mItems.get(i);
		return null;
	}


	/**
	 * 点触发
	 * @param geoPoint 触发点为经纬度坐标
	 * @return 是否触发成功
	 */
	@Override
	public boolean onTap(GeoPoint geoPoint, MapView mapView) {

		// Hit testing is done in screen pixels. The view is redrawn only when the tap changed the
		// focus. The return value comes from the list, not from onTap(int).
		Point point = mapView.getProjection().toPixels(geoPoint, null);
		int oldID = mList.getFocusID();
		boolean b = mList.onTap(point, mapView);
		int focusID = mList.getFocusID();

		onTap(focusID);

		if(oldID != focusID)
			mapView.invalidate();

		return b;
	}

	/**
	 * Override this method to respond to tap events on an item. This method is
	 * called by <code>onTap(GeoPoint, MapView)</code> and by default moves the
	 * focus to the tapped item.
	 *
	 * @param index
	 *            the index of the item that was tapped
	 * @return <code>true</code> if the tap was handled (typically, this
	 *         consumes the tap gesture), <code>false</code> if not
	 */
	protected boolean onTap(int index) {
		// By default the focus moves to the tapped item and the tap is never consumed.
		if(index != mList.getFocusID()) {
			setFocus(getItem(index));
		}

		return false;
	}

	/**
	 * Sets whether the focused item is drawn separately, on top of the other items.
	 */
	public void setDrawFocusedItem(boolean drawFocusedItem) {
		mList.setFocusable(drawFocusedItem);
	}


	/**
	 * 取得焦点对象
	 *
	 * @return the focus
	 */
	public Item getFocus() {
		int i = mList.getFocusID();
		return getItem(i);
	}

	/**
	 * Gets the focus id.
	 *
	 * @return the focus id
	 */
	public int getFocusID() {
		return mList.getFocusID();
	}


	/**
	 * Show focus always.
	 *
	 * @param showAll the show all
	 */
	public void showFocusAlways(boolean showAll) {
		mList.showFocusAlways(showAll);
	}

	/**
	 * Sets the focus item.
	 *
	 * @param focus the focus
	 */
	public void setFocus(Item focus) {
		int i = -1;
		// A null item clears the focus to -1.
		if(focus != null) {
			i = mList.getItemID(focus);
		}

		mList.setFocusID(i);
	}


	/**
	 * Sets the focus id.
	 *
	 * @param index the new focus id
	 */
	public void setFocusID(int index) {
		mList.setFocusID(index);
	}

	/**
	 * Next focus.
	 *
	 * @param forwards the forwards
	 * @return the item
	 */
	public final Item nextFocus(boolean forwards) {

		int size = size();
		if (size == 0) {
			return null;
		}

		int newFocus = mList.getFocusID();

		// With no current or last focus, navigation starts at item 0. Otherwise it steps from the
		// current focus, or from the last focus if none is set, and returns null past either end.
		// Example: size 3 and focus 2 give null forwards and item 1 backwards.
		if (newFocus == -1 && mLastFocusID == -1) {
			return getItem(0);
		}

		newFocus = newFocus != -1 ? newFocus : mLastFocusID;

		if (forwards) {
			if (newFocus == size - 1) {
				return null;
			}
			return getItem(newFocus + 1);
		} else {
			if (newFocus == 0) {
				return null;
			}
			return getItem(newFocus - 1);
		}
	}

	/**
	 * Sets the bounds of the drawable so that it is centered on its point.
	 *
	 * @param balloon  Drawable
	 *
	 * @return Drawable
	 */
	public static Drawable boundCenter(Drawable balloon)
	{
		if(balloon == null) return null;

		return boundEdit(balloon, UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
	}

	/**
	 * Sets the bounds of the drawable so that its bottom center lies on its point.
	 *
	 * @param balloon  Drawable
	 *
	 * @return Drawable
	 */
	public static Drawable boundCenterBottom(Drawable balloon)
	{
		if(balloon == null) return null;
		return boundEdit(balloon, UtilTextureBase.BoundType.BOUND_TYPE_BOTTOM_CENTER);
	}

	private static Drawable boundEdit(Drawable draw,UtilTextureBase.BoundType eBound){
		// Changes the given drawable and returns the same instance; BOUND_TYPE_INIT yields null.
		// Empty bounds are first set to the intrinsic size. Example: a 20x30 drawable gets
		// (-10,-30,10,0) for bottom-centre and (-10,-15,10,15) for centre.
		if(draw == null || eBound == UtilTextureBase.BoundType.BOUND_TYPE_INIT) return null;

		Rect r = draw.getBounds();
		if(r.height() == 0 || r.width() == 0)
		{
			draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
		}

		r = draw.getBounds();

		int iHalfWidth  = r.width()/2;
		int iHeight     = -r.height();
		int iBottom     = 0;
		if(eBound == UtilTextureBase.BoundType.BOUND_TYPE_CENTER) {
			iHeight /= 2;
			iBottom = r.height()/2;
		}
		draw.setBounds(-iHalfWidth, iHeight, iHalfWidth, iBottom);
		return draw;
	}

	/**
	 * 返回覆盖物的项数
	 *
	 * @return int
	 */
	public abstract int size();

	/**
	 * Create the OverlayItem for the overlay.
	 *
	 * @param i  int
	 *
	 * @return Item
	 */
	protected abstract Item createItem(int i);
}
