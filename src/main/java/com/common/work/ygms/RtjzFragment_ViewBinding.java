/*
 * Binds RtjzFragment's five TextViews to views looked up by id under a root view, and clears them
 * on unbind.
 */
package com.common.work.ygms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class RtjzFragment_ViewBinding implements Unbinder {
  private RtjzFragment target;

  @UiThread
  public RtjzFragment_ViewBinding(RtjzFragment target, View source) {
    this.target = target;

    target.rzxqTv = Utils.findRequiredViewAsType(source, R.id.mobilertjzrzxq, "field 'rzxqTv'", TextView.class);
    target.gzdtTv = Utils.findRequiredViewAsType(source, R.id.mobilertjzgzdt, "field 'gzdtTv'", TextView.class);
    target.jrzcTv = Utils.findRequiredViewAsType(source, R.id.mobilertjzjrzc, "field 'jrzcTv'", TextView.class);
    target.hmcpTv = Utils.findRequiredViewAsType(source, R.id.mobilertjzhmcp, "field 'hmcpTv'", TextView.class);
    target.fxfkTv = Utils.findRequiredViewAsType(source, R.id.mobilertjzfxfk, "field 'fxfkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target first, so calling unbind a second time throws "Bindings already cleared."
    RtjzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rzxqTv = null;
    target.gzdtTv = null;
    target.jrzcTv = null;
    target.hmcpTv = null;
    target.fxfkTv = null;
  }
}
