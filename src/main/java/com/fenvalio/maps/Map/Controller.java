/*
 * Passes map control calls through to the native engine in AndroidJni: scale, centre, offset,
 * rotation, look-down angle, label visibility and animations. Animated moves and zooms hide labels
 * before they start, and a zoom the engine refuses shows them again. The controller keeps the view
 * size and one pending completion target. animateTo stores that target, and animateCallBack
 * consumes it when the engine reports a move animation. scrollBy turns a screen drag into an
 * engine offset through a GLProject.
 */
package com.fenvalio.maps.Map;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.GeoPointEx;

public class Controller
{
	/**
	 * These values act as bit flags: animateCallBack tests MOVE with a bitwise AND. NONE returns
	 * at once, and the ZOOM bit alone triggers nothing.
	 */
	private static int EMapAnimateType_NONE = 0;
	private static int EMapAnimateType_ZOOM = 1;
	private static int EMapAnimateType_MOVE = 2;
	
	private int mWidth;
	private int mHeight;
	
	/**
	 * The Message or Runnable from animateTo waits here until a move animation is reported. A
	 * Message takes priority over the Runnable.
	 */
	private Message mMessage = null;
	private Runnable mRunnable = null;
	
	/**
	 * SetMapRotate does nothing while this is false, which is the starting value, until
	 * enableRotate(true) is called.
	 */
	private boolean mCanRotate = false;
	
