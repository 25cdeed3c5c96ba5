/*
 * Binds ZccxFragment's two annotated view fields to views found under the given root, and clears
 * them again on unbind. The constructor fails at once if either required view is missing or has
 * the wrong type.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jz.yunfan.R;

public class ZccxFragment_ViewBinding implements Unbinder {
  private ZccxFragment target;

  @UiThread
  public ZccxFragment_ViewBinding(ZccxFragment target, View source) {
    this.target = target;

    target.tabParty = Utils.findRequiredViewAsType(source, R.id.zccx_tab_layout, "field 'tabParty'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.zccx_tab_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZccxFragment target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabParty = null;
    target.viewPager = null;
  }
}
