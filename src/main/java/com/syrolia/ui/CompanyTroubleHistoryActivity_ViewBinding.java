/*
 * Binds CompanyTroubleHistoryActivity's search box and search icon fields to their layout views
 * with ButterKnife. The constructor looks up each id under the given root, which is the window
 * decor view by default, and throws if a view is missing or of another type. unbind nulls both
 * fields and throws if it is called a second time.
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

public class CompanyTroubleHistoryActivity_ViewBinding implements Unbinder {
  private CompanyTroubleHistoryActivity target;

  @UiThread
  public CompanyTroubleHistoryActivity_ViewBinding(CompanyTroubleHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyTroubleHistoryActivity_ViewBinding(CompanyTroubleHistoryActivity target,
      View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'searchEt'", EditText.class);
    target.historySearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'historySearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyTroubleHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.historySearchImg = null;
  }
}
