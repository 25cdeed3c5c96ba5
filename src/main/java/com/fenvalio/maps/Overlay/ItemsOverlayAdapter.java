/*
 * Contract through which ItemsOverlayList reads the item count and items by index, and reports
 * focus moves from the old to the new index.
 */
package com.fenvalio.maps.Overlay;

import com.fenvalio.android.maps.OverlayItem;

public interface ItemsOverlayAdapter
{
	int getItemCount();
	
	OverlayItem getItemObject(int id);
	
	void onFocusChanged(int oid, int nid);
}
