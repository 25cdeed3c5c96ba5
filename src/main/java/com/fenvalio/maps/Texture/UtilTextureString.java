/*
 * Renders a text title into per-state textures. setTitle creates the paints, measures the text to
 * set the texture size and releases old textures. loadTexture then draws the background, an
 * optional outline and the filled text, using the color arrays indexed by state. mPaint exists
 * only after setTitle has been called with a title. loadTexture returns false while mTitle is
 * null, so drawing before setTitle draws nothing.
 */
package com.fenvalio.maps.Texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class UtilTextureString extends UtilTextureBase{
	
	private	Paint	mPaint;
	private String	mTitle;
	private Typeface mFont;
	private Paint   mStrokePaint;		//draw　Stroke font
	private int[] mColor;
	private int[] mBKColor;
	private int[] mStrokeColor; //边框颜色
	private int mStrokeWidth;	//边框宽度
	private int mFontSize;
	private int mMaxWidth;
	private int mMaxLines;
	  
	/**
	 * With this constructor mStrokeWidth stays 0, so no outline paint is created or drawn.
	 */
	public UtilTextureString(Typeface font,int fontSize, int[] color, int[] bkcolor, int maxwidth, int maxline, BoundType type)
	{
		super(type);   
		
		mPaint = null;
		mColor = null;
		mBKColor = null;
		mMaxWidth = Integer.MAX_VALUE;
		mMaxLines = 1;
		mStrokeColor = null;
		
		mFont = font;
		mFontSize = fontSize;
	
		mColor = color;
		mBKColor = bkcolor;
		mMaxWidth = maxwidth;
		mMaxLines = maxline;
		
	}
	
	/**
	 * A non-zero strokewidth turns on an outline pass drawn beneath the text and pads the measured
	 * size.
	 */
	public UtilTextureString(Typeface font,int fontSize, int[] color, int[] bkcolor, int maxwidth, int maxline, BoundType type, int strokewidth, int[] strokecolor)
	{
		super(type);   
		
		mPaint = null;
		mColor = null;
		mBKColor = null;
		mMaxWidth = Integer.MAX_VALUE;
		mMaxLines = 1;
		mStrokeColor = null;
		
		mFont = font;
		mFontSize = fontSize;
	
		mColor = color;
		mBKColor = bkcolor;
		mMaxWidth = maxwidth;
		mMaxLines = maxline;
		
		
		mStrokeWidth = strokewidth;
		mStrokeColor = strokecolor;
	}
	
	/**
	 * Returns without change when the title equals the current one, including both being null.
	 * Otherwise the textures are released so every state is rendered again on the next draw.
	 */
	public void setTitle(String title)
	{
		if( mTitle == null && title == null )
			return;
		
		if( mTitle != null && title != null )
		{
			if( mTitle.equals(title) )
				return;
		}
		
		// Release also zeroes mWidth and mHeight, so a null title leaves the size at 0.
		Release();
		if( mPaint == null )
		{	
			mPaint = new Paint();
			mPaint.setTypeface(mFont);
			mPaint.setAntiAlias(true);
			mPaint.setFakeBoldText(true); //字体加粗
			mPaint.setTextSize(mFontSize);
			mPaint.setTextAlign(Paint.Align.LEFT);
		}
		
		// The outline paint is rebuilt on each title change whenever a stroke width is set.
		if( mStrokeWidth != 0 )
		{
			mStrokePaint = new Paint();
			
			mStrokePaint.setTypeface(mFont);
			mStrokePaint.setStyle(Paint.Style.STROKE);
			mStrokePaint.setFakeBoldText(true);			//设置 fake bold text.
			mStrokePaint.setTextSize(mFontSize);
			mStrokePaint.setStrokeWidth(mStrokeWidth);
		}
			
		mTitle = title;
		if( title == null )
			return;
		Rect rcText = new Rect();
		// The texture size spans from the origin to the right of the text bounds, padded by the
		// stroke width. A null title leaves the size at zero.
		mPaint.getTextBounds(title, 0, title.length(), rcText);
		int textWidth = rcText.width();
		int maxWidth = mMaxWidth;
		// Example: bounds right 58, bounds height 16 and stroke 2 give a 60x18 texture.
		mWidth = rcText.right + mStrokeWidth;
		mHeight = rcText.height() + mStrokeWidth;
	}
	
	/**
	 * Clears the size together with the handles; setTitle with a different title measures it
	 * again.
	 */
	public void Release()
	{
		super.Release();
		mWidth = 0;
		mHeight = 0;
	}

	@Override
	public boolean loadTexture(int state)
	{	
		// The state must index mColor. With a 2-entry mColor, pressed (1) loads but selected (2)
		// returns false.
		if ( mTitle == null || mTitle.length() == 0 || mColor == null )
			return false;
		
		int arySize = mColor.length;
		if ( (state < 0) || (state >= arySize) )
			return false;
		//fontmetrics 
		Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
		// Sets the baseline so the font's line box is centered vertically in mHeight, drawn from x
		// = half the stroke width.
		float y = (mHeight -metrics.bottom+ metrics.top)/2  +0 -metrics.top;	
		float x = mStrokeWidth / 2f;
		
		// Bitmap.createBitmap rejects a zero width or height, so this relies on setTitle having
		// measured a non-empty size.
		Bitmap bmpCanvas = Bitmap.createBitmap(mWidth,mHeight,Bitmap.Config.ARGB_8888);
	
		Canvas canvas = new Canvas(bmpCanvas);
		mPaint.setColor(getBKColor(state));
		// mPaint is in its default fill style here, so the whole bitmap is filled with the
		// background color before any text is drawn.
		canvas.drawRect(0,0, mWidth, mHeight, mPaint);
		
		if(mStrokeWidth != 0)  //设置了边框宽度
		{
			mStrokePaint.setColor(getStrokeColor(state));
			// The outline is drawn first so the filled text drawn next covers the inside of the
			// stroke.
			canvas.drawText(mTitle, x, y, mStrokePaint);
		}
		
		mPaint.setColor(getColor(state));
		canvas.drawText(mTitle, x,y, mPaint);
		
		return loadTexture(bmpCanvas, state);
	}
	
	/**
	 * A state outside the array falls back to entry 0, and a null or empty array yields 0.
	 */
	private int getColor(int state)
	{
		if( mColor != null )
		{
			int arySize = mColor.length;
			if ( (state >= 0) && (state < arySize) )
			{
				return mColor[state];
			}
			else if ( arySize > 0 )
				return mColor[0];
		}
		return 0;
	}
	
	/**
	 * Uses the same fallback as getColor, applied to the background colors.
	 */
	private int getBKColor(int state)
	{
		if( mBKColor != null )
		{
			int arySize = mBKColor.length;
			if ( (state >= 0) && (state < arySize) )
			{
				return mBKColor[state];
			}
			else if ( arySize > 0 )
				return mBKColor[0];
		}
		return 0;
	}
	  
	/**
	 * Uses the same fallback as getColor, applied to the outline colors.
	 */
	private int getStrokeColor(int state)
	{
		if( mStrokeColor != null )
		{
			int arySize = mStrokeColor.length;
			if ( (state >= 0) && (state < arySize) )
			{
				return mStrokeColor[state];
			}
			else if ( arySize > 0 )
				return mStrokeColor[0];
		}
		return 0;
	}
}
