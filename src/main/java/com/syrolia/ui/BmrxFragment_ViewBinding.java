/*
 * ButterKnife binder for BmrxFragment. The constructor looks up the tab layout and pager in a
 * source view and assigns them to the fragment's fields, and unbind clears them.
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

public class BmrxFragment_ViewBinding implements Unbinder {
  private BmrxFragment target;

  @UiThread
  public BmrxFragment_ViewBinding(BmrxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.tabParty = Utils.findRequiredViewAsType(source, R.id.bmrx_tab_layout, "field 'tabParty'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bmrx_tab_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmrxFragment target = this.target;
    // target is nulled before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabParty = null;
    target.viewPager = null;
  }
}
