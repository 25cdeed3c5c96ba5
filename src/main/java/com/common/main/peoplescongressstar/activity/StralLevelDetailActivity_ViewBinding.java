/*
 * Binds the views of a StralLevelDetailActivity layout into the activity's fields and routes
 * clicks on the delete view to target.onViewClicked(). unbind() undoes both. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Every lookup is required, so a missing id or a wrong view type makes Utils throw an exception
 * whose message names the field. unbind() may run only once after binding, because it clears
 * target first and a second call then throws IllegalStateException.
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

import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.jz.yunfan.R;
import com.syrolia.view.GridImageView;

public class StralLevelDetailActivity_ViewBinding implements Unbinder {
  private StralLevelDetailActivity target;

  /**
   * Kept apart from the activity's own field so unbind() can still remove the click listener after
   * that field has been set to null.
   */
  private View npcstardetailDeleteView;

  @UiThread
  public StralLevelDetailActivity_ViewBinding(StralLevelDetailActivity target) {
    // The decor view is the window's root, so the layout must already be set on the window, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StralLevelDetailActivity_ViewBinding(final StralLevelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.npcstardetailImagelist = Utils.findRequiredViewAsType(source, R.id.npcstardetail_imagelist, "field 'npcstardetailImagelist'", GridImageView.class);
    target.npcstardetailJfdw = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jfdw, "field 'npcstardetailJfdw'", ActionLabelTextView.class);
    target.npcstardetailJflb = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jflb, "field 'npcstardetailJflb'", ActionLabelTextView.class);
    target.npcstardetailJfxm = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jfxm, "field 'npcstardetailJfxm'", ActionLabelTextView.class);
    target.npcstardetailJffz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jffz, "field 'npcstardetailJffz'", ActionLabelTextView.class);
    target.npcstardetailShbz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_shbz, "field 'npcstardetailShbz'", ActionLabelTextView.class);
    target.npcstardetailBz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_bz, "field 'npcstardetailBz'", ActionLabelTextView.class);
    // The delete view is looked up once as a plain View because it is used twice, for the field
    // and for the listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.npcstardetail_delete, "field 'npcstardetailDelete' and method 'onViewClicked'");
    target.npcstardetailDelete = Utils.castView(view, R.id.npcstardetail_delete, "field 'npcstardetailDelete'", TextView.class);
    npcstardetailDeleteView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.npcstardetailDeleteLayout = Utils.findRequiredViewAsType(source, R.id.npcstardetail_delete_layout, "field 'npcstardetailDeleteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StralLevelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, which is what makes a repeated unbind() fail at
    // the check above.
    this.target = null;

    target.npcstardetailImagelist = null;
    target.npcstardetailJfdw = null;
    target.npcstardetailJflb = null;
    target.npcstardetailJfxm = null;
    target.npcstardetailJffz = null;
    target.npcstardetailShbz = null;
    target.npcstardetailBz = null;
    target.npcstardetailDelete = null;
    target.npcstardetailDeleteLayout = null;

    // Removing the listener drops the anonymous listener, which holds the final target, so the
    // view no longer keeps the activity reachable.
    npcstardetailDeleteView.setOnClickListener(null);
    npcstardetailDeleteView = null;
  }
}
