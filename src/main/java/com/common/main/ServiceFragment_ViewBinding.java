/*
 * Binds the two annotated ServiceFragment views from a source view, with findRequiredView failing
 * if either is absent. unbind nulls both fields, and a second unbind throws IllegalStateException
 * because the target was already cleared.
 */
package com.common.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.titleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.zhiyinUi = Utils.findRequiredView(source, R.id.zhiyin_ui, "field 'zhiyinUi'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.zhiyinUi = null;
  }
}
