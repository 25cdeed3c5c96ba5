/*
 * Binds the clock screen's views into the fields of a PreventionClockActivity and sends clicks on
 * three of those views to its onViewClicked method. The constructor looks up each view by id under
 * a root view, and unbind later nulls those fields and detaches the listeners. The binding keeps
 * the activity and the three clickable views in its own fields so that unbind can undo exactly
 * what the constructor set up. unbind can run only once per binding.
 */
package com.common.main.prevention.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.eroad.widget.calendar.CollapseCalendarView;
import com.jz.yunfan.R;
import com.syrolia.view.TagTextView;

public class PreventionClockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PreventionClockActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners; the activity
   * has no field for the two tab views.
   */
  private View preventionClockButtonLayoutView;
  private View preventionClockTabView;
  private View preventionHistoryTabView;

  @UiThread
  public PreventionClockActivity_ViewBinding(PreventionClockActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreventionClockActivity_ViewBinding(final PreventionClockActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a layout change that drops or retypes one of these views
    // fails here, at bind time.
    target.preventionClockTablayout = Utils.findRequiredViewAsType(source, R.id.prevention_clock_tablayout, "field 'preventionClockTablayout'", LinearLayout.class);
    target.preventionPhoto = Utils.findRequiredViewAsType(source, R.id.prevention_photo, "field 'preventionPhoto'", RoundCornerImageView.class);
    target.preventionName = Utils.findRequiredViewAsType(source, R.id.prevention_name, "field 'preventionName'", TextView.class);
    target.preventionDw = Utils.findRequiredViewAsType(source, R.id.prevention_dw, "field 'preventionDw'", TagTextView.class);
    target.preventionLfqy = Utils.findRequiredViewAsType(source, R.id.prevention_lfqy, "field 'preventionLfqy'", TextView.class);
    target.preventionLfxd = Utils.findRequiredViewAsType(source, R.id.prevention_lfxd, "field 'preventionLfxd'", TextView.class);
    target.preventionTel = Utils.findRequiredViewAsType(source, R.id.prevention_tel, "field 'preventionTel'", TextView.class);
    target.preventionChickensoup = Utils.findRequiredViewAsType(source, R.id.prevention_chickensoup, "field 'preventionChickensoup'", TextView.class);
    target.preventionDate = Utils.findRequiredViewAsType(source, R.id.prevention_date, "field 'preventionDate'", TextView.class);
    target.preventionTime = Utils.findRequiredViewAsType(source, R.id.prevention_time, "field 'preventionTime'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.prevention_clock_button_layout, "field 'preventionClockButtonLayout' and method 'onViewClicked'");
    target.preventionClockButtonLayout = Utils.castView(view, R.id.prevention_clock_button_layout, "field 'preventionClockButtonLayout'", RelativeLayout.class);
    preventionClockButtonLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; the clicked view is passed through so the activity can tell the three targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preventionAddress = Utils.findRequiredViewAsType(source, R.id.prevention_address, "field 'preventionAddress'", TextView.class);
    target.preventionHistory = Utils.findRequiredViewAsType(source, R.id.prevention_history, "field 'preventionHistory'", LinearLayout.class);
    target.preventionClockButtonText = Utils.findRequiredViewAsType(source, R.id.prevention_clock_button_text, "field 'preventionClockButtonText'", TextView.class);
    target.preventionClockDaycount = Utils.findRequiredViewAsType(source, R.id.prevention_clock_daycount, "field 'preventionClockDaycount'", TextView.class);
    target.preventionClockCount = Utils.findRequiredViewAsType(source, R.id.prevention_clock_count, "field 'preventionClockCount'", TextView.class);
    target.preventionCalendar = Utils.findRequiredViewAsType(source, R.id.prevention_calendar, "field 'preventionCalendar'", CollapseCalendarView.class);
    target.preventionDateHistory = Utils.findRequiredViewAsType(source, R.id.prevention_date_history, "field 'preventionDateHistory'", LinearLayout.class);
    target.preventionClockTabImage = Utils.findRequiredViewAsType(source, R.id.prevention_clock_tab_image, "field 'preventionClockTabImage'", ImageView.class);
    target.preventionClockTabText = Utils.findRequiredViewAsType(source, R.id.prevention_clock_tab_text, "field 'preventionClockTabText'", TextView.class);
    target.preventionHistoryTabImage = Utils.findRequiredViewAsType(source, R.id.prevention_history_tab_image, "field 'preventionHistoryTabImage'", ImageView.class);
    target.preventionHistoryTabText = Utils.findRequiredViewAsType(source, R.id.prevention_history_tab_text, "field 'preventionHistoryTabText'", TextView.class);
    target.preventionClockLayout = Utils.findRequiredViewAsType(source, R.id.prevention_clock_layout, "field 'preventionClockLayout'", ScrollView.class);
    target.preventionHistoryLayout = Utils.findRequiredViewAsType(source, R.id.prevention_history_layout, "field 'preventionHistoryLayout'", ScrollView.class);
    // The two tab containers are click targets only, so the activity gets their child image and
    // text fields but not the containers themselves.
    view = Utils.findRequiredView(source, R.id.prevention_clock_tab, "method 'onViewClicked'");
    preventionClockTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevention_history_tab, "method 'onViewClicked'");
    preventionHistoryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreventionClockActivity target = this.target;
    // A second unbind on the same binding fails here instead of calling setOnClickListener on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so an unbind that throws partway still counts as
    // done.
    this.target = null;

    target.preventionClockTablayout = null;
    target.preventionPhoto = null;
    target.preventionName = null;
    target.preventionDw = null;
    target.preventionLfqy = null;
    target.preventionLfxd = null;
    target.preventionTel = null;
    target.preventionChickensoup = null;
    target.preventionDate = null;
    target.preventionTime = null;
    target.preventionClockButtonLayout = null;
    target.preventionAddress = null;
    target.preventionHistory = null;
    target.preventionClockButtonText = null;
    target.preventionClockDaycount = null;
    target.preventionClockCount = null;
    target.preventionCalendar = null;
    target.preventionDateHistory = null;
    target.preventionClockTabImage = null;
    target.preventionClockTabText = null;
    target.preventionHistoryTabImage = null;
    target.preventionHistoryTabText = null;
    target.preventionClockLayout = null;
    target.preventionHistoryLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    preventionClockButtonLayoutView.setOnClickListener(null);
    preventionClockButtonLayoutView = null;
    preventionClockTabView.setOnClickListener(null);
    preventionClockTabView = null;
    preventionHistoryTabView.setOnClickListener(null);
    preventionHistoryTabView = null;
  }
}
