/*
 * Binds ZccxTabFragment's search box and search icon fields to views under the given root, and
 * throws at once if either view is missing or has the wrong type. unbind clears the target and
 * both fields, and a second call throws IllegalStateException.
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

public class ZccxTabFragment_ViewBinding implements Unbinder {
  private ZccxTabFragment target;

  @UiThread
  public ZccxTabFragment_ViewBinding(ZccxTabFragment target, View source) {
    this.target = target;

    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZccxTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
  }
}
