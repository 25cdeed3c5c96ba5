/*
 * Connects a DJHomeFragmentNew instance to the views of its inflated layout and later removes that
 * link. The constructor looks up each view by id in source and writes it into the fragment's
 * field; the four statistics counters also get a debouncing click listener that forwards the
 * tapped view to onViewClicked, and are kept in fields so unbind can detach those listeners.
 * unbind is reached from the fragment's onDestroyView and clears every field the constructor set.
 */
package com.common.main.dangyuan.menu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.main.dangyuan.menu.HomeMssxStatisticsNumber;
import com.jz.yunfan.R;
import com.syrolia.view.TipView;

public class DJHomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private DJHomeFragmentNew target;

  /**
   * Kept so that unbind can remove the click listener added to the drl counter; the three fields
   * below do the same for the other counters.
   */
  private View view2131756193;

  private View view2131756194;

  private View view2131756195;

  private View view2131756196;

  @UiThread
  public DJHomeFragmentNew_ViewBinding(final DJHomeFragmentNew target, View source) {
    this.target = target;

    // A required lookup throws when the id is not found in source, naming the field in the
    // message, so a layout lacking one of these views fails at bind time.
    target.homeAutoTipView = Utils.findRequiredViewAsType(source, R.id.home_auto_tip_view, "field 'homeAutoTipView'", TipView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_statistics_drl, "field 'homeStatisticsDrl' and method 'onViewClicked'");
    target.homeStatisticsDrl = Utils.castView(view, R.id.home_statistics_drl, "field 'homeStatisticsDrl'", HomeMssxStatisticsNumber.class);
    view2131756193 = view;
    // The debouncing listener ignores clicks that follow one just handled until it re-enables
    // itself on the main thread, which limits fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_statistics_clz, "field 'homeStatisticsClz' and method 'onViewClicked'");
    target.homeStatisticsClz = Utils.castView(view, R.id.home_statistics_clz, "field 'homeStatisticsClz'", HomeMssxStatisticsNumber.class);
    view2131756194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_statistics_year, "field 'homeStatisticsYear' and method 'onViewClicked'");
    target.homeStatisticsYear = Utils.castView(view, R.id.home_statistics_year, "field 'homeStatisticsYear'", HomeMssxStatisticsNumber.class);
    view2131756195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_statistics_all, "field 'homeStatisticsAll' and method 'onViewClicked'");
    target.homeStatisticsAll = Utils.castView(view, R.id.home_statistics_all, "field 'homeStatisticsAll'", HomeMssxStatisticsNumber.class);
    view2131756196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeStatisticsLayout = Utils.findRequiredViewAsType(source, R.id.home_statistics_layout, "field 'homeStatisticsLayout'", LinearLayout.class);
    target.homeTabParty = Utils.findRequiredViewAsType(source, R.id.home_tab_party, "field 'homeTabParty'", TabLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.homeViewPagerDdhjs = Utils.findRequiredViewAsType(source, R.id.home_viewPager_ddhjs, "field 'homeViewPagerDdhjs'", ViewPager.class);
    target.homeAutoDdhjsIndex = Utils.findRequiredViewAsType(source, R.id.home_auto_ddhjs_index, "field 'homeAutoDdhjsIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJHomeFragmentNew target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops holding the fragment.
    this.target = null;

    target.homeAutoTipView = null;
    target.homeStatisticsDrl = null;
    target.homeStatisticsClz = null;
    target.homeStatisticsYear = null;
    target.homeStatisticsAll = null;
    target.homeStatisticsLayout = null;
    target.homeTabParty = null;
    target.homeViewPager = null;
    target.homeViewPagerDdhjs = null;
    target.homeAutoDdhjsIndex = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // fragment.
    view2131756193.setOnClickListener(null);
    view2131756193 = null;
    view2131756194.setOnClickListener(null);
    view2131756194 = null;
    view2131756195.setOnClickListener(null);
    view2131756195 = null;
    view2131756196.setOnClickListener(null);
    view2131756196 = null;
  }
}
