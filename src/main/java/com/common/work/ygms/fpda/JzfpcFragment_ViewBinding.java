/*
 * Binds JzfpcFragment's loading field to the view with that id under the given root, failing if it
 * is absent or not a TextView. unbind nulls the field, and a second unbind throws.
 */
package com.common.work.ygms.fpda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class JzfpcFragment_ViewBinding implements Unbinder {
  private JzfpcFragment target;

  @UiThread
  public JzfpcFragment_ViewBinding(JzfpcFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzfpcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
