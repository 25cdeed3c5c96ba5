/*
 * ButterKnife binder for BmrxTabFragment. The constructor assigns the search field and search icon
 * found in a source view, and unbind clears them.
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

public class BmrxTabFragment_ViewBinding implements Unbinder {
  private BmrxTabFragment target;

  @UiThread
  public BmrxTabFragment_ViewBinding(BmrxTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmrxTabFragment target = this.target;
    // target is nulled before the fields, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
  }
}
