/*
 * Binds the single conditions container of PreventionListActivity into its field and clears that
 * field on unbind, which can run once per binding.
 */
package com.common.main.prevention.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;
import com.syrolia.view.WarpLinearLayout;

public class PreventionListActivity_ViewBinding implements Unbinder {
  private PreventionListActivity target;

  @UiThread
  public PreventionListActivity_ViewBinding(PreventionListActivity target) {
    // Searches from the window's decor view, so the id must be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreventionListActivity_ViewBinding(PreventionListActivity target, View source) {
    this.target = target;

    target.preventionlistConditions = Utils.findRequiredViewAsType(source, R.id.preventionlist_conditions, "field 'preventionlistConditions'", WarpLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreventionListActivity target = this.target;
    // A second call throws here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preventionlistConditions = null;
  }
}
