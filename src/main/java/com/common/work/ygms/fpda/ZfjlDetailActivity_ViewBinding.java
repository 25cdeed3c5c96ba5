/*
 * Sets ZfjlDetailActivity's grid, text field and commit button from views found by id in the given
 * source view, and sets all three back to null on unbind. The one-argument constructor uses the
 * window's decor view as source, so it must run after the content view is set.
 */
package com.common.work.ygms.fpda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;

public class ZfjlDetailActivity_ViewBinding implements Unbinder {
  private ZfjlDetailActivity target;

  @UiThread
  public ZfjlDetailActivity_ViewBinding(ZfjlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZfjlDetailActivity_ViewBinding(ZfjlDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source and names the field in its message.
    target.imgLl = Utils.findRequiredViewAsType(source, R.id.imgLl, "field 'imgLl'", MyGridView.class);
    target.zfjlTv = Utils.findRequiredViewAsType(source, R.id.zfjl_tv, "field 'zfjlTv'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZfjlDetailActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLl = null;
    target.zfjlTv = null;
    target.commitBtn = null;
  }
}
