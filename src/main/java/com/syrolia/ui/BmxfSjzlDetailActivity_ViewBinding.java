/*
 * Connects a detail activity's view fields to views in its layout through ButterKnife. The
 * constructor looks up each resource id under a root view, casts the view and stores it in the
 * matching field of the target, and unbind clears those fields again. The binder keeps the
 * activity it filled in target, and unbind uses that reference as a once-only guard. Calls must
 * come in order, constructor then unbind, on the UI thread as the annotations state; the fields
 * are empty before binding and null again afterwards.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.jz.yunfan.R;

public class BmxfSjzlDetailActivity_ViewBinding implements Unbinder {
  private BmxfSjzlDetailActivity target;

  @UiThread
  public BmxfSjzlDetailActivity_ViewBinding(BmxfSjzlDetailActivity target) {
    // Without an explicit root, the search starts at the activity's window decor view, so every id
    // below must exist somewhere in the activity's inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmxfSjzlDetailActivity_ViewBinding(BmxfSjzlDetailActivity target, View source) {
    // Storing the target first lets unbind later find and clear the same activity.
    this.target = target;

    // Each lookup is required: if an id is missing from the source tree or the view is not of the
    // given class, the call throws and names the field from its description string, so a layout
    // change fails at bind time rather than leaving a null field.
    target.headimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'headimage'", CircularImage.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.sexandwork = Utils.findRequiredViewAsType(source, R.id.sexandwork, "field 'sexandwork'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    target.szjmxq = Utils.findRequiredViewAsType(source, R.id.szjmxq, "field 'szjmxq'", TextView.class);
    target.fwxq = Utils.findRequiredViewAsType(source, R.id.fwxq, "field 'fwxq'", TextView.class);
    target.szdw = Utils.findRequiredViewAsType(source, R.id.szdw, "field 'szdw'", TextView.class);
    target.sjjxq = Utils.findRequiredViewAsType(source, R.id.sjjxq, "field 'sjjxq'", TextView.class);
    target.rzwg = Utils.findRequiredViewAsType(source, R.id.rzwg, "field 'rzwg'", TextView.class);
    target.rzcj = Utils.findRequiredViewAsType(source, R.id.rzcj, "field 'rzcj'", TextView.class);
    target.cjgbzw = Utils.findRequiredViewAsType(source, R.id.cjgbzw, "field 'cjgbzw'", TextView.class);
    target.rzxc = Utils.findRequiredViewAsType(source, R.id.rzxc, "field 'rzxc'", TextView.class);
    target.slwg = Utils.findRequiredViewAsType(source, R.id.slwg, "field 'slwg'", TextView.class);
    target.renzhidate = Utils.findRequiredViewAsType(source, R.id.renzhidate, "field 'renzhidate'", TextView.class);
    target.cardviewJumin = Utils.findRequiredViewAsType(source, R.id.cardview_jumin, "field 'cardviewJumin'", CardView.class);
    target.cardviewRuzhuwuye = Utils.findRequiredViewAsType(source, R.id.cardview_ruzhuwuye, "field 'cardviewRuzhuwuye'", CardView.class);
    target.cardviewZaizhijiguan = Utils.findRequiredViewAsType(source, R.id.cardview_zaizhijiguan, "field 'cardviewZaizhijiguan'", CardView.class);
    target.cardviewWgy = Utils.findRequiredViewAsType(source, R.id.cardview_wgy, "field 'cardviewWgy'", CardView.class);
    target.cardviewCunjuganbu = Utils.findRequiredViewAsType(source, R.id.cardview_cunjuganbu, "field 'cardviewCunjuganbu'", CardView.class);
    target.cardviewDiyishuji = Utils.findRequiredViewAsType(source, R.id.cardview_diyishuji, "field 'cardviewDiyishuji'", CardView.class);
    // This field is bound as a RelativeLayout, not a CardView, so the view with this id must be a
    // RelativeLayout or a subclass for the cast to succeed.
    target.cardviewClockdetail = Utils.findRequiredViewAsType(source, R.id.cardview_clockdetail, "field 'cardviewClockdetail'", RelativeLayout.class);
    target.viewPoints = Utils.findRequiredViewAsType(source, R.id.view_points, "field 'viewPoints'", ImageView.class);
    target.clockdate = Utils.findRequiredViewAsType(source, R.id.clockdate, "field 'clockdate'", TextView.class);
    target.clocktype = Utils.findRequiredViewAsType(source, R.id.clocktype, "field 'clocktype'", TextView.class);
    target.addresss = Utils.findRequiredViewAsType(source, R.id.addresss, "field 'addresss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // call hits the null check and throws instead of running twice.
    BmxfSjzlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references into the view tree; activity code must not use
    // these fields after unbind.
    target.headimage = null;
    target.username = null;
    target.sexandwork = null;
    target.telphone = null;
    target.szjmxq = null;
    target.fwxq = null;
    target.szdw = null;
    target.sjjxq = null;
    target.rzwg = null;
    target.rzcj = null;
    target.cjgbzw = null;
    target.rzxc = null;
    target.slwg = null;
    target.renzhidate = null;
    target.cardviewJumin = null;
    target.cardviewRuzhuwuye = null;
    target.cardviewZaizhijiguan = null;
    target.cardviewWgy = null;
    target.cardviewCunjuganbu = null;
    target.cardviewDiyishuji = null;
    target.cardviewClockdetail = null;
    target.viewPoints = null;
    target.clockdate = null;
    target.clocktype = null;
    target.addresss = null;
  }
}
