/*
 * Butter Knife binding for MqsdDpjDetailActivity. The constructor finds each @BindView field's
 * view by id in the given tree, casts it to the field's type and stores it on the activity. It
 * also wires three click targets to onViewClicked through debouncing listeners. unbind reverses
 * this: it nulls every field and detaches the listeners, and a second unbind throws.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class MqsdDpjDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; it serves as the marker that bindings are already cleared.
   */
  private MqsdDpjDetailActivity target;

  /**
   * The click views are kept here because mqsd_detail_common_btn has no field on the activity, and
   * unbind needs a reference to each view to remove its listener.
   */
  private View imageTitleView;

  private View tvPjShowView;

  private View commonBtnView;

  @UiThread
  public MqsdDpjDetailActivity_ViewBinding(MqsdDpjDetailActivity target) {
    // The decor view is used as the root, so the lookup searches the whole window. The activity's
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MqsdDpjDetailActivity_ViewBinding(final MqsdDpjDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the requested class.
    // The quoted text names the field in that error message.
    target.mqsdDetailTitle = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_title, "field 'mqsdDetailTitle'", TextView.class);
    target.wgmcTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_wgname, "field 'wgmcTv'", TextView.class);
    target.sblxtitleTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_title_type, "field 'sblxtitleTv'", TextView.class);
    target.sblxTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_content_type, "field 'sblxTv'", TextView.class);
    target.lxrxmTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_username, "field 'lxrxmTv'", TextView.class);
    target.lxrdhTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_phone, "field 'lxrdhTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_address, "field 'addressTv'", TextView.class);
    target.nrTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_dest, "field 'nrTv'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mqsd_detail_image_title, "field 'mqsdDetailImageTitle' and method 'onViewClicked'");
    target.mqsdDetailImageTitle = Utils.castView(view, R.id.mqsd_detail_image_title, "field 'mqsdDetailImageTitle'", TextView.class);
    imageTitleView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_image_gridview, "field 'imgGridView'", MyGridView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_image_layout, "field 'imageLayout'", LinearLayout.class);
    target.mqsdDetailUserTitle = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_user_title, "field 'mqsdDetailUserTitle'", TextView.class);
    target.rlrDwTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_receive_unit, "field 'rlrDwTv'", TextView.class);
    target.rlsjTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_receive_date, "field 'rlsjTv'", TextView.class);
    target.rlrNameTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_receiver_name, "field 'rlrNameTv'", TextView.class);
    target.rldwLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_unit_layout, "field 'rldwLayout'", LinearLayout.class);
    target.sswgTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_wginfo, "field 'sswgTv'", TextView.class);
    target.sswgLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_wginfo_layout, "field 'sswgLayout'", LinearLayout.class);
    target.ldpsContentLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_leader_content_layout, "field 'ldpsContentLayout'", LinearLayout.class);
    target.ldpsLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_leader_layout, "field 'ldpsLayout'", LinearLayout.class);
    target.clgclayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_replay_detail_layout, "field 'clgclayout'", LinearLayout.class);
    target.bjrTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_result_user_title, "field 'bjrTv'", TextView.class);
    target.bjyjTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_result_opinion, "field 'bjyjTv'", TextView.class);
    target.bjrqTv = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_result_date, "field 'bjrqTv'", TextView.class);
    target.bjjglayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_result_layout, "field 'bjjglayout'", LinearLayout.class);
    target.commentContentLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_comment_content_layout, "field 'commentContentLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.mobilemsfwbtnmydpj = Utils.findRequiredViewAsType(source, R.id.mobilemsfwbtnmydpj, "field 'mobilemsfwbtnmydpj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pj_show, "field 'tvPjShow' and method 'onViewClicked'");
    target.tvPjShow = Utils.castView(view, R.id.tv_pj_show, "field 'tvPjShow'", TextView.class);
    tvPjShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoPj = Utils.findRequiredViewAsType(source, R.id.photo_pj, "field 'photoPj'", MyGridView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.layoutPhotoPj = Utils.findRequiredViewAsType(source, R.id.layout_photo_pj, "field 'layoutPhotoPj'", LinearLayout.class);
    target.layoutPj = Utils.findRequiredViewAsType(source, R.id.layout_pj, "field 'layoutPj'", LinearLayout.class);
    // Only a listener is attached here; no activity field holds this button.
    view = Utils.findRequiredView(source, R.id.mqsd_detail_common_btn, "method 'onViewClicked'");
    commonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MqsdDpjDetailActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above holds even if a later line
    // throws.
    this.target = null;

    // The activity's view fields are nulled so the activity keeps no references to the view tree
    // after unbind.
    target.mqsdDetailTitle = null;
    target.wgmcTv = null;
    target.sblxtitleTv = null;
    target.sblxTv = null;
    target.lxrxmTv = null;
    target.lxrdhTv = null;
    target.addressTv = null;
    target.nrTv = null;
    target.mqsdDetailImageTitle = null;
    target.imgGridView = null;
    target.imageLayout = null;
    target.mqsdDetailUserTitle = null;
    target.rlrDwTv = null;
    target.rlsjTv = null;
    target.rlrNameTv = null;
    target.rldwLayout = null;
    target.sswgTv = null;
    target.sswgLayout = null;
    target.ldpsContentLayout = null;
    target.ldpsLayout = null;
    target.clgclayout = null;
    target.bjrTv = null;
    target.bjyjTv = null;
    target.bjrqTv = null;
    target.bjjglayout = null;
    target.commentContentLayout = null;
    target.commentLayout = null;
    target.mobilemsfwbtnmydpj = null;
    target.tvPjShow = null;
    target.photoPj = null;
    target.commentContent = null;
    target.layoutPhotoPj = null;
    target.layoutPj = null;

    // Each listener captures the activity. Detaching them keeps the views from holding it, and
    // nulling the saved views drops this binding's references too.
    imageTitleView.setOnClickListener(null);
    imageTitleView = null;
    tvPjShowView.setOnClickListener(null);
    tvPjShowView = null;
    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
  }
}
