/*
 * Binds the five TextViews of JzfpFragment to the views found by id under a given root, and
 * releases them again on unbind.
 */
package com.common.work.ygms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class JzfpFragment_ViewBinding implements Unbinder {
  private JzfpFragment target;

  @UiThread
  public JzfpFragment_ViewBinding(JzfpFragment target, View source) {
    this.target = target;

    target.gzdtTv = Utils.findRequiredViewAsType(source, R.id.mobilejzfpgzdt, "field 'gzdtTv'", TextView.class);
    target.dxjyTv = Utils.findRequiredViewAsType(source, R.id.mobilejzfpdxjy, "field 'dxjyTv'", TextView.class);
    target.fpzcTv = Utils.findRequiredViewAsType(source, R.id.mobilejzfpfpzc, "field 'fpzcTv'", TextView.class);
    target.fpdaTv = Utils.findRequiredViewAsType(source, R.id.mobilejzfpfpda, "field 'fpdaTv'", TextView.class);
    target.fpsjTv = Utils.findRequiredViewAsType(source, R.id.mobilejzfpfpsj, "field 'fpsjTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    JzfpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gzdtTv = null;
    target.dxjyTv = null;
    target.fpzcTv = null;
    target.fpdaTv = null;
    target.fpsjTv = null;
  }
}
