/*
 * Holds a label's font and frame size and color, plus format flag bits; TOP and LEFT are zero, so
 * they apply when no bit is set.
 */
package com.fenvalio.maps.Label;

class LabelFont{
	static int TOP  = 0X00;
	static int LEFT =0x00;
	static int HCENTER = 0X01;
	static int RIGHT = 0x02;
	static int VCENTER = 0x04;
	static int BOTTOM = 0x08;
	
    int mFontSize;
	int mFontColor;
	int mFrameSize;
	int mFrameColor;
	
	/**
	 * Overloads rather than overrides Object.equals, comparing all four fields by value.
	 */
	boolean equals(LabelFont obj){
		if(obj == null){
			return false;
		}

		if(mFontSize == obj.mFontSize && mFontColor == obj.mFontColor && mFrameSize == obj.mFrameSize && mFrameColor == obj.mFrameColor){
			return true;
		}
		return false;
	}

}
