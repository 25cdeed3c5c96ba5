/*
 * Keeps one native texture handle per state (normal, pressed, selected, focused) and creates each
 * handle lazily on the first draw in that state. A subclass's loadTexture(int) renders a Bitmap
 * and hands it to the protected loadTexture(Bitmap, int), which uploads it through AndroidJni. An
 * anchor point is turned into a top-left corner from mBoundType plus an offset. Drawing, getBound
 * and isTap all use that same corner. Release zeroes every handle, so the next draw renders the
 * texture again.
 */
package com.fenvalio.maps.Texture;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.Label.MapLabelMan;

import javax.microedition.khronos.opengles.GL10;

public abstract class UtilTextureBase extends UtilTexture {
	public static final int TEXTURE_STATE_NORMAL = 0;
	public static final int TEXTURE_STATE_PRESSED = 1;
	public static final int TEXTURE_STATE_SELECTED = 2;
	public static final int TEXTURE_STATE_FOCUSED = 3;
	
	public enum BoundType{
		BOUND_TYPE_INIT, 	 
		BOUND_TYPE_LEFTTOP, BOUND_TYPE_LEFTCENTER, BOUND_TYPE_LEFTBOTTOM,
		BOUND_TYPE_RIGHTTOP,BOUND_TYPE_RIGHTCENTER,BOUND_TYPE_RIGHTBOTTOM,
		BOUND_TYPE_CENTER,BOUND_TYPE_TOP_CENTER,BOUND_TYPE_BOTTOM_CENTER
	}
	
	/**
	 * Handles indexed by state. The array is null until the first load, and a slot holding 0 means
	 * that state is not loaded.
	 */
	protected long[] mTexture;
	protected BoundType	mBoundType;
	protected int mWidth; //纹理宽度
	protected int mHeight;//纹理高度
	/**
	 * Index into mTexture, kept within 0..3 by setState.
	 */
	protected int mState;
	protected int		mOffsetX;
	protected int		mOffsetY;
	
	/**
	 * These margins are applied outward in getDeflatBound. For example, mDeflatLeft = 5 moves the
	 * tap rectangle's left edge 5 pixels further left.
	 */
	protected int mDeflatLeft;
	protected int mDeflatTop;
	protected int mDeflatRight;
	protected int mDeflatBottom;
	

	/**
	 * With no BoundType given, the texture is centered on its anchor point.
	 */
	public UtilTextureBase() { this(BoundType.BOUND_TYPE_CENTER); }
	public UtilTextureBase(BoundType type)
	{
		mBoundType = type;
		mWidth = 0;
		mHeight = 0;
		mTexture = null;
		mState =0;
		mOffsetX = 0;
		mOffsetY = 0;
	}
	
	protected boolean isLoadTexture(int state)
	{
		if( mTexture == null ) 
			return false;
		
		int arySize = mTexture.length;
		if ( (state < 0) || (state >= arySize) )
			return false;
		
		return ( mTexture[state] != 0 );
	}
	
	protected boolean loadTexture(Bitmap bitmap, int state)
	{
		if( mTexture == null )
		{
			// Four slots, one for each TEXTURE_STATE_* constant, all starting unloaded.
			mTexture = new long[4];
			int arySize = mTexture.length;
			for(int i=0; i< arySize; i++)
				mTexture[i] = 0; 
		}
		
		int arySize = mTexture.length; 
		if ( (state < 0) || (state >= arySize) )
			return false;
		
		// The bitmap returned by create2NBitmap is recycled as soon as CreateTexture has taken it,
		// so it must not be used after this method.
		Bitmap b = MapLabelMan.create2NBitmap(bitmap);
		if ( b == null )
			return false;
		
		mTexture[state] = AndroidJni.CreateTexture(b);
		b.recycle();
		return true;
	}
	
	public abstract boolean loadTexture(int state);
	
	/**
	 * The array is kept but each slot is zeroed, so isLoadTexture reports false and the next
	 * DrawTexture reloads that state.
	 */
	public void Release()
	{
		if( mTexture == null )
			return;
		
		int arySize = mTexture.length; 
		for(int i=0; i< arySize; i++)
		{
			if( mTexture[i] != 0 )
			{
				AndroidJni.ReleaseTexture(mTexture[i]);
				mTexture[i] = 0;
			}
		}
	}
	
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	
	/**
	 * Any value outside the four constants falls back to normal. For example, setState(7) stores
	 * 0.
	 */
	public void setState(int state)
	{
		if(  state != TEXTURE_STATE_NORMAL && state != TEXTURE_STATE_PRESSED  
				&& state != TEXTURE_STATE_SELECTED && state != TEXTURE_STATE_FOCUSED )
			state = TEXTURE_STATE_NORMAL;
		
		mState = state;
	}
	
