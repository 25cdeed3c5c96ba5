package com.fenvalio.android.maps.renderoption;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;

import com.fenvalio.android.Overlay.TextManager;

/**
 * 绘制文字时的属性设置。
 */
public class FontOption
{
	/**
	 * x方向水平居中对齐
	 */
	public final static int ALIGN_CENTER_HORIZONTAL = 0;
	
	/**
	 * x方向左对齐
	 */
	public final static int ALIGN_LEFT = 1;
	
	/**
	 * x方向右对齐
	 */
	public final static int ALIGN_RIGHT = 2;
	
	/**
	 * y方向垂直居中对齐
	 */
	public final static int ALIGN_CENTER_VERTICAL = 0;
	
	/**
	 * y方向向上对齐
	 */
	public final static int ALIGN_TOP = 1;
	
	/**
	 * y方向向下对齐
	 */
	public final static int ALIGN_BOTTOM = 2;
	
	
	private int mOffsetX;// 标注文字的x方向偏移。
	private int mOffsetY;//标注文字的y方向偏移,单位px。
	private float mRotate;//标注文字的旋转角度，默认为0,可选。
	private Typeface mTypeface;//设置文字的字体
	private int mFontSize;//文字标注的字体大小
	private int mFillColor;//设置文字标注的背景的填充颜色,0表示透明
	private int mFontColor;// 文字标注的字体颜色
	private int mStrokeColor;// 文字标注的描边颜色
	private int mStrokeWidth;//描边宽度
	private int mAlignX;//文字水平对齐方向
	private int mAlignY;//文字竖直对齐方向
	
	public FontOption()
	{
		// Default typeface is sans-serif italic at size 16, black text, with transparent fill and
		// stroke.
		mTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
		mFontSize = 16;
		mFillColor = Color.TRANSPARENT;
		mFontColor = Color.BLACK;
		mStrokeColor = Color.TRANSPARENT;
		mStrokeWidth = 0;
		mAlignX = ALIGN_CENTER_HORIZONTAL;
		mAlignY = ALIGN_CENTER_VERTICAL;
		
		mOffsetX = 0;
		mOffsetY = 0;
		mRotate = 0;
	}
	
	/**
	 * 设置字体族
	 * @param typeFace 字体族
	 */
	
	public void setFontTypeface(Typeface typeFace)
	{
		mTypeface = typeFace;
	}
	
	/**
	 * 获得字体族
	 * @return 返回字体族
	 */
	
	public Typeface getFontTypeface()
	{
		return mTypeface;
	}
	
	/**
	 * 设置字体的大小
	 * @param size 字体大小
	 */
	
	public void setFontSize(int size)
	{
		mFontSize = size;
	}
	
	/**
	 * 获得字体大小
	 * @return 返回字体大小
	 */
	
	public int getFontSize()
	{
		return mFontSize;
	}
	
	/**
	 * 设置字体的背景颜色
	 * @param color
	 */
	
	public void setFillColor(int color)
	{
		mFillColor = color;
	}
	
	/**
	 * 获得字体的背景颜色
	 * @return 返回字体的背景颜色
	 */
	
	public int getFillColor()
	{
		return mFillColor;
	}
	
	/**
	 * 设置字体的颜色
	 * @param color
	 */
	
	public void setFontColor(int color)
	{
		mFontColor = color;
	}
	
	/**
	 * 获得字体的颜色
	 * @return 返回字体的颜色
	 */
	
	public int getFontColor()
	{
		return mFontColor;
	}
	
	/**
	 * 设置字体描边时描边的颜色
	 * @param color
	 */
	
	public void setStrokeColor(int color)
	{
		mStrokeColor = color;
	}
	
	/**
	 * 获得字体描边时描边的颜色
	 * @return 返回字体描边时描边的颜色
	 */
	
	public int getStrokeColor()
	{
		return mStrokeColor;
	}
	
	/**
	 * 设置字体的描边宽度
	 * @param width
	 */
	
	public void setStrokeWidth(int width)
	{
		mStrokeWidth = width;
	}
	
	/**
	 * 获得字体的描边宽度
	 * @return
	 */
	
	public int getStrokeWidth()
	{
		return mStrokeWidth;
	}
	
	/**
	 * 设置文字对齐方式 <br/>
	 * @param alignX x方向对齐方式 <br/>
	 * 左对齐:FontOption.ALIGN_LEFT <br/>
	 * 右对齐：FontOption.ALIGN_RIGHT <br/>
	 * 居中:FontOption.ALIGN_CENTER_HORIZONTAL  <br/><br/>
	 * @param alignY y方向对齐方式<br/>
	 * 上对齐:FontOption.ALIGN_TOP <br/>
	 * 下对齐：FontOption.ALIGN_BOTTOM <br/>
	 * 居中对齐:FontOption.ALIGN_CENTER_VERTICAL <br/><br/>
	 *  
	 */
	public void setAlign(int alignX , int alignY)
	{
		mAlignX = alignX;
		mAlignY = alignY;
	}
	
	/**
	 *  获得字体对齐方式中的x对齐方式<br/>
	 *  @return mAlignX 文字水平对齐方向<br/>
	 */
	
