/*
 * Connects NPCStarPointsDetailActivity's annotated fields to their views, routes clicks on
 * npcstardetail_delete to onViewClicked, and undoes both in unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. Each
 * lookup requires the view to exist with the expected type and throws otherwise. unbind may be
 * called only once per binding.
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

public class NPCStarPointsDetailActivity_ViewBinding implements Unbinder {
  private NPCStarPointsDetailActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the target's own field has been
   * cleared.
   */
  private View deleteView;

  @UiThread
  public NPCStarPointsDetailActivity_ViewBinding(NPCStarPointsDetailActivity target) {
    // Views are looked up under the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NPCStarPointsDetailActivity_ViewBinding(final NPCStarPointsDetailActivity target,
      View source) {
    this.target = target;

    target.npcstardetailImagelist = Utils.findRequiredViewAsType(source, R.id.npcstardetail_imagelist, "field 'npcstardetailImagelist'", GridImageView.class);
    target.npcstardetailJfdw = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jfdw, "field 'npcstardetailJfdw'", ActionLabelTextView.class);
    target.npcstardetailJflb = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jflb, "field 'npcstardetailJflb'", ActionLabelTextView.class);
    target.npcstardetailJfxm = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jfxm, "field 'npcstardetailJfxm'", ActionLabelTextView.class);
    target.npcstardetailJffz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_jffz, "field 'npcstardetailJffz'", ActionLabelTextView.class);
    target.npcstardetailShbz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_shbz, "field 'npcstardetailShbz'", ActionLabelTextView.class);
    target.npcstardetailBz = Utils.findRequiredViewAsType(source, R.id.npcstardetail_bz, "field 'npcstardetailBz'", ActionLabelTextView.class);
    // Found first as a plain View so that one lookup serves both the field cast and the click
    // listener. The description names both uses for the failure message.
    View view = Utils.findRequiredView(source, R.id.npcstardetail_delete, "field 'npcstardetailDelete' and method 'onViewClicked'");
    target.npcstardetailDelete = Utils.castView(view, R.id.npcstardetail_delete, "field 'npcstardetailDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.npcstardetailDeleteLayout = Utils.findRequiredViewAsType(source, R.id.npcstardetail_delete_layout, "field 'npcstardetailDeleteLayout'", LinearLayout.class);
    target.npcstardetailShyj = Utils.findRequiredViewAsType(source, R.id.npcstardetail_shyj, "field 'npcstardetailShyj'", ActionLabelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NPCStarPointsDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.npcstardetailShyj = null;

    // Removing the listener stops the view from holding the activity through it after unbinding.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
