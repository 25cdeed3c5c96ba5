/*
 * Binds the views of a trouble-submission screen to fields of CompanyTroubleSubmitActivity, and
 * clears them again. The constructor finds each view by its layout id under a root view and stores
 * it on the activity. unbind nulls each of those fields and the stored target, so it can succeed
 * only once per binding.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class CompanyTroubleSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private CompanyTroubleSubmitActivity target;

  @UiThread
  public CompanyTroubleSubmitActivity_ViewBinding(CompanyTroubleSubmitActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyTroubleSubmitActivity_ViewBinding(CompanyTroubleSubmitActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception that
    // names the field from the quoted text.
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.mqsd_add_imgs, "field 'imgGridView'", MyGridView.class);
    target.wgNameTv = Utils.findRequiredViewAsType(source, R.id.mqsd_add_sswg_tv, "field 'wgNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.lxrdh, "field 'phoneTv'", EditText.class);
    target.nrflTv = Utils.findRequiredViewAsType(source, R.id.nrfl, "field 'nrflTv'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title1, "field 'titleEt'", EditText.class);
    target.sszj = Utils.findRequiredViewAsType(source, R.id.sszj, "field 'sszj'", TextView.class);
    target.companyId = Utils.findRequiredViewAsType(source, R.id.company_id, "field 'companyId'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEt'", EditText.class);
    target.tbsxEt = Utils.findRequiredViewAsType(source, R.id.nr, "field 'tbsxEt'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.mqsd_add_commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyTroubleSubmitActivity target = this.target;
    // A second unbind call fails here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGridView = null;
    target.wgNameTv = null;
    target.phoneTv = null;
    target.nrflTv = null;
    target.titleEt = null;
    target.sszj = null;
    target.companyId = null;
    target.addressEt = null;
    target.tbsxEt = null;
    target.commitBtn = null;
  }
}
