package com.fenvalio.maps.GLView;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLES 1.x renderer of the map surface. It only forwards the GL thread's frames and size changes
 * to its listener (TileView), which draws through the native engine (AndroidJni) under mLock.
 */
public class MapRender implements GLSurfaceView.Renderer {

	public interface MapRenderListener {
		void onDrawMap(GL10 gl);

		void onResize(int width, int height);
	}

	/**
	 * Shared by the drawing pass and by callers that change map or overlay state from other
	 * threads.
	 */
	public Object mLock = new Object();
	private MapRenderListener mListener = null;

	public MapRender() {
	}

	public void setListener(MapRenderListener listener) {
		mListener = listener;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	/**
	 * The engine sets viewport and projection itself (Controller.ResizeGLScene).
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Without a listener, resizes and frames are dropped and the surface is never drawn.
		if (mListener != null) {
			mListener.onResize(width, height);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (mListener != null) {
			mListener.onDrawMap(gl);
		}
	}

	/**
	 * Reads a rectangle of the current frame (GL thread only). x and y are in GL window
	 * coordinates (origin bottom-left); the rows are flipped so the bitmap is upright.
	 */
	public Bitmap SavePixels(int x, int y, int w, int h, GL10 gl) {
		// An empty or negative rectangle yields null, not an empty bitmap.
		if (w <= 0 || h <= 0) {
			return null;
		}
		// glReadPixels writes 4 bytes (R,G,B,A) per pixel. For example, 100x50 needs 20000 bytes,
		// read back as 5000 ints in native order.
		IntBuffer buffer = ByteBuffer.allocateDirect(w * h * 4)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		int[] rgba = new int[w * h];
		buffer.get(rgba);
		int[] argb = new int[w * h];
		boolean littleEndian = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
		for (int row = 0; row < h; row++) {
			int src = row * w;
			// GL row 0 is the bottom row, so it goes to bitmap row h-1.
			int dst = (h - 1 - row) * w;
			for (int col = 0; col < w; col++) {
				int p = rgba[src + col];
				int r, g, b, a;
				if (littleEndian) {
					// bytes R,G,B,A read as 0xAABBGGRR
					r = p & 0xff;
					g = (p >> 8) & 0xff;
					b = (p >> 16) & 0xff;
					// Using >>> keeps alpha from being sign-extended when its top bit is set.
					a = (p >>> 24);
				} else {
					r = (p >>> 24);
					g = (p >> 16) & 0xff;
					b = (p >> 8) & 0xff;
					a = p & 0xff;
				}
				// This repacks the pixel into the 0xAARRGGBB layout that Bitmap.createBitmap
				// expects.
				argb[dst + col] = (a << 24) | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
	}
}
