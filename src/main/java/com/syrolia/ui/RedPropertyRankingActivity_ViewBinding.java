/*
 * Binds the three radio views of RedPropertyRankingActivity to its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view. Each lookup is
 * required, so a missing id or a view of another type throws during construction. unbind may be
 * called only once.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class RedPropertyRankingActivity_ViewBinding implements Unbinder {
  private RedPropertyRankingActivity target;

  @UiThread
  public RedPropertyRankingActivity_ViewBinding(RedPropertyRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPropertyRankingActivity_ViewBinding(RedPropertyRankingActivity target, View source) {
    this.target = target;

    target.redpropertyRankingType = Utils.findRequiredViewAsType(source, R.id.redproperty_ranking_type, "field 'redpropertyRankingType'", RadioGroup.class);
    target.redpropertyRankingMonth = Utils.findRequiredViewAsType(source, R.id.redproperty_ranking_month, "field 'redpropertyRankingMonth'", RadioButton.class);
    target.redpropertyRankingYear = Utils.findRequiredViewAsType(source, R.id.redproperty_ranking_year, "field 'redpropertyRankingYear'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPropertyRankingActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings must not be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redpropertyRankingType = null;
    target.redpropertyRankingMonth = null;
    target.redpropertyRankingYear = null;
  }
}