	public int getAlignX()
	{
		return mAlignX;
	}
	
	/**
	 * 获得字体对齐方式中的y对齐方式<br/>
	 * @return mAlignY 文字竖直对齐方向
	 */
	
	public int getAlignY()
	{
		return mAlignY;
	}
	
	/**
	 * 设置文字标注偏移<br/>
	 * @param offsetX x方向偏移 单位：px 默认 0
	 * @param offsetY y方向偏移 单位：px 默认 0
	 */
	public void setOffset(int offsetX,int offsetY)
	{
		this.mOffsetX = offsetX;
		this.mOffsetY = offsetY;
	}
	
	/**
	 * 获得x方向偏移
	 * @return x方向偏移 单位：px 
	 */
	public int getOffsetX()
	{
		return mOffsetX;
	}
	
	/**
	 * 获得y方向偏移
	 * @return y方向偏移 单位：px 
	 */
	public int getOffsetY()
	{
		return mOffsetY;
	}
	
	/**
	 * 设置文字标注的旋转角度
	 * @param rotate 默认为：0 单位：角度
	 */
	public void setTextRotate(float rotate)
	{
		mRotate = rotate;
	}
	
	/**
	 * 获得文字标注的旋转角度
	 * @return 旋转角度 默认为：0 单位：角度
	 */
	public float getTextRotate()
	{
		return mRotate;
	}

    /**
     * Null-aware equality; two nulls are equal, a single null is not.
     */
    boolean objectEquals(Object left, Object right)
    {
        if(left == right)
        {
            return true;
        }
        return left != null && right != null && left.equals(right);
    }
	/**
	 * Returns false for null or a non-FontOption. Alignment, offsets, rotation, typeface, size and
	 * colours are compared, and hashCode is consistent with this comparison.
	 */
	public boolean equals(Object obj)
	{
	    if(!(obj instanceof FontOption))
	    {
	        return false;
	    }
	    FontOption option = (FontOption)obj;
        if(option.mAlignX != mAlignX)
        {
            return false;
        }
        if(option.mAlignY != mAlignY)
        {
            return false;
        }
        if(option.mOffsetX != mOffsetX)
        {
            return false;
        }
        if(option.mOffsetY != mOffsetY)
        {
            return false;
        }
        // Rotation is compared with !=, so NaN never equals itself.
        if(option.mRotate != mRotate)
        {
            return false;
        }
        if(!objectEquals(option.mTypeface, mTypeface))
        {
            return false;
        }
        if(option.mFontSize != mFontSize)
        {
            return false;
        }
        if(option.mFillColor != mFillColor)
        {
            return false;
        }
        if(option.mFontColor != mFontColor)
        {
            return false;
        }
        if(option.mStrokeColor != mStrokeColor)
        {
            return false;
        }
        if(option.mStrokeWidth != mStrokeWidth)
        {
            return false;
        }
        
        return true;
	}
	
	@Override
	public int hashCode()
	{
	    int result = mAlignX;
	    result = 31 * result + mAlignY;
	    result = 31 * result + mOffsetX;
	    result = 31 * result + mOffsetY;
	    result = 31 * result + (mRotate == 0 ? 0 : Float.floatToIntBits(mRotate));
	    result = 31 * result + (mTypeface == null ? 0 : mTypeface.hashCode());
	    result = 31 * result + mFontSize;
	    result = 31 * result + mFillColor;
	    result = 31 * result + mFontColor;
	    result = 31 * result + mStrokeColor;
	    result = 31 * result + mStrokeWidth;
	    return result;
	}
	
	/**
	 * 获得文本左上位置
	 * @param textTexture 文本纹理
	 * @param x 文字标注位置x
	 * @param y 文字标注位置y
	 * @return 文本左上位置
	 */
	public Point getTopLeft(TextManager.TextTexture textTexture, int x, int y)
	{
	    Point pt = new Point(x, y);
	    
        switch(mAlignX)
        {
            case FontOption.ALIGN_LEFT:
            {
                pt.x = x - textTexture.mWidth;
                break;
            }
            case FontOption.ALIGN_RIGHT:
            {
                break;
            }
            case FontOption.ALIGN_CENTER_HORIZONTAL:
            {
                pt.x = x - textTexture.mWidth/2;
                break;
            }
            default:
                break;
        }
        switch(mAlignY)
        {
            // Likewise ALIGN_TOP places the text above y, so y is its bottom edge, while
            // ALIGN_BOTTOM keeps y as the top edge. Halving uses integer division, so odd sizes
            // round toward zero.
            case FontOption.ALIGN_TOP:
            {
                pt.y = y - textTexture.mHeight;
                break;
            }
            case FontOption.ALIGN_BOTTOM:
            {
                break;
            }
            case FontOption.ALIGN_CENTER_VERTICAL:
            {
                pt.y = y - textTexture.mHeight/2;
                break;
            }
            default:
                break;
        }
        
        // Offsets are applied after alignment, in pixels.
        pt.x += mOffsetX;
        pt.y += mOffsetY;
        
        return pt;
	}
}
