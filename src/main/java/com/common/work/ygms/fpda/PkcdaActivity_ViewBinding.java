/*
 * Sets PkcdaActivity's pkcinfo field to the WebView with id pkcinfo and clears it again on unbind;
 * the one-argument constructor searches the activity's decor view.
 */
package com.common.work.ygms.fpda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class PkcdaActivity_ViewBinding implements Unbinder {
  private PkcdaActivity target;

  @UiThread
  public PkcdaActivity_ViewBinding(PkcdaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkcdaActivity_ViewBinding(PkcdaActivity target, View source) {
    this.target = target;

    // Fails at once if source has no view with this id.
    target.pkcinfo = Utils.findRequiredViewAsType(source, R.id.pkcinfo, "field 'pkcinfo'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkcdaActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkcinfo = null;
  }
}
