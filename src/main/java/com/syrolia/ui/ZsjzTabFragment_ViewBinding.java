/*
 * Binds ZsjzTabFragment's search box and search icon to views found under a source view, and
 * clears them again on unbind.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class ZsjzTabFragment_ViewBinding implements Unbinder {
  private ZsjzTabFragment target;

  @UiThread
  public ZsjzTabFragment_ViewBinding(ZsjzTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZsjzTabFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
  }
}
