/*
 * Binds the xcbtn button of a TjzzActivity and releases it on unbind. Unbinding clears both the
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.common.work.pajz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class TjzzActivity_ViewBinding implements Unbinder {
  private TjzzActivity target;

  @UiThread
  public TjzzActivity_ViewBinding(TjzzActivity target) {
    // Uses the window's decor view as the search root, so xcbtn is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjzzActivity_ViewBinding(TjzzActivity target, View source) {
    this.target = target;

    target.xcbtn = Utils.findRequiredViewAsType(source, R.id.xcbtn, "field 'xcbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjzzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xcbtn = null;
  }
}
