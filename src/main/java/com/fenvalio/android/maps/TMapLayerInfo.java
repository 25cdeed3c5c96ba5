/*
 * Describes one map layer by name, type, URL and index; the defaults are empty strings, type -1
 * and index 0.
 */
package com.fenvalio.android.maps;

public class TMapLayerInfo {
	private String mName = "";
	private int mType = -1;
	private String mSubURL = "";
	private int mIndex = 0;
	
	public void setIndex(int index) {
	    mIndex = index;
	}
	
	public void setName(String name) {
	    mName = name;
	}
	
	public void setType(int type) {
	    mType = type;
	}
	
	public void setUrl(String url) {
	    mSubURL = url;
	}	
	
	public int getIndex() {
		return mIndex;
	}
	
	public String getUrl() {
	    return mSubURL;
	}	
	
	public int getType() {
		return mType;
	}

	public String getName() {
		return mName;
	}

	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		if (o instanceof TMapLayerInfo) {
			TMapLayerInfo itemNew = (TMapLayerInfo) o;
			return (itemNew.mIndex == mIndex && itemNew.mType == mType && itemNew.mName
					.equals(mName));
		}
		return false;

	}
}
