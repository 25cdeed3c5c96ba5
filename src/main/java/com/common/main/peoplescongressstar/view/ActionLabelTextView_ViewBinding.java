/*
 * Connects the six @BindView fields of ActionLabelTextView to the views with matching ids in a
 * source view, as ButterKnife.bind does, and unbind sets them back to null.
 */
package com.common.main.peoplescongressstar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;

public class ActionLabelTextView_ViewBinding implements Unbinder {
  private ActionLabelTextView target;

  @UiThread
  public ActionLabelTextView_ViewBinding(ActionLabelTextView target) {
    // The view itself is the source, since its inflated layout was added as a child.
    this(target, target);
  }

  @UiThread
  public ActionLabelTextView_ViewBinding(ActionLabelTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.labeltextRequired = Utils.findRequiredViewAsType(source, R.id.labeltext_required, "field 'labeltextRequired'", TextView.class);
    target.labeltextLabel = Utils.findRequiredViewAsType(source, R.id.labeltext_label, "field 'labeltextLabel'", TextView.class);
    target.labeltextArrow = Utils.findRequiredViewAsType(source, R.id.labeltext_arrow, "field 'labeltextArrow'", ImageView.class);
    target.labeltextContentEdit = Utils.findRequiredViewAsType(source, R.id.labeltext_content_edit, "field 'labeltextContentEdit'", EditText.class);
    target.labeltextContentText = Utils.findRequiredViewAsType(source, R.id.labeltext_content_text, "field 'labeltextContentText'", TextView.class);
    target.labeltextContentRating = Utils.findRequiredViewAsType(source, R.id.labeltext_content_Rating, "field 'labeltextContentRating'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionLabelTextView target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labeltextRequired = null;
    target.labeltextLabel = null;
    target.labeltextArrow = null;
    target.labeltextContentEdit = null;
    target.labeltextContentText = null;
    target.labeltextContentRating = null;
  }
}
