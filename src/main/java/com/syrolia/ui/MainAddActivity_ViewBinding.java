/*
 * Connects a MainAddActivity's fields to the views in its layout by id and routes clicks on the
 * commit button and on the address layout to the activity's onViewClicked; unbind undoes all of
 * it. Every lookup is required, so a missing id or wrong view type fails at bind time with the
 * quoted field description. Both click listeners are DebouncingOnClickListener instances, which
 * ignore further clicks until the first one has been dispatched.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.jz.yunfan.R;
import com.syrolia.view.NightSchoolMapOnlyAddress;

public class MainAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against a second unbind.
   */
  private MainAddActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View mssxAddCommitBtnView;

  private View mssxAddAddresslayoutView;

  @UiThread
  public MainAddActivity_ViewBinding(MainAddActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAddActivity_ViewBinding(final MainAddActivity target, View source) {
    this.target = target;

    View view;
    target.mssxAddContent = Utils.findRequiredViewAsType(source, R.id.mssx_add_content, "field 'mssxAddContent'", ActionLabelTextView.class);
    target.mssxAddImgs = Utils.findRequiredViewAsType(source, R.id.mssx_add_imgs, "field 'mssxAddImgs'", MyGridView.class);
    target.mssxAddVideos = Utils.findRequiredViewAsType(source, R.id.mssx_add_videos, "field 'mssxAddVideos'", MyGridView.class);
    target.mssxAddAddress = Utils.findRequiredViewAsType(source, R.id.mssx_add_address, "field 'mssxAddAddress'", NightSchoolMapOnlyAddress.class);
    target.mssxAddTel = Utils.findRequiredViewAsType(source, R.id.mssx_add_tel, "field 'mssxAddTel'", ActionLabelTextView.class);
    // Looked up as a plain view first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mssx_add_commit_btn, "field 'mssxAddCommitBtn' and method 'onViewClicked'");
    target.mssxAddCommitBtn = Utils.castView(view, R.id.mssx_add_commit_btn, "field 'mssxAddCommitBtn'", Button.class);
    mssxAddCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mssxAddSxfl = Utils.findRequiredViewAsType(source, R.id.mssx_add_sxfl, "field 'mssxAddSxfl'", ScreenConditionView.class);
    // The address layout has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.mssx_add_addresslayout, "method 'onViewClicked'");
    mssxAddAddresslayoutView = view;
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
    MainAddActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mssxAddContent = null;
    target.mssxAddImgs = null;
    target.mssxAddVideos = null;
    target.mssxAddAddress = null;
    target.mssxAddTel = null;
    target.mssxAddCommitBtn = null;
    target.mssxAddSxfl = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    mssxAddCommitBtnView.setOnClickListener(null);
    mssxAddCommitBtnView = null;
    mssxAddAddresslayoutView.setOnClickListener(null);
    mssxAddAddresslayoutView = null;
  }
}
