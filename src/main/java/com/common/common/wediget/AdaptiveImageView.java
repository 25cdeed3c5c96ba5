/*
 * Image view that, on each draw, resizes its own layout params so its box follows the aspect ratio
 * of its bitmap drawable. The first non-zero view size is kept in defaultWidth and defaultHeight.
 * The bitmap's longer side is fitted to that size, and the other side is derived from the same
 * scale. The result is then limited by the screen size read at construction. New layout params are
 * set only when the target size differs, and then the normal ImageView drawing runs.
 */
package com.common.common.wediget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.common.utils.CommonUtil;

public class AdaptiveImageView extends ImageView {


	/**
	 * Screen width and height in pixels, read in every constructor and used in onDraw only as
	 * upper bounds for the computed size.
	 */
	private  int with  = 0 ;
	private  int height  = 0 ;
	private  int screnScal  = 0 ;
	/**
	 * Both sizes are taken from the view only while they are still zero. After the first draw they
	 * hold the computed target size, so later draws start from that size rather than from the
	 * current view size.
	 */
	private int defaultWidth = 0; // 控件默认宽度
	private int defaultHeight = 0; // 控件默认高度
	private float scale = 0; // 缩放倍数

	public AdaptiveImageView(Context context) {
		super(context);
		with = CommonUtil.getScreenWidth(context);
		height = CommonUtil.getScreenHeight(context);
		screnScal = with/height;
	}

	public AdaptiveImageView(Context context,AttributeSet attrs) {
		super(context, attrs);
		with  = CommonUtil.getScreenWidth(context);
		height  = CommonUtil.getScreenHeight(context);
		screnScal  = with/height;
	}

	public AdaptiveImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		with  = CommonUtil.getScreenWidth(context);
		height  = CommonUtil.getScreenHeight(context);
		screnScal  = with/height;
	}

	@Override
	protected void onDraw(Canvas canvas) { // 重写onDraw方法
		Drawable drawable = this.getDrawable();
		if (drawable == null) {
			return;
		}
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		this.measure(0, 0);
		// Only BitmapDrawable (and its subclasses) reach the BitmapDrawable cast below.
		if (!(drawable instanceof BitmapDrawable)) { // 注意这个对9图的处理
			return;
		}
		Bitmap b = ((BitmapDrawable) drawable).getBitmap();
		Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
		if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return; // 空Bitmap会导致除数为0
		}
		if (defaultWidth == 0) {
			defaultWidth = getWidth(); // 获取默认宽度
		}
		if (defaultHeight == 0) {
			defaultHeight = getHeight(); // 获取默认高度
		}
		// A landscape bitmap is fitted by width: a 400x200 bitmap in a 300-wide view gives scale
		// 0.75 and height 150. Otherwise the height is fitted and the width is derived from it.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			scale = (float) defaultWidth / (float) bitmap.getWidth(); // 获取缩放倍数
			defaultHeight = Math.round(bitmap.getHeight() * scale); // 根据缩放倍数获取变换后的高度
		}else {
			scale = (float) defaultHeight / (float) bitmap.getHeight(); // 获取缩放倍数
			defaultWidth = Math.round(bitmap.getWidth() * scale); // 根据缩放倍数获取变换后的宽度
		}
		if(with<defaultWidth){
			defaultWidth = getWidth(); // 获取默认宽度
			scale = (float) defaultWidth / (float) bitmap.getWidth(); // 获取缩放倍数
			defaultHeight = Math.round(bitmap.getHeight() * scale); // 根据缩放倍数获取变换后的高度
		}
		if(height<defaultHeight){
			defaultHeight = getHeight(); // 获取默认高度
			scale = (float) defaultHeight / (float) bitmap.getHeight(); // 获取缩放倍数
			defaultWidth = Math.round(bitmap.getWidth() * scale); // 根据缩放倍数获取变换后的宽度
		}
		// Changing layout params inside onDraw requests a new layout, so they are only set when
		// the size actually differs.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams.width != defaultWidth || layoutParams.height != defaultHeight) {
			layoutParams.width = defaultWidth; // 修改控件的宽度
			layoutParams.height = defaultHeight; // 修改控件的高度
			setLayoutParams(layoutParams);
		}
		super.onDraw(canvas);
	}
}
