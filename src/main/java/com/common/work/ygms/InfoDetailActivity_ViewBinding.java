/*
 * Assigns InfoDetailActivity's six view fields by looking up their IDs in a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root, so
 * it must run after the content view is set.
 */
package com.common.work.ygms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is of another type, naming
    // the field in its message.
    target.tcrTv = Utils.findRequiredViewAsType(source, R.id.tcr_tv, "field 'tcrTv'", TextView.class);
    target.tcsxTv = Utils.findRequiredViewAsType(source, R.id.tcsx_tv, "field 'tcsxTv'", TextView.class);
    target.tcfsTv = Utils.findRequiredViewAsType(source, R.id.tcfs_tv, "field 'tcfsTv'", TextView.class);
    target.tcsjTv = Utils.findRequiredViewAsType(source, R.id.tcsj_tv, "field 'tcsjTv'", TextView.class);
    target.ssxmDetailLl = Utils.findRequiredViewAsType(source, R.id.ssxm_detail_ll, "field 'ssxmDetailLl'", LinearLayout.class);
    target.ssxmNdrwLl = Utils.findRequiredViewAsType(source, R.id.ssxm_ndrw_ll, "field 'ssxmNdrwLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so this guard trips on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tcrTv = null;
    target.tcsxTv = null;
    target.tcfsTv = null;
    target.tcsjTv = null;
    target.ssxmDetailLl = null;
    target.ssxmNdrwLl = null;
  }
}
