/*
 * Binds RzxqAddActivity's seven input views and commit button to views found by id, and clears
 * those references on unbind.
 */
package com.common.work.ygms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class RzxqAddActivity_ViewBinding implements Unbinder {
  private RzxqAddActivity target;

  @UiThread
  public RzxqAddActivity_ViewBinding(RzxqAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RzxqAddActivity_ViewBinding(RzxqAddActivity target, View source) {
    this.target = target;

    target.frdwdz_tv = Utils.findRequiredViewAsType(source, R.id.frdz_tv, "field 'frdwdz_tv'", EditText.class);
    target.frdwmc_tv = Utils.findRequiredViewAsType(source, R.id.frmc_tv, "field 'frdwmc_tv'", EditText.class);
    target.rzje_tv = Utils.findRequiredViewAsType(source, R.id.rzje_tv, "field 'rzje_tv'", EditText.class);
    target.rzxq_tv = Utils.findRequiredViewAsType(source, R.id.rzxq_tv, "field 'rzxq_tv'", TextView.class);
    target.dywjz_tv = Utils.findRequiredViewAsType(source, R.id.dywjz_tv, "field 'dywjz_tv'", EditText.class);
    target.lxr_tv = Utils.findRequiredViewAsType(source, R.id.lxr_tv, "field 'lxr_tv'", EditText.class);
    target.lxdh_tv = Utils.findRequiredViewAsType(source, R.id.lxdh_tv, "field 'lxdh_tv'", EditText.class);
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated unbind throws "Bindings already cleared." instead of
    // nulling the fields again.
    RzxqAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frdwdz_tv = null;
    target.frdwmc_tv = null;
    target.rzje_tv = null;
    target.rzxq_tv = null;
    target.dywjz_tv = null;
    target.lxr_tv = null;
    target.lxdh_tv = null;
    target.commit_btn = null;
  }
}
