/*
 * Binds JzfphFragment's loading text, search box and search image to views found by id under the
 * given root, for ButterKnife. It fails at once if any view is missing or has the wrong type.
 * unbind nulls all three fields and throws if called twice, because the target reference is
 * cleared by the first call.
 */
package com.common.work.ygms.fpda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class JzfphFragment_ViewBinding implements Unbinder {
  private JzfphFragment target;

  @UiThread
  public JzfphFragment_ViewBinding(JzfphFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzfphFragment target = this.target;
    // Guards against double unbinding, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
  }
}