	public int getState() { return mState; }
	
	@Override
	public void DrawTexture(GL10 gl, Point pt, float fAngel)
	{
		if( pt == null )
			return;
		
		// The short-circuit means loading happens only when the slot is empty. If loading fails,
		// nothing is drawn and the load is retried on every later draw.
		if( isLoadTexture(mState) || loadTexture(mState) )
		{
			Point pTexture = getTopLeft(pt);
			AndroidJni.DrawTexture(mTexture[mState], pTexture.x, pTexture.y, pt.x, pt.y, fAngel);
		}
	}
	
	public void DrawTexture(GL10 gl, int x, int y, float fAngel)
	{
		if( isLoadTexture(mState) || loadTexture(mState) )
		{
			Point pTexture = getTopLeft(x, y);
			AndroidJni.DrawTexture(mTexture[mState], pTexture.x, pTexture.y, x, y, fAngel);
		}
	}
	
	//判断pt点是否在texture内
	@Override
	public boolean isTap(Point texture, Point pt)
	{
		// texture is the anchor point the texture is drawn at, the same point passed to
		// DrawTexture.
		Rect rcBound = getDeflatBound(texture);
		if( rcBound.contains(pt.x, pt.y) )
			return true;
		
		return false;
	}
	
	/**
	 * Example: a CENTER texture of 40x20 at (100,100) with no offset gives left 80, top 90, right
	 * 120, bottom 110.
	 */
	public Rect getBound(Point pt)
	{
		Rect rcBound = new Rect();
		
		Point pTexture = getTopLeft(pt);
		rcBound.left = pTexture.x;
		rcBound.top = pTexture.y;
		rcBound.right = pTexture.x+getWidth();
		rcBound.bottom = pTexture.y+getHeight();
		
		return rcBound;
	}
	
	/**
	 * Continuing the getBound example with all margins at 5, the result is (75,85,125,115).
	 */
	public Rect getDeflatBound(Point pt)
	{
		Rect rcBound = getBound(pt);
		
		rcBound.left -= mDeflatLeft;
		rcBound.top -= mDeflatTop;
		rcBound.right += mDeflatRight;
		rcBound.bottom += mDeflatBottom;
		
		return rcBound;
	}
	
	private Point getTopLeft(Point pt) { return getTopLeft(pt.x, pt.y); }
	/**
	 * The first switch picks the horizontal anchor and the second the vertical one.
	 * BOUND_TYPE_INIT falls to default in both, so the point itself is the top-left. Example:
	 * RIGHTBOTTOM, 40x20 at (100,100), offset (2,3) gives (62,83).
	 */
	private Point getTopLeft(int x, int y)
	{
		Point pt = new Point(x, y);
		
		switch( mBoundType )
		{
		case BOUND_TYPE_LEFTTOP:
		case BOUND_TYPE_LEFTCENTER:
		case BOUND_TYPE_LEFTBOTTOM:
			pt.x = x;
			break;
		case BOUND_TYPE_RIGHTTOP:
		case BOUND_TYPE_RIGHTCENTER:
		case BOUND_TYPE_RIGHTBOTTOM:
			pt.x = x-getWidth();
			break;
		case BOUND_TYPE_CENTER:
		case BOUND_TYPE_TOP_CENTER:
		case BOUND_TYPE_BOTTOM_CENTER:
			// Integer division rounds down for odd sizes, so a width of 41 shifts left by 20.
			pt.x = x-getWidth()/2;
			break;
		default:
			break;
		}
		
		switch( mBoundType )
		{
		case BOUND_TYPE_LEFTTOP:
		case BOUND_TYPE_RIGHTTOP:
		case BOUND_TYPE_TOP_CENTER:
			pt.y = y;
			break;
		case BOUND_TYPE_LEFTCENTER:
		case BOUND_TYPE_RIGHTCENTER:
		case BOUND_TYPE_CENTER:
			pt.y = y-getHeight()/2;
			break;
		case BOUND_TYPE_LEFTBOTTOM:
		case BOUND_TYPE_RIGHTBOTTOM:
		case BOUND_TYPE_BOTTOM_CENTER:
			pt.y = y-getHeight();
			break;
		default:
			break;
		}
		
		pt.x += mOffsetX;
		pt.y += mOffsetY;
		return pt; 
	}
	
	public BoundType getBoundType() { return  mBoundType; }
	
	public void setOffset(int offX, int offY)
	{
		mOffsetX = offX;
		mOffsetY = offY;
	}
	
	public void setDeflat(int left, int top, int right, int bottom)
	{
		mDeflatLeft = left;
		mDeflatTop = top;
		mDeflatRight = right;
		mDeflatBottom = bottom;
	}
}
