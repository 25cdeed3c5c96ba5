/*
 * Fills WajzAddActivity's eight @BindView fields by resource id. The views come from a given
 * source view, or from the activity's decor view. unbind() clears the same fields and can run only
 * once.
 */
package com.common.main;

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

public class WajzAddActivity_ViewBinding implements Unbinder {
  private WajzAddActivity target;

  @UiThread
  public WajzAddActivity_ViewBinding(WajzAddActivity target) {
    // Without an explicit source, lookups run against the whole window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WajzAddActivity_ViewBinding(WajzAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType gets the field description so that its error can name the field when
    // the id is missing or has the wrong type.
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.mqsd_add_imgs, "field 'imgGridView'", MyGridView.class);
    target.wgNameTv = Utils.findRequiredViewAsType(source, R.id.mqsd_add_sswg_tv, "field 'wgNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mqsd_add_phone_tv, "field 'phoneTv'", EditText.class);
    target.nrflTv = Utils.findRequiredViewAsType(source, R.id.mqsd_add_nrfl_tv, "field 'nrflTv'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.mqsd_add_title_et, "field 'titleEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.mqsd_add_address_et, "field 'addressEt'", EditText.class);
    target.tbsxEt = Utils.findRequiredViewAsType(source, R.id.mqsd_add_tbsx_tv, "field 'tbsxEt'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.mqsd_add_commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WajzAddActivity target = this.target;
    // A second unbind() call throws here, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGridView = null;
    target.wgNameTv = null;
    target.phoneTv = null;
    target.nrflTv = null;
    target.titleEt = null;
    target.addressEt = null;
    target.tbsxEt = null;
    target.commitBtn = null;
  }
}
