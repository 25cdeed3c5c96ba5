/*
 * Binds a DJHomeFragment's text view and tip view by id, giving the text view a debouncing click
 * listener that calls the no-argument onViewClicked; unbind clears both fields and that listener,
 * and throws if called a second time.
 */
package com.common.main.dangyuan.menu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.yunfan.R;
import com.syrolia.view.TipView;

public class DJHomeFragment_ViewBinding implements Unbinder {
  private DJHomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the text view.
   */
  private View view2131756318;

  @UiThread
  public DJHomeFragment_ViewBinding(final DJHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView_youke, "field 'mTextViewYouke' and method 'onViewClicked'");
    target.mTextViewYouke = Utils.castView(view, R.id.textView_youke, "field 'mTextViewYouke'", TextView.class);
    view2131756318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.autoTipView = Utils.findRequiredViewAsType(source, R.id.auto_tip_view, "field 'autoTipView'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewYouke = null;
    target.autoTipView = null;

    view2131756318.setOnClickListener(null);
    view2131756318 = null;
  }
}
