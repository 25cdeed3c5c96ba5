package com.fenvalio.android.Overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.fenvalio.android.maps.renderoption.FontOption;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.Label.MapLabelMan;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Caches bitmap-rendered text as native textures, following the same per-frame mark and release
 * cycle as DrawableManager.
 */
public class TextManager
{
	public class TextObject
	{
		FontOption mOption;
		String mTitle;
	}
	
	public class TextTexture
	{
		/**
		 * A native texture handle; 0 means none or already released.
		 */
		Long mTexture;
		boolean mRef;
		public int mWidth;
		public int mHeight;
		public TextTexture(long texture, int width, int height) {
			mTexture = texture;
			mWidth = width;
			mHeight = height;
		}
	}
	
	private HashMap<TextObject,TextTexture> mTextures = new HashMap<TextObject,TextTexture>();
	
	private Paint mPaint = null;
	private Paint mStrokePaint = null;
	
	public TextManager()
	{
		mPaint = new Paint();
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setAntiAlias(true);//消除锯齿
		mPaint.setFakeBoldText(true);//true为粗体，false为非粗体		
		
		mStrokePaint = new Paint();
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setFakeBoldText(true);
	}
	
	// 开始绘图
	public void beginDraw() 
	{
		Iterator<TextObject> itr = mTextures.keySet().iterator();
		while(itr.hasNext()) {
			TextObject obj = itr.next();
			TextTexture texture = mTextures.get(obj);
			texture.mRef = false;
		}
	}
	
	// 结束绘图
	public void endDraw() 
	{
		Iterator<TextObject> itr = mTextures.keySet().iterator();
		while(itr.hasNext()) {
			TextObject obj = itr.next();
			TextTexture texture = mTextures.get(obj);
			if(!texture.mRef) {
				releaseTexture(obj);
				itr.remove();
			}
		}
	}
	
	// 是否存在该 文本对象 的纹理
	public TextTexture isExistTexture(FontOption option, String title)
	{
		// The map's keys are TextObject, so each key's option and title are compared with the
		// arguments; labels that share a style but not a text need textures of their own.
		if(!mTextures.isEmpty()) {
			Iterator<TextObject> itr = mTextures.keySet().iterator();
			while(itr.hasNext()) {
				TextObject obj = itr.next();
				if(obj.mOption.equals(option) && obj.mTitle.equals(title)) {
					// The matching entry's texture is returned.
					return mTextures.get(obj);
				}
			}
		}
		return null;

	}
	
	// 创建一个纹理项
	public TextTexture createTexture(FontOption option, String title)
	{
		Rect rcText = new Rect();
		// Size is measured with the stroke paint after its typeface and text size are set from
		// option.
		mStrokePaint.setTypeface(option.getFontTypeface());
		mStrokePaint.setTextSize(option.getFontSize());
		mPaint.setTypeface(option.getFontTypeface());
		mPaint.setTextSize(option.getFontSize());
		mStrokePaint.getTextBounds(title, 0, title.length(), rcText);
		int w = Math.max(rcText.right + option.getStrokeWidth(), 1);
		int h = Math.max(rcText.height() + option.getStrokeWidth(), 1);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // 可以drawText的起始点从屏幕顶端到字符的baseline的距离
        float baseline = ((0 + (h - fm.bottom + fm.top)/2) - fm.top);          
		// Bitmap.createBitmap throws if the width or height is 0, so both are at least 1, even for
		// an empty title.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		// 填充背景
		mPaint.setColor(option.getFillColor());
		// The background fills the whole bitmap, so the texture is an opaque box unless the fill
		// color has alpha.
		canvas.drawRect(0, 0, w, h, mPaint);
		
		// 描边
		if(option.getStrokeWidth()>0) {
			mStrokePaint.setTypeface(option.getFontTypeface());
			mStrokePaint.setTextSize(option.getFontSize());
			mStrokePaint.setColor(option.getStrokeColor());
			mStrokePaint.setStrokeWidth(option.getStrokeWidth());
			canvas.drawText(title, option.getStrokeWidth() / 2f, baseline, mStrokePaint);
		}

		// 文字渲染
		mPaint.setTypeface(option.getFontTypeface());
		mPaint.setTextSize(option.getFontSize());
		mPaint.setColor(option.getFontColor());
		canvas.drawText(title, option.getStrokeWidth() / 2f, baseline, mPaint);
		
		// 创建一个纹理
		long texture = createTexture(option, bmp);
		TextTexture item = new TextTexture(texture, w, h);
		
		// 放入集合中
		TextObject obj = new TextObject();
		obj.mOption = option;
		obj.mTitle = title;
		mTextures.put(obj, item);
		return item;
	}
	
	// 绘制一个文本
	public void drawText(TextTexture texture, Point ipos, Point ioff, float rotate)
	{
		// A handle of 0 marks a texture that could not be created or was already released; such
		// entries are skipped.
		if((ipos==null) || (ioff==null) || (texture==null) || (texture.mTexture<=0)) return;
		texture.mRef = true;
		AndroidJni.DrawTexture(texture.mTexture, ipos.x, ipos.y, ioff.x, ioff.y,rotate);
	}

	// 释放纹理项
	public void releaseTexture(TextObject obj) {
		TextTexture texture = mTextures.get(obj);
		// The handle is set to 0, so a repeated release does nothing; endDraw removes the entry.
		if(texture.mTexture!=0) {
			AndroidJni.ReleaseTexture(texture.mTexture);
			texture.mTexture = 0L;
		}
	}
	
	// 创建纹理
	private long createTexture(FontOption option, Bitmap bitmap)
	{
		if(bitmap==null) return 0;
		// The copy is made to a power-of-two size before upload and recycled after; the source
		// bitmap is not recycled here.
		Bitmap map = MapLabelMan.create2NBitmap(bitmap);
		long texture = 0;
		if(map != null) {
			texture = AndroidJni.CreateTexture(map);
			map.recycle();
		}
        return texture;
	}
	
}
