/*
 * Connects PersonClockActivity's view fields and click handling to its layout, and releases them
 * again. The constructor finds each required view by resource id, casts it to the field's type and
 * assigns it into the target. Three of those views also get a debounced click listener that
 * forwards to onViewClicked. unbind nulls every field and detaches those listeners, and a second
 * call throws.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.gcssloop.widget.RCRelativeLayout;
import com.jz.yunfan.R;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners later.
 */
public class PersonClockActivity_ViewBinding implements Unbinder {
  private PersonClockActivity target;

  private View layoutDakaView;

  private View layoutTongjiView;

  private View rclayoutView;

  @UiThread
  public PersonClockActivity_ViewBinding(PersonClockActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonClockActivity_ViewBinding(final PersonClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_daka, "field 'layoutDaka' and method 'onViewClicked'");
    target.layoutDaka = Utils.castView(view, R.id.layout_daka, "field 'layoutDaka'", LinearLayout.class);
    layoutDakaView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which stops a double tap from sending two check-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tongji, "field 'layoutTongji' and method 'onViewClicked'");
    target.layoutTongji = Utils.castView(view, R.id.layout_tongji, "field 'layoutTongji'", LinearLayout.class);
    layoutTongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgTitles = Utils.findRequiredViewAsType(source, R.id.img_titles, "field 'imgTitles'", ImageView.class);
    target.txtTitles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txtTitles'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.headimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'headimage'", CircularImage.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rclayout, "field 'rclayout' and method 'onViewClicked'");
    target.rclayout = Utils.castView(view, R.id.rclayout, "field 'rclayout'", RCRelativeLayout.class);
    rclayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dakaname = Utils.findRequiredViewAsType(source, R.id.dakaname, "field 'dakaname'", TextView.class);
    // Uses the same org.litepal.R.id.time id as the field's @BindView annotation.
    target.time = Utils.findRequiredViewAsType(source, org.litepal.R.id.time, "field 'time'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.deiscribe = Utils.findRequiredViewAsType(source, R.id.deiscribe, "field 'deiscribe'", TextView.class);
    target.cardviewClockdetail = Utils.findRequiredViewAsType(source, R.id.cardview_clockdetail, "field 'cardviewClockdetail'", RelativeLayout.class);
    target.viewPoint = Utils.findRequiredViewAsType(source, R.id.view_points, "field 'viewPoint'", ImageView.class);
    target.clockdate = Utils.findRequiredViewAsType(source, R.id.clockdate, "field 'clockdate'", TextView.class);
    target.clocktype = Utils.findRequiredViewAsType(source, R.id.clocktype, "field 'clocktype'", TextView.class);
    target.addresss = Utils.findRequiredViewAsType(source, R.id.addresss, "field 'addresss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonClockActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutDaka = null;
    target.layoutTongji = null;
    target.imgTitle = null;
    target.txtTitle = null;
    target.imgTitles = null;
    target.txtTitles = null;
    target.name = null;
    target.role = null;
    target.telphone = null;
    target.address = null;
    target.headimage = null;
    target.date = null;
    target.rclayout = null;
    target.dakaname = null;
    target.time = null;
    target.imageIcon = null;
    target.deiscribe = null;
    target.cardviewClockdetail = null;
    target.viewPoint = null;
    target.clockdate = null;
    target.clocktype = null;
    target.addresss = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    layoutDakaView.setOnClickListener(null);
    layoutDakaView = null;
    layoutTongjiView.setOnClickListener(null);
    layoutTongjiView = null;
    rclayoutView.setOnClickListener(null);
    rclayoutView = null;
  }
}
