/*
 * Renders label strings into bitmaps, measuring and drawing each line twice with two shared
 * paints: an outline stroke, then a filled body on top. The paints are mutable state, so every
 * public method calls setFont first and only then measures or draws. Measurements always come from
 * the stroke paint. Single and multi-line text each have a measuring method and a bitmap method.
 * Multi-line text stacks its lines top to bottom, using the widest line as the width and the sum
 * of line heights as the height.
 */
package com.fenvalio.maps.Label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;

class MapText
{	
	/**
	 * Draws the outline. It gets its text size, stroke width and colour from the font's frame
	 * settings.
	 */
	private Paint mStrokePaint;
	private Paint mTextPaint;
	
	/**
	 * Both paints use the default bold typeface with fake bold. Only the fill paint is
	 * anti-aliased.
	 */
	MapText(Context context)
	{
		Typeface strokefont = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);  
		mStrokePaint = new Paint();
		mStrokePaint.setTypeface(strokefont); 
		mStrokePaint.setStyle(Paint.Style.STROKE); 
		mStrokePaint.setFakeBoldText(true);
		
		Typeface font = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);  
		mTextPaint = new Paint();
		mTextPaint.setTypeface(font); 
		mTextPaint.setAntiAlias(true);
		mTextPaint.setFakeBoldText(true);
	}
	
	void setFont(LabelFont font)
	{
		mTextPaint.setTextSize(font.mFontSize);
		mTextPaint.setColor(font.mFontColor);
		
		mStrokePaint.setTextSize(font.mFontSize); 
		mStrokePaint.setStrokeWidth(font.mFrameSize); 
		mStrokePaint.setColor(font.mFrameColor); 
	}
	
	void getTextBound(String title, LabelFont font, int format, Rect outBound)
	{		
		setFont(font);
		mStrokePaint.getTextBounds(title, 0, title.length(), outBound);
	}
	
	Bitmap createTextBitmap(String title, LabelFont font, int format, Rect outBound)
	{
		Rect bound = new Rect();
		
		setFont(font);
		mStrokePaint.getTextBounds(title, 0, title.length(), bound);
		
		// The bitmap may be larger than the measured text because each side goes through
		// MapLabelMan.getMinExp. The text is drawn from the top-left corner, and outBound gets the
		// text size, not the bitmap size.
		int iWidth = MapLabelMan.getMinExp(bound.width());
		int iHeight = MapLabelMan.getMinExp(bound.height());
		
		Bitmap bmp = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);  
		
		drawLableText(canvas, title, format, 0, 0, bound.width(), bound.height());
		
		if(outBound!=null)
			outBound.set(bound);
		
		return bmp;
	}
	
	void getTextBound(ArrayList<String> titles, LabelFont font, int format, Rect outBound)
	{		
		setFont(font);
		
		int width = 0;
		int height = 0;
		int size = titles.size();
		for(int i=0; i<size; i++)
		{
			Rect bound = new Rect();
			mStrokePaint.getTextBounds(titles.get(i), 0, titles.get(i).length(), bound);
			if(width<bound.width())
				width = bound.width();
			height += bound.height();
		}
		
		outBound.set(0, 0, width, height);
	}
	
	Bitmap createTextBitmap(ArrayList<String> titles, LabelFont font, int format, Rect outBound)
	{
		int size = titles.size();
		
		ArrayList<Rect> bounds = new ArrayList<Rect>();
		
		int width = 0;
		int height = 0;
		
		setFont(font);
		
		for(int i=0; i<size; i++)
		{
			Rect bound = new Rect();
			mStrokePaint.getTextBounds(titles.get(i), 0, titles.get(i).length(), bound);
			if(width<bound.width())
				width = bound.width();
			height += bound.height();
			bounds.add(bound);
		}
		
		// An empty list, or lines that measure zero, give null and no bitmap.
		if(width==0 || height==0)
			return null;
		
		int iWidth = MapLabelMan.getMinExp(width);
		int iHeight = MapLabelMan.getMinExp(height);
		
		Bitmap bmp = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);  
		
		int offsetY = 0;
		for(int i=0; i<size; i++)
		{
			// Every line gets the full widest width, so centred or right-aligned lines line up
			// against the same edge.
			drawLableText(canvas, titles.get(i), format, 0, offsetY, width, bounds.get(i).height());
			offsetY += bounds.get(i).height();
		}
		
		if(outBound!=null)
			outBound.set(0, 0, width, height);
		
		return bmp;
	}
	
	private void drawLableText(Canvas canvas, String title, int iFormat, int iX, int iY, int iWidth, int iHeight)
	{
	    float fTextX = iX;
	    Paint.Align align = Paint.Align.LEFT;
	    if((LabelFont.HCENTER & iFormat) != 0)
	    {
	    	align=Paint.Align.CENTER;
	    	// The anchor moves to the middle of the box. For example, iX 0 and iWidth 101 give x
	    	// 50, because of integer division.
	    	fTextX += iWidth/2;

	    }
	    else if((LabelFont.RIGHT & iFormat) != 0)
	    {
	    	align=Paint.Align.RIGHT;
	    	fTextX += iWidth;
	    }
	    
	    Paint.FontMetricsInt fontMetrics = mStrokePaint.getFontMetricsInt();
	    // The vertical-centre baseline is kept only when VCENTER is set. For example, iHeight 20,
	    // top -18 and bottom 5 give (20-5-18)/2 = -1, then -1+18 = 17, so the baseline is iY+17.
	    float baseline = iY + (iHeight - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;
	    if((LabelFont.VCENTER & iFormat) == 0)
	    {
	           if((LabelFont.BOTTOM & iFormat) != 0)
	        	   baseline = iY + iHeight - fontMetrics.descent;
	           else
	        	   baseline = iY - fontMetrics.ascent;
	    }

	    // A frame size of zero skips the outline. The stroke is drawn before the fill so the fill
	    // covers its inner half.
	    if(mStrokePaint.getStrokeWidth() > 0)
	    {
		    mStrokePaint.setTextAlign(align); 
	    	canvas.drawText(title, fTextX, baseline, mStrokePaint);
	    }
	    
	    mTextPaint.setTextAlign(align); 
		canvas.drawText(title, fTextX, baseline, mTextPaint);
	}
}
