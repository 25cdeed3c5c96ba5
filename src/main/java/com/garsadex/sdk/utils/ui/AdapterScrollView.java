/*
 * A ScrollView whose height is capped at a fraction of the screen height: 0.3 by default, or the
 * garsadexMaxHeight attribute when it lies in (0, 1].
 */
package com.garsadex.sdk.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garsadex.sangforsdk.R;

/**
 * 限制Scrollview高度
 */
public class AdapterScrollView extends ScrollView {

  private Context context;
  //默认高度为屏幕高度3/10
  private float maxHeightRatio = (0.30F);

  public AdapterScrollView(Context context) {
    super(context);
    setContext(context);
  }

  public AdapterScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setContext(context);
    applyAttributes(context, attrs);
  }

  public AdapterScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setContext(context);
    applyAttributes(context, attrs);
  }

  private void setContext(Context context) {
    this.context = context;
  }

  private void applyAttributes(Context context, AttributeSet attrs) {

    if (attrs == null) {
      return;
    }

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdapterScrollView);

    maxHeightRatio = attributes.getFloat(R.styleable.AdapterScrollView_garsadexMaxHeight, 0.3F);

    // Zero, negative or above-1 ratios fall back to 0.3, so the cap stays a positive share of the
    // screen, at most its full height.
    if ((maxHeightRatio <= 0) || maxHeightRatio > 1) {
      maxHeightRatio = 0.3F;
    }

    attributes.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Example: a 2000 px screen with ratio 0.3 gives 600. The parent's height spec is replaced by
    // AT_MOST 600, so shorter content keeps its own height and taller content scrolls.
    int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * maxHeightRatio);
    int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

    super.onMeasure(widthMeasureSpec, heightSpec);
  }
}
