/*
 * Connects CallResponseDetailActivity's annotated fields to views found by id, and sends clicks on
 * the four operation buttons to its onViewClicked. The constructor does every lookup and listener
 * setup at once. unbind undoes them, clearing the fields and the listeners, and may run only once.
 */
package com.common.work.call;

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

public class CallResponseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CallResponseDetailActivity target;

  /**
   * Button views are kept so unbind can detach their listeners.
   */
  private View mobilexyptxyView;

  private View mobilemsfwbtnbjView;

  private View mobilemsfwbtnscView;

  private View mobilexyptpjView;

  @UiThread
  public CallResponseDetailActivity_ViewBinding(CallResponseDetailActivity target) {
    // With only the activity given, the search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallResponseDetailActivity_ViewBinding(final CallResponseDetailActivity target,
      View source) {
    // Every view is looked up once here, before the activity's own onCreate logic uses the fields.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.addImgs = Utils.findRequiredViewAsType(source, R.id.add_imgs, "field 'addImgs'", MyGridView.class);
    target.addSswgTv = Utils.findRequiredViewAsType(source, R.id.add_sswg_tv, "field 'addSswgTv'", TextView.class);
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.add_time_tv, "field 'addTimeTv'", TextView.class);
    target.addTypeTv = Utils.findRequiredViewAsType(source, R.id.add_type_tv, "field 'addTypeTv'", TextView.class);
    target.addMcTv = Utils.findRequiredViewAsType(source, R.id.add_mc_tv, "field 'addMcTv'", TextView.class);
    target.addContentEt = Utils.findRequiredViewAsType(source, R.id.add_content_et, "field 'addContentEt'", TextView.class);
    target.addCommentEt = Utils.findRequiredViewAsType(source, R.id.add_comment_et, "field 'addCommentEt'", TextView.class);
    target.addTbsxTv = Utils.findRequiredViewAsType(source, R.id.add_tbsx_tv, "field 'addTbsxTv'", TextView.class);
    target.addNrflTv = Utils.findRequiredViewAsType(source, R.id.add_nrfl_tv, "field 'addNrflTv'", TextView.class);
    target.addTimeResponseTv = Utils.findRequiredViewAsType(source, R.id.add_time_response_tv, "field 'addTimeResponseTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.timeResponse = Utils.findRequiredViewAsType(source, R.id.time_response, "field 'timeResponse'", LinearLayout.class);
    target.containerXyqk = Utils.findRequiredViewAsType(source, R.id.container_xyqk, "field 'containerXyqk'", LinearLayout.class);
    target.containerBjqk = Utils.findRequiredViewAsType(source, R.id.container_bjqk, "field 'containerBjqk'", LinearLayout.class);
    target.containerPjqk = Utils.findRequiredViewAsType(source, R.id.container_pjqk, "field 'containerPjqk'", LinearLayout.class);
    target.replayDetailLayout = Utils.findRequiredViewAsType(source, R.id.replay_detail_layout, "field 'replayDetailLayout'", LinearLayout.class);
    target.allReplayDetailLayout = Utils.findRequiredViewAsType(source, R.id.all_replay_detail_layout, "field 'allReplayDetailLayout'", LinearLayout.class);
    target.addMcEt = Utils.findRequiredViewAsType(source, R.id.add_mc_et, "field 'addMcEt'", TextView.class);
    target.addCallName = Utils.findRequiredViewAsType(source, R.id.add_call_name, "field 'addCallName'", TextView.class);
    target.addCallPhone = Utils.findRequiredViewAsType(source, R.id.add_call_phone, "field 'addCallPhone'", TextView.class);
    // Each button keeps its view, and a DebouncingOnClickListener passes the clicked view to
    // onViewClicked, whose switch on the id picks the action.
    view = Utils.findRequiredView(source, R.id.mobilexyptxy, "method 'onViewClicked'");
    mobilexyptxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobilemsfwbtnbj, "method 'onViewClicked'");
    mobilemsfwbtnbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobilemsfwbtnsc, "method 'onViewClicked'");
    mobilemsfwbtnscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobilexyptpj, "method 'onViewClicked'");
    mobilexyptpjView = view;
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
    CallResponseDetailActivity target = this.target;
    // Throws when called a second time, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the clearing below working after the field is nulled.
    this.target = null;

    // Nulls every bound field, so the activity no longer refers to its views.
    target.addImgs = null;
    target.addSswgTv = null;
    target.addTimeTv = null;
    target.addTypeTv = null;
    target.addMcTv = null;
    target.addContentEt = null;
    target.addCommentEt = null;
    target.addTbsxTv = null;
    target.addNrflTv = null;
    target.addTimeResponseTv = null;
    target.container = null;
    target.timeResponse = null;
    target.containerXyqk = null;
    target.containerBjqk = null;
    target.containerPjqk = null;
    target.replayDetailLayout = null;
    target.allReplayDetailLayout = null;
    target.addMcEt = null;
    target.addCallName = null;
    target.addCallPhone = null;

    // Listeners are removed so the button views no longer hold the activity, and the view
    // references are dropped.
    mobilexyptxyView.setOnClickListener(null);
    mobilexyptxyView = null;
    mobilemsfwbtnbjView.setOnClickListener(null);
    mobilemsfwbtnbjView = null;
    mobilemsfwbtnscView.setOnClickListener(null);
    mobilemsfwbtnscView = null;
    mobilexyptpjView.setOnClickListener(null);
    mobilexyptpjView = null;
  }
}
