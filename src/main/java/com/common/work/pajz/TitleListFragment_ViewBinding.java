/*
 * Binds the jzfxjCode image of a TitleListFragment from a source view and clears it on unbind. The
 * first unbind nulls the target reference, so a second unbind throws IllegalStateException.
 */
package com.common.work.pajz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class TitleListFragment_ViewBinding implements Unbinder {
  private TitleListFragment target;

  @UiThread
  public TitleListFragment_ViewBinding(TitleListFragment target, View source) {
    this.target = target;

    // Throws if source holds no ImageView with id jzfxj_code.
    target.jzfxjCode = Utils.findRequiredViewAsType(source, R.id.jzfxj_code, "field 'jzfxjCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzfxjCode = null;
  }
}
