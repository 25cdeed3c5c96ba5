/*
 * Wires WarReportSubmitActivity's four bound fields to views under a root and routes taps on the
 * commit view to onViewClicked. unbind clears the fields and the listener, and it may be called
 * only once.
 */
package com.common.main.warreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class WarReportSubmitActivity_ViewBinding implements Unbinder {
  private WarReportSubmitActivity target;

  /**
   * Holds the commit view so unbind can remove its click listener.
   */
  private View view2131755914;

  @UiThread
  public WarReportSubmitActivity_ViewBinding(WarReportSubmitActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarReportSubmitActivity_ViewBinding(final WarReportSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, so a missing id fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.warreport_commit_commit, "field 'warreportCommitCommit' and method 'onViewClicked'");
    target.warreportCommitCommit = Utils.castView(view, R.id.warreport_commit_commit, "field 'warreportCommitCommit'", TextView.class);
    view2131755914 = view;
    // The debouncing listener drops further clicks until it is re-enabled, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.warreportCommitCommitlayout = Utils.findRequiredViewAsType(source, R.id.warreport_commit_commitlayout, "field 'warreportCommitCommitlayout'", RelativeLayout.class);
    target.warreportCommitReportpic = Utils.findRequiredViewAsType(source, R.id.warreport_commit_reportpic, "field 'warreportCommitReportpic'", MyGridView.class);
    target.warreportCommitReportcontent = Utils.findRequiredViewAsType(source, R.id.warreport_commit_reportcontent, "field 'warreportCommitReportcontent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarReportSubmitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warreportCommitCommit = null;
    target.warreportCommitCommitlayout = null;
    target.warreportCommitReportpic = null;
    target.warreportCommitReportcontent = null;

    // Removes the listener, so the view no longer holds a reference to the activity.
    view2131755914.setOnClickListener(null);
    view2131755914 = null;
  }
}
