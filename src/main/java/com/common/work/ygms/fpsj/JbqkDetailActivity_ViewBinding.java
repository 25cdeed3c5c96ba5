/*
 * Looks up each view field of JbqkDetailActivity in its layout, by default the window's decor
 * view, and assigns it. A missing id or a wrong view class makes the lookup throw. unbind clears
 * every field and the stored target, and it may be called only once per instance.
 */
package com.common.work.ygms.fpsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class JbqkDetailActivity_ViewBinding implements Unbinder {
  private JbqkDetailActivity target;

  @UiThread
  public JbqkDetailActivity_ViewBinding(JbqkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JbqkDetailActivity_ViewBinding(JbqkDetailActivity target, View source) {
    this.target = target;

    target.pkcinfo = Utils.findRequiredViewAsType(source, R.id.pkcinfo, "field 'pkcinfo'", WebView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", TextView.class);
    // The sj field is bound to the view with id ms, not to an id named sj.
    target.sj = Utils.findRequiredViewAsType(source, R.id.ms, "field 'sj'", TextView.class);
    target.countyMapImg = Utils.findRequiredViewAsType(source, R.id.county_map, "field 'countyMapImg'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.div = Utils.findRequiredViewAsType(source, R.id.div, "field 'div'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JbqkDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkcinfo = null;
    target.bt = null;
    target.sj = null;
    target.countyMapImg = null;
    target.detail = null;
    target.div = null;
  }
}
