/*
 * Wraps a GLSurfaceView around one MapRender built at construction, so callers pass only a
 * listener, and it exposes that renderer's mLock object to callers.
 */
package com.fenvalio.maps.GLView;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLMapView extends GLSurfaceView {
	private MapRender  mMapRender;
	
	public GLMapView(Context context) {
		super(context);
		onInit(context);
	}
	
	public GLMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onInit(context);
	}
	
	private void onInit(Context context) {
		mMapRender = new MapRender();
	}
	
	public Object getLock(){
		return mMapRender.mLock;
	}
	
	public void setRenderer(MapRender.MapRenderListener listener) {
		
		// The view's own MapRender is installed as the renderer and the listener is then attached
		// to it; the listener itself is never the renderer.
		super.setRenderer(mMapRender);
		mMapRender.setListener(listener);
	}
	
	public void requestRender() {
		super.requestRender();
	}
}
