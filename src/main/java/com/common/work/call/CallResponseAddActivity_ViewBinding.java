/*
 * Binds the fields of CallResponseAddActivity to its layout: a MyGridView, ten ActionLabelTextView
 * fields, and the save and commit buttons. Only those two buttons also get debounced listeners
 * that route clicks to onViewClicked. unbind nulls every field assigned here, detaches the two
 * listeners, and throws if called again.
 */
package com.common.work.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.jz.yunfan.R;

public class CallResponseAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private CallResponseAddActivity target;

  /**
   * Only the two clickable views are kept, since unbind must remove their listeners.
   */
  private View saveView;
  private View commitBtnView;

  @UiThread
  public CallResponseAddActivity_ViewBinding(CallResponseAddActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallResponseAddActivity_ViewBinding(final CallResponseAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.addImgs = Utils.findRequiredViewAsType(source, R.id.add_imgs, "field 'addImgs'", MyGridView.class);
    target.responseAddHjdw = Utils.findRequiredViewAsType(source, R.id.response_add_hjdw, "field 'responseAddHjdw'", ActionLabelTextView.class);
    target.responseAddSxmc = Utils.findRequiredViewAsType(source, R.id.response_add_sxmc, "field 'responseAddSxmc'", ActionLabelTextView.class);
    target.responseAddSxlb = Utils.findRequiredViewAsType(source, R.id.response_add_sxlb, "field 'responseAddSxlb'", ActionLabelTextView.class);
    target.responseAddJtsx = Utils.findRequiredViewAsType(source, R.id.response_add_jtsx, "field 'responseAddJtsx'", ActionLabelTextView.class);
    target.responseAddNr = Utils.findRequiredViewAsType(source, R.id.response_add_nr, "field 'responseAddNr'", ActionLabelTextView.class);
    target.responseAddYj = Utils.findRequiredViewAsType(source, R.id.response_add_yj, "field 'responseAddYj'", ActionLabelTextView.class);
    target.responseAddLxr = Utils.findRequiredViewAsType(source, R.id.response_add_lxr, "field 'responseAddLxr'", ActionLabelTextView.class);
    target.responseAddLxrsjh = Utils.findRequiredViewAsType(source, R.id.response_add_lxrsjh, "field 'responseAddLxrsjh'", ActionLabelTextView.class);
    target.responseAddLxrzjdh = Utils.findRequiredViewAsType(source, R.id.response_add_lxrzjdh, "field 'responseAddLxrzjdh'", ActionLabelTextView.class);
    target.responseAddXydw = Utils.findRequiredViewAsType(source, R.id.response_add_xydw, "field 'responseAddXydw'", ActionLabelTextView.class);
    // save and commit_btn are also fields of the target here, so they are cast to Button and
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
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
    CallResponseAddActivity target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImgs = null;
    target.responseAddHjdw = null;
    target.responseAddSxmc = null;
    target.responseAddSxlb = null;
    target.responseAddJtsx = null;
    target.responseAddNr = null;
    target.responseAddYj = null;
    target.responseAddLxr = null;
    target.responseAddLxrsjh = null;
    target.responseAddLxrzjdh = null;
    target.responseAddXydw = null;
    target.save = null;
    target.commitBtn = null;

    // The listeners are detached through the kept views, since the target's button fields were
    // already nulled above.
    saveView.setOnClickListener(null);
    saveView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
