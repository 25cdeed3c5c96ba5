/*
 * Binds the fields of CallResponseAddActivityOld to views in its layout and routes clicks on five
 * views to onViewClicked; unbind undoes both. The constructor finds each view by id and casts it
 * to the field's type. It keeps the clickable views in private fields so unbind can remove their
 * listeners after nulling the activity's fields. A second unbind throws.
 */
package com.common.work.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class CallResponseAddActivityOld_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private CallResponseAddActivityOld target;

  /**
   * Kept only so unbind can detach listeners. save and commit_btn have no activity field, so these
   * references are their only handles.
   */
  private View addTypeTvView;
  private View addMcTvView;
  private View addXydwTvView;
  private View saveView;
  private View commitBtnView;

  @UiThread
  public CallResponseAddActivityOld_ViewBinding(CallResponseAddActivityOld target) {
    // The single-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallResponseAddActivityOld_ViewBinding(final CallResponseAddActivityOld target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type raises an exception naming the field,
    // so layout ids and field types must match.
    target.addImgs = Utils.findRequiredViewAsType(source, R.id.add_imgs, "field 'addImgs'", MyGridView.class);
    target.addSswgTv = Utils.findRequiredViewAsType(source, R.id.add_sswg_tv, "field 'addSswgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_type_tv, "field 'addTypeTv' and method 'onViewClicked'");
    target.addTypeTv = Utils.castView(view, R.id.add_type_tv, "field 'addTypeTv'", TextView.class);
    addTypeTvView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_mc_tv, "field 'addMcTv' and method 'onViewClicked'");
    target.addMcTv = Utils.castView(view, R.id.add_mc_tv, "field 'addMcTv'", TextView.class);
    addMcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addContentEt = Utils.findRequiredViewAsType(source, R.id.add_content_et, "field 'addContentEt'", EditText.class);
    target.addCommentEt = Utils.findRequiredViewAsType(source, R.id.add_comment_et, "field 'addCommentEt'", EditText.class);
    target.addPhoneTv = Utils.findRequiredViewAsType(source, R.id.add_phone_tv, "field 'addPhoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_xydw_tv, "field 'addXydwTv' and method 'onViewClicked'");
    target.addXydwTv = Utils.castView(view, R.id.add_xydw_tv, "field 'addXydwTv'", TextView.class);
    addXydwTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addMcEt = Utils.findRequiredViewAsType(source, R.id.add_mc_et, "field 'addMcEt'", EditText.class);
    target.addCallName = Utils.findRequiredViewAsType(source, R.id.add_call_name, "field 'addCallName'", EditText.class);
    target.addCallPhone = Utils.findRequiredViewAsType(source, R.id.add_call_phone, "field 'addCallPhone'", EditText.class);
    // The description names only the method because save is not bound to a field.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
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
    CallResponseAddActivityOld target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImgs = null;
    target.addSswgTv = null;
    target.addTypeTv = null;
    target.addMcTv = null;
    target.addContentEt = null;
    target.addCommentEt = null;
    target.addPhoneTv = null;
    target.addXydwTv = null;
    target.addMcEt = null;
    target.addCallName = null;
    target.addCallPhone = null;

    // The kept references still point at the views, so their listeners can be detached after the
    // activity's fields are nulled.
    addTypeTvView.setOnClickListener(null);
    addTypeTvView = null;
    addMcTvView.setOnClickListener(null);
    addMcTvView = null;
    addXydwTvView.setOnClickListener(null);
    addXydwTvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
