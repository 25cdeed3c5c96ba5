/*
 * Converts points between top-left screen coordinates and the GL projected space, using the
 * modelview, projection and viewport copied by getGLMatrix and the size stored by OnSizeChanged.
 * Both must be called before either conversion, because the conversions read only these cached
 * values and never query GL themselves.
 */
package com.fenvalio.maps.GLView;

import android.graphics.Point;
import android.opengl.GLU;

import com.fenvalio.maps.AndroidJni;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLProject {
	float[] mModel = new float[16];
	float[] mProject = new float[16];
	int[] mView = new int[4];
	
	int mWidth = 0;
	int mHeight = 0;
	
	public void OnSizeChanged(int iWidth, int iHeight){
		mWidth = iWidth;
		mHeight = iHeight;
	}
	
	/**
	 * The GL11 casts require a context that implements GL11 for reading back the matrices.
	 */
	public void getGLMatrix(GL10 gl){
		((GL11)gl).glGetFloatv(GL11.GL_MODELVIEW_MATRIX, mModel, 0);
		
		((GL11)gl).glGetFloatv(GL11.GL_PROJECTION_MATRIX, mProject, 0);
		        
		gl.glGetIntegerv(GL11.GL_VIEWPORT, mView, 0);
	}
	
	
	/**
	 * Y is flipped to GL's bottom-up axis before projecting and flipped back afterward; e.g. with
	 * mHeight 800, iY 100 enters gluProject as 700.
	 */
	public void GLScreen2Screen(int iX, int iY, int[] screen){
		float[] ret = new float[4];
		GLU.gluProject(iX, mHeight - iY, 0.0f, mModel, 0, mProject, 0, mView, 0, ret,0);
		
		screen[0] = (int)ret[0];
		screen[1] = (int)(mHeight - ret[1]);
	}
	
	/**
	 * Rotates the point about the screen center by the negated map rotation, projects that rotated
	 * point only to get its depth ret[2], then unprojects the unrotated point at that depth and
	 * divides by the w component.
	 */
	public void Screen2GLScreen(int iX, int iY, int[] glScreen){
		float[] ret = new float[4];
		float fy = mHeight - iY;
		
		float fAngle = AndroidJni.GetMapRotate();
		Point newpoint = new Point();
		Point center = new Point(mWidth/2, mHeight/2);
		// Degrees are negated and converted to radians; e.g. fAngle 90 gives zc≈0 and zs=-1, so an
		// offset (10,0) from the center becomes (0,10).
		float zc = (float) Math.cos(-fAngle*Math.PI / 180);
        float zs = (float) Math.sin(-fAngle*Math.PI / 180);
		newpoint.x = (int) ((iX - center.x) * zc + (iY - center.y) * zs) + (center.x);
        newpoint.y = (int) (-(iX - center.x) * zs + (iY - center.y) * zc + (center.y));
		GLU.gluProject(newpoint.x, mHeight - newpoint.y, 0.0f, mModel, 0, mProject, 0, mView, 0, ret,0);
		GLU.gluUnProject(iX, fy, ret[2], mModel, 0, mProject, 0, mView, 0, ret, 0);
		
		ret[0] = ret[0]/ret[3];
		ret[1] = ret[1]/ret[3];
		ret[2] = ret[2]/ret[3];
		
		glScreen[0] = (int)ret[0];
		glScreen[1] = (int)(mHeight - ret[1]);
	}
}
