/*
 * Binds the submit screen's views and click handlers: the constructor looks up each view by id
 * under a root view, casts it to the field's type and assigns it into the activity, then routes
 * the save, submit and delete buttons into the activity's onViewClicked. The button views are kept
 * in fields so unbind can detach their listeners. unbind clears the target first and every bound
 * field after it, and a second call throws.
 */
package com.common.main.peoplescongressstar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.jz.yunfan.R;

/**
 * Holds the activity and the three clickable views so unbind can later null the activity's fields
 * and remove the listeners.
 */
public class NPCStarPointsSubmitActivity_ViewBinding implements Unbinder {
  private NPCStarPointsSubmitActivity target;

  private View saveView;
  private View submitView;
  private View deleteView;

  @UiThread
  public NPCStarPointsSubmitActivity_ViewBinding(NPCStarPointsSubmitActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NPCStarPointsSubmitActivity_ViewBinding(final NPCStarPointsSubmitActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here with the quoted field name in the
    // exception message, not later as a null or cast error.
    target.npcstarsubmitJfdw = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jfdw, "field 'npcstarsubmitJfdw'", ActionLabelTextView.class);
    target.npcstarsubmitJflb = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jflb, "field 'npcstarsubmitJflb'", ActionLabelTextView.class);
    target.npcstarsubmitJfxm = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jfxm, "field 'npcstarsubmitJfxm'", ActionLabelTextView.class);
    target.npcstarsubmitJffz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jffz, "field 'npcstarsubmitJffz'", ActionLabelTextView.class);
    target.npcstarsubmitBz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_bz, "field 'npcstarsubmitBz'", ActionLabelTextView.class);
    target.npcstarsubmitShbz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_shbz, "field 'npcstarsubmitShbz'", ActionLabelTextView.class);
    // Reused for each button: found, cast into its field if it has one, stored for unbind, then
    // given a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.npcstarsubmit_save, "field 'npcstarsubmitSave' and method 'onViewClicked'");
    target.npcstarsubmitSave = Utils.castView(view, R.id.npcstarsubmit_save, "field 'npcstarsubmitSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.npcstarsubmit_submit, "field 'npcstarsubmitSubmit' and method 'onViewClicked'");
    target.npcstarsubmitSubmit = Utils.castView(view, R.id.npcstarsubmit_submit, "field 'npcstarsubmitSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.npcstarsubmitDemandpic = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_demandpic, "field 'npcstarsubmitDemandpic'", MyGridView.class);
    target.npcstarsubmitDeleteLayout = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_delete_layout, "field 'npcstarsubmitDeleteLayout'", LinearLayout.class);
    target.npcstarsubmitShyj = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_shyj, "field 'npcstarsubmitShyj'", ActionLabelTextView.class);
    // The delete button has no field in the activity; it is bound only for its click, so just the
    // listener and deleteView are kept.
    view = Utils.findRequiredView(source, R.id.npcstarsubmit_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NPCStarPointsSubmitActivity target = this.target;
    // Calling unbind twice is treated as an error, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above work even if a later step throws.
    this.target = null;

    target.npcstarsubmitJfdw = null;
    target.npcstarsubmitJflb = null;
    target.npcstarsubmitJfxm = null;
    target.npcstarsubmitJffz = null;
    target.npcstarsubmitBz = null;
    target.npcstarsubmitShbz = null;
    target.npcstarsubmitSave = null;
    target.npcstarsubmitSubmit = null;
    target.npcstarsubmitDemandpic = null;
    target.npcstarsubmitDeleteLayout = null;
    target.npcstarsubmitShyj = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
