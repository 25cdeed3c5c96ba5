/*
 * Connects FpdaActivity's four view fields to views found by id, and clears them again on unbind,
 * for ButterKnife. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root. findRequiredViewAsType fails if a view is missing or
 * has another type, so the layout must contain all four ids.
 */
package com.common.work.ygms.fpda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class FpdaActivity_ViewBinding implements Unbinder {
  private FpdaActivity target;

  @UiThread
  public FpdaActivity_ViewBinding(FpdaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FpdaActivity_ViewBinding(FpdaActivity target, View source) {
    this.target = target;

    target.rgMain = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'rgMain'", RadioGroup.class);
    target.mobilejzfpc = Utils.findRequiredViewAsType(source, R.id.mobilejzfpc, "field 'mobilejzfpc'", RadioButton.class);
    target.mobilejzfph = Utils.findRequiredViewAsType(source, R.id.mobilejzfph, "field 'mobilejzfph'", RadioButton.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.mFragment, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FpdaActivity target = this.target;
    // A second unbind is rejected, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.mobilejzfpc = null;
    target.mobilejzfph = null;
    target.frameLayout = null;
  }
}
