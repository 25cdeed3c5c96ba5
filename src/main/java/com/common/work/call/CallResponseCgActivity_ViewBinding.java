/*
 * Connects the fourteen @BindView fields of CallResponseCgActivity to views found by id, and
 * releases them on unbind. The one-argument constructor looks under the activity window's decor
 * view. The two-argument constructor looks under any given root. ButterKnife's
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type, so the layout
 * must contain every bound id with the declared widget class. unbind can run only once per
 * binding.
 */
package com.common.work.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class CallResponseCgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CallResponseCgActivity target;

  @UiThread
  public CallResponseCgActivity_ViewBinding(CallResponseCgActivity target) {
    // Using the decor view as the root lets lookups reach every view in the content layout set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallResponseCgActivity_ViewBinding(CallResponseCgActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.respondLimit = Utils.findRequiredViewAsType(source, R.id.respond_limit, "field 'respondLimit'", TextView.class);
    target.respondOpername = Utils.findRequiredViewAsType(source, R.id.respond_opername, "field 'respondOpername'", TextView.class);
    target.lxdh = Utils.findRequiredViewAsType(source, R.id.lxdh, "field 'lxdh'", TextView.class);
    target.respondContent = Utils.findRequiredViewAsType(source, R.id.respond_content, "field 'respondContent'", TextView.class);
    target.finishContent = Utils.findRequiredViewAsType(source, R.id.finish_content, "field 'finishContent'", TextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
    target.xyxxDetail = Utils.findRequiredViewAsType(source, R.id.xyxx_detail, "field 'xyxxDetail'", LinearLayout.class);
    target.bjxxDetail = Utils.findRequiredViewAsType(source, R.id.bjxx_detail, "field 'bjxxDetail'", LinearLayout.class);
    target.pjxxDetail = Utils.findRequiredViewAsType(source, R.id.pjxx_detail, "field 'pjxxDetail'", LinearLayout.class);
    target.mqsdDetailUserTitle = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_user_title, "field 'mqsdDetailUserTitle'", TextView.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", SeekBar.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", TextView.class);
    target.respondTime = Utils.findRequiredViewAsType(source, R.id.respond_time, "field 'respondTime'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallResponseCgActivity target = this.target;
    // A second call to unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any field added to the
    // activity needs a matching line here and in the constructor.
    target.respondLimit = null;
    target.respondOpername = null;
    target.lxdh = null;
    target.respondContent = null;
    target.finishContent = null;
    target.handle = null;
    target.xyxxDetail = null;
    target.bjxxDetail = null;
    target.pjxxDetail = null;
    target.mqsdDetailUserTitle = null;
    target.seekbar1 = null;
    target.seek = null;
    target.respondTime = null;
    target.finishTime = null;
  }
}
