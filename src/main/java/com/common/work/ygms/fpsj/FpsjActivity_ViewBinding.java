/*
 * Connects FpsjActivity's view fields to views in its layout and clears them again later. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws if the id
 * is missing or the view has the wrong class.
 */
package com.common.work.ygms.fpsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class FpsjActivity_ViewBinding implements Unbinder {
  private FpsjActivity target;

  @UiThread
  public FpsjActivity_ViewBinding(FpsjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FpsjActivity_ViewBinding(FpsjActivity target, View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    target.rgMain = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'rgMain'", RadioGroup.class);
    target.mobilejbqk = Utils.findRequiredViewAsType(source, R.id.mobilejbqk, "field 'mobilejbqk'", RadioButton.class);
    target.mobilesjfx = Utils.findRequiredViewAsType(source, R.id.mobilesjfx, "field 'mobilesjfx'", RadioButton.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.mFragment, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FpsjActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.mobilejbqk = null;
    target.mobilesjfx = null;
    target.frameLayout = null;
  }
}
