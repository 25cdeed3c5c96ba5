/*
 * Connects the views of EvaluateActivity's layout to its fields and sends submit-button taps to
 * onViewClicked. The constructor looks up each view by id and fails if a view is missing or has
 * the wrong type. unbind clears the fields and the click listener, and it may run only once per
 * binding.
 */
package com.common.work.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View submitView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view cannot be cast, with the
    // quoted field name in the message.
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // The submit view is kept so that unbind can later remove its listener.
    submitView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive within the same frame, so a
    // double tap triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", SeekBar.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", CheckBox.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContent = null;
    target.seek = null;
    target.submit = null;
    target.seekbar1 = null;
    target.box1 = null;
    target.box2 = null;

    // Removes the listener so the button no longer refers to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
