package com.fenvalio.android.maps;

import android.graphics.drawable.Drawable;

import com.fenvalio.maps.GeoPointEx;

/**
 * An overlay that displays a single image at a single geographical location, with optional “snippet” text under the image. 
 * The overlay’s image is considered to be “pointing” at the given location.
 */
public class OverlayItem
{
	/** Constant that indicates that no marker state has been set */
	public static final int    ITEM_STATE_NORMAL_MASK = 0;
	/** Constant that indicates the “pressed” marker state */
	public static final int    ITEM_STATE_PRESSED_MASK = 1 << 0;
	/** Constant that indicates the “selected” marker state */
	public static final int    ITEM_STATE_SELECTED_MASK = 1 << 1;
	/** Constant that indicates the “focused” marker state */
	public static final int    ITEM_STATE_FOCUSED_MASK = 1 << 2;

	protected final GeoPoint  mPoint;
	protected final String    mTitle;
	protected final String    mSnippet;
	protected Drawable mMarker;

	/** Create an OverlayItem with the supplied GeoPoint, title and snippet. */
	public OverlayItem(GeoPoint point, String title, String snippet)
	{	
		// The coordinates are copied into a new GeoPoint, and a null point becomes (0,0). Null
		// title and snippet become empty strings, so the getters never return null.
		if( point != null )
			mPoint = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
		else
			mPoint = new GeoPoint(0,0);
		
		if( title != null )
			mTitle = new String(title);
		else
			mTitle = new String();
		
		if( snippet != null )
			mSnippet = new String(snippet);
		else
			mSnippet = new String();
	}

	/** Set a custom marker to override the default Overlay marker. */
	public void setMarker(Drawable marker)
	{
		mMarker = marker;
	}
	
	/** Get marker override */
	public Drawable getMarker(int stateBitset)
	{
		if( mMarker == null )
			return null;
		
		// The marker's state is switched only long enough to read the drawable for the requested
		// state. It is then restored, so the marker's own displayed state is left as it was.
		int[] statesBak = mMarker.getState();
		int[] statesNew = getStates(stateBitset);
		
		mMarker.setState(statesNew);
		Drawable retDrawable = mMarker.getCurrent();
		mMarker.setState(statesBak);
		
		return retDrawable;
	}

	/** Return a GeoPoint of this overlay */
	public GeoPoint getPoint()
	{
		return mPoint;
	}

	/** Return the title of this overlay */
	public String getTitle()
	{
		return mTitle;
	}

	/** Return the snippet of this overlay */
	public String getSnippet()
	{
		return mSnippet;
	}

	/**
	 * a string representation of the overlay’s location suitable for inclusion in an intent’s data. 
	 * This is useful to create an intent to initiate a routing request
	 */
	public String routableAddress()
	{
		// The result is the getdX value, a comma, then the getdY value, with no spaces.
		double lat = GeoPointEx.getdX(mPoint);
		double lon = GeoPointEx.getdY(mPoint);
		return lat+","+lon;
	}

	/**
	 * Converts a bitset of ITEM_STATE_*_MASK values into the matching
	 * drawable state attributes.
	 */
    private static int[] getStates(int bitSet) {
    	// At most three flags can be set, so three slots are enough. The array is then trimmed to
    	// the count. Bitset 5 (pressed|focused) gives {state_pressed, state_focused}. Higher bits
    	// are ignored.
    	int[] states = new int[3];
    	int  count = 0;
    	
        if ((bitSet & ITEM_STATE_PRESSED_MASK) != 0) {
            states[count++] = android.R.attr.state_pressed;
        }
        if ((bitSet & ITEM_STATE_SELECTED_MASK) != 0) {
            states[count++] = android.R.attr.state_selected;
        }
        if ((bitSet & ITEM_STATE_FOCUSED_MASK) != 0) {
            states[count++] = android.R.attr.state_focused;
        }
        
        int[] ret = new int[count];
        for( int  i = 0; i < count; i++ ) {
        	ret[i] = states[i];
        }
        
        return ret;
    }
}