	public void initSize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}
	public int setMapViewBound(float dLeft, float dTop, float dRight, float dBottom, Rect rcView)
	{
		return AndroidJni.SetMapViewBound(dLeft, dTop, dRight, dBottom,rcView.left, rcView.top, rcView.right, rcView.bottom);
	}
	public boolean setMapScale(int iScale, boolean bRefresh)
	{
	    // Returns true whatever the engine does.
	    AndroidJni.SetMapScale(iScale, bRefresh);
	    return true;
	}
	public int getMapScale()
	{
		return AndroidJni.GetMapScale();
	}
	public int GetMapMaxScale()
	{
		return AndroidJni.GetMapMaxScale();
	}
	public int GetMapMinScale()
	{
		return AndroidJni.GetMapMinScale();
	}
	public int MoveAndZoomTo(PointF point, int iScale, int bAnimate)
	{
		if (bAnimate != 0)
		{
			// Labels are hidden only for animated moves; this method does not turn them back on.
			SetShowLable(false);
		}
		return AndroidJni.MapMoveAndZoomTo(point.x, point.y, iScale, bAnimate);
	}
	private int MoveTo(PointF point, int bAnimate)
	{
		if (bAnimate != 0)
		{
			SetShowLable(false);
		}
		return AndroidJni.MapMoveTo(point.x, point.y, bAnimate);
	}
	public boolean ZoomInAnimate(int iX, int iY,  int bAnimate)
	{
		if (bAnimate != 0)
		{
			SetShowLable(false);
		}
		// A result of zero or below counts as failure, and the labels hidden above are shown
		// again.
		if(AndroidJni.MapZoomIn(iX, iY, bAnimate) > 0)
		{
			return true;
		}
		else
		{
			if (bAnimate != 0)
			{
				SetShowLable(true);
			}
			return false;
		}
	}
	public boolean ZoomOutAnimate(int iX, int iY, int bAnimate)
	{
		if (bAnimate != 0)
		{
			SetShowLable(false);
		}
		if (AndroidJni.MapZoomOut(iX, iY, bAnimate) > 0)
		{
			return true;
		}
		else
		{
			if (bAnimate != 0)
			{
				SetShowLable(true);
			}
			return false;
		}
	}
	public int StopAnimate(int bToFinish)
	{
		return AndroidJni.MapStopAnimate(bToFinish);
	}
	public int SetZoomScale(int iX, int iY, float fScale)
	{
		return AndroidJni.SetZoomScale(iX, iY, fScale);
	}
	
	public boolean setMapCenter(float x ,float y, boolean bRefresh)
	{
	    AndroidJni.SetMapCenter(x, y, bRefresh);
	    return true;
	}
	
	public void setMapCenter(GeoPoint point, boolean bRefresh)
	{
        float x = GeoPointEx.getfX(point);
        float y = GeoPointEx.getfY(point);
	    AndroidJni.SetMapCenter(x, y, bRefresh); 
	}

    public PointF getMapCenter()
    {
			// The engine fills index 0 with x and index 1 with y.
			float[] arrxy = new float[2];
			AndroidJni.GetMapCenter(arrxy);
			PointF point=new PointF(arrxy[0],arrxy[1]);
			return point;
    }
	public PointF TestMapOffset(float x,float y)
	{
		float[] arrPoint = new float[2]; 
		arrPoint[0]=x;
		arrPoint[1]=y;
		// arrPoint is passed in and read back, so the engine may change the requested offset in
		// place. A nonzero result returns the possibly changed offset; otherwise the result is
		// null.
		if(AndroidJni.TestMapOffset(arrPoint)!=0)
			return new PointF(arrPoint[0],arrPoint[1]);
		else
			return null;
	}
	public  int SetMapOffset(float x,float y,boolean bRefresh)
	{
		return AndroidJni.SetMapOffset(x,y,bRefresh);
	}
	public int moveMapOffset(float x,float y,boolean bRefresh)
	{
		return AndroidJni.MoveMapOffset(x,y,bRefresh);
	}
	public void SetMapRotate(float fangle, boolean bRefresh)
	{
		if (mCanRotate) {
			AndroidJni.SetMapRotate(fangle, bRefresh);
		}
	}
	
	public float GetMapRotate()
	{
		return AndroidJni.GetMapRotate();
	}
	public void SetMapLookDownAngle(float fangle, boolean bRefresh)
	{
		AndroidJni.SetMapLookDownAngle(fangle, bRefresh);
	}
	
	public float GetMapLookDownAngle()
	{
		return AndroidJni.GetMapLookDownAngle();
	}
	public void SetShowLable(boolean bshow)
	{
		AndroidJni.SetShowLable(bshow);
	}
	
	public boolean GetShowLable()
	{
	    return AndroidJni.GetShowLable();
	}
	
	public void ResizeGLScene(int iWidth, int iHeight)
	{
		// The fields are updated before the native calls, so getWidth and getHeight already report
		// the new size.
		mWidth = iWidth;
		mHeight = iHeight;
		
		AndroidJni.OnSizeChange(iWidth, iHeight, null, true);
		AndroidJni.ResizeGLScene(iWidth,iHeight);
	}
	public int getWidth()
	{
		return mWidth;
	}
	public int getHeight()
	{
		return mHeight;
	}
	
	public void animateCallBack(int type)
	{
		if(type == EMapAnimateType_NONE)
			return;
		
		if((EMapAnimateType_MOVE&type)!=0)
		{
			if(mMessage!=null)
			{
				Message message = mMessage;
				mMessage = null;
				mRunnable = null;
				if(message.getTarget()==null)
					return;
				message.getTarget().sendMessage(message);
			}
			else
			{
				if(mRunnable==null)
					return;
				Runnable runnable = mRunnable;
				mRunnable = null;
				runnable.run();
			}
		}
	}
	
	public void animateTo(PointF point, Message message, Runnable runnable)
	{
		MoveTo(point, 1);
		mMessage = message;
		mRunnable = runnable;
	}
	
	public void stopAnimation(boolean jumpToFinish)
	{
		if (jumpToFinish) {
			StopAnimate(1);
		}
		else 
		{
			StopAnimate(0);
		}
	}
	
	public void scrollBy(GLProject glProject, int x, int y, int width, int height)
	{
		if(x==0 && y==0)
			return;
		int pos1[]=new int[2];
		int pos2[]=new int[2];
		// The screen centre and the centre shifted by the drag are both converted to GL screen
		// space, and their difference becomes the offset. For example, an 800x600 view with x=10
		// converts (400,300) and (410,300).
		glProject.Screen2GLScreen(width/2, height/2, pos1);
		glProject.Screen2GLScreen(width/2+x, height/2+y, pos2);
		float iX=pos2[0]-pos1[0];
		float iY=pos2[1]-pos1[1];
		PointF pt = TestMapOffset( iX,  iY);
		if(pt!=null)
		{
			moveMapOffset(pt.x, pt.y, true);
		}
		else
			moveMapOffset(0.0f, 0.0f, true);
	}
	public void enableRotate(boolean rotate) {
		mCanRotate = rotate;
	}
}
