/*
 * Binds the six @BindView fields of RedPropertyEventSubmitActivity to views in its layout. It also
 * wires the commit button to onCommitViewClicked through a debounced click listener. The commit
 * view is kept here so unbind can detach that listener. unbind nulls all six fields and throws if
 * called a second time.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class RedPropertyEventSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, and that null marks the binding as cleared.
   */
  private RedPropertyEventSubmitActivity target;

  /**
   * Raw commit view, kept only so unbind can remove its click listener.
   */
  private View redpropertyEventsubmitCommitView;

  /**
   * Searches the window's decor view, so it must run after setMyContentView has put the layout in
   * place.
   */
  @UiThread
  public RedPropertyEventSubmitActivity_ViewBinding(RedPropertyEventSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the field. The commit view is fetched untyped first, because it also needs a listener
   * and must be kept for unbind.
   */
  @UiThread
  public RedPropertyEventSubmitActivity_ViewBinding(final RedPropertyEventSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.redproperty_eventsubmit_commit, "field 'redpropertyEventsubmitCommit' and method 'onCommitViewClicked'");
    target.redpropertyEventsubmitCommit = Utils.castView(view, R.id.redproperty_eventsubmit_commit, "field 'redpropertyEventsubmitCommit'", TextView.class);
    redpropertyEventsubmitCommitView = view;
    // The debounced listener drops a repeat tap that arrives before the first is handled, so one
    // quick double tap starts only one upload or save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitViewClicked();
      }
    });
    target.redpropertyEventsubmitSxname = Utils.findRequiredViewAsType(source, R.id.redproperty_eventsubmit_sxname, "field 'redpropertyEventsubmitSxname'", EditText.class);
    target.redpropertyEventsubmitSxcontent = Utils.findRequiredViewAsType(source, R.id.redproperty_eventsubmit_sxcontent, "field 'redpropertyEventsubmitSxcontent'", EditText.class);
    target.redpropertyEventsubmitSxpic = Utils.findRequiredViewAsType(source, R.id.redproperty_eventsubmit_sxpic, "field 'redpropertyEventsubmitSxpic'", MyGridView.class);
    target.redpropertyEventsubmitSxtype = Utils.findRequiredViewAsType(source, R.id.redproperty_eventsubmit_sxtype, "field 'redpropertyEventsubmitSxtype'", RadioGroup.class);
    target.redpropertyAssesssubmitCommunity = Utils.findRequiredViewAsType(source, R.id.redproperty_assesssubmit_community, "field 'redpropertyAssesssubmitCommunity'", TextView.class);
  }

  /**
   * Nulls target before clearing, so a repeated call fails fast rather than touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedPropertyEventSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redpropertyEventsubmitCommit = null;
    target.redpropertyEventsubmitSxname = null;
    target.redpropertyEventsubmitSxcontent = null;
    target.redpropertyEventsubmitSxpic = null;
    target.redpropertyEventsubmitSxtype = null;
    target.redpropertyAssesssubmitCommunity = null;

    // Removes the listener, which holds the activity, before dropping the stored view.
    redpropertyEventsubmitCommitView.setOnClickListener(null);
    redpropertyEventsubmitCommitView = null;
  }
}
