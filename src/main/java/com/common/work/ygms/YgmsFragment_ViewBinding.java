/*
 * Copies thirteen views out of an inflated layout into fields of a YgmsFragment, and later clears
 * them. The constructor looks up each view by id under the given source root and assigns it onto
 * the target's fields. unbind nulls every one of those same fields. The held target reference is
 * the only state: it is set once in the constructor and dropped on the first unbind.
 */
package com.common.work.ygms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class YgmsFragment_ViewBinding implements Unbinder {
  private YgmsFragment target;

  @UiThread
  public YgmsFragment_ViewBinding(YgmsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class, so a layout mismatch shows up at bind time.
    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
    target.ztTv = Utils.findRequiredViewAsType(source, R.id.zt_tv, "field 'ztTv'", TextView.class);
    target.ztLl = Utils.findRequiredViewAsType(source, R.id.zt_ll, "field 'ztLl'", LinearLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.zjTv = Utils.findRequiredViewAsType(source, R.id.zj_tv, "field 'zjTv'", TextView.class);
    target.lbTv = Utils.findRequiredViewAsType(source, R.id.lb_tv, "field 'lbTv'", TextView.class);
    // These four fields are bound as EditText despite their names, so the fragment must declare
    // them with a type an EditText can be assigned to.
    target.xmTv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xmTv'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", EditText.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dzTv'", EditText.class);
    target.nrTv = Utils.findRequiredViewAsType(source, R.id.nr_tv, "field 'nrTv'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YgmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the views means any second call hits the check above
    // and throws.
    this.target = null;

    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
    target.ztTv = null;
    target.ztLl = null;
    target.sexTv = null;
    target.zjTv = null;
    target.lbTv = null;
    target.xmTv = null;
    target.phoneTv = null;
    target.dzTv = null;
    target.nrTv = null;
    target.commitBtn = null;
    target.addBtn = null;
  }
}
