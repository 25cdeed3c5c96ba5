/*
 * Connects a HomeMssxStatisticsNumber to its three child views. The constructor looks each one up
 * by id inside source and stores it into the target's fields, failing with an exception if a view
 * is absent or of the wrong type. unbind reverses this once, nulling those fields and forgetting
 * the target.
 */
package com.common.main.dangyuan.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class HomeMssxStatisticsNumber_ViewBinding implements Unbinder {
  private HomeMssxStatisticsNumber target;

  @UiThread
  public HomeMssxStatisticsNumber_ViewBinding(HomeMssxStatisticsNumber target) {
    // The view itself serves as the search root, matching initView, which inflates the layout into
    // the view.
    this(target, target);
  }

  @UiThread
  public HomeMssxStatisticsNumber_ViewBinding(HomeMssxStatisticsNumber target, View source) {
    this.target = target;

    target.viewHomeMssxStatisticsImage = Utils.findRequiredViewAsType(source, R.id.view_home_mssx_statistics_image, "field 'viewHomeMssxStatisticsImage'", ImageView.class);
    target.viewHomeMssxStatisticsText = Utils.findRequiredViewAsType(source, R.id.view_home_mssx_statistics_text, "field 'viewHomeMssxStatisticsText'", TextView.class);
    target.viewHomeMssxStatisticsNum = Utils.findRequiredViewAsType(source, R.id.view_home_mssx_statistics_num, "field 'viewHomeMssxStatisticsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMssxStatisticsNumber target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHomeMssxStatisticsImage = null;
    target.viewHomeMssxStatisticsText = null;
    target.viewHomeMssxStatisticsNum = null;
  }
}
