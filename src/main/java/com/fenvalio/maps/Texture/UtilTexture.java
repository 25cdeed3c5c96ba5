/*
 * Abstract contract for a drawable texture that has to be released, can be drawn at an anchor
 * point with an fAngel value, and can be hit-tested against a point.
 */
package com.fenvalio.maps.Texture;

import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

public abstract class UtilTexture {
	public abstract void Release();

	
	public abstract void DrawTexture(GL10 gl, int x, int y, float fAngel);
	public abstract void DrawTexture(GL10 gl, Point pt, float fAngel);
	
	//判断pt点是否在texture内
	public abstract boolean isTap(Point texture, Point pt);
}
