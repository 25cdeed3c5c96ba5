/*
 * Connects a NightSchoolTrainDetailActivity to the views in its window. The constructor looks up
 * each required view by id and stores it, type-checked, in the activity's matching field. It also
 * attaches debounced click listeners to four of those views, and each listener calls back into the
 * activity. Those four views are also kept here so that unbind can later detach their listeners.
 * unbind clears every field the constructor filled and removes those listeners, and it may run
 * only once: a second call throws. A missing view or a view of the wrong type makes construction
 * fail inside Utils rather than leaving a null field.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.common.common.wediget.MyGridView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.syrolia.view.ExpandTextView;
import com.syrolia.view.ListImageView;
import com.syrolia.view.WarpLinearLayout;

public class NightSchoolTrainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private NightSchoolTrainDetailActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the activity's own
   * references to them are cleared separately.
   */
  private View backView;

  private View withdrawView;

  private View okLayoutView;

  private View toAddressView;

  @UiThread
  public NightSchoolTrainDetailActivity_ViewBinding(NightSchoolTrainDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity's whole window can be
    // found; the content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightSchoolTrainDetailActivity_ViewBinding(final NightSchoolTrainDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string lets a failed lookup report which field and which handler needed this
    // view.
    view = Utils.findRequiredView(source, R.id.nightschool_appointment_back, "field 'nightschoolAppointmentBack' and method 'onBackViewClicked'");
    // The view is found and cast in two steps, instead of with findRequiredViewAsType, because the
    // raw View is also needed to attach the listener and to keep for unbind.
    target.nightschoolAppointmentBack = Utils.castView(view, R.id.nightschool_appointment_back, "field 'nightschoolAppointmentBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
    // reaches onBackViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    // Display-only views are looked up and type-checked in a single call, since no listener is
    // attached to them.
    target.ninghtschoolTraindetailContent = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_content, "field 'ninghtschoolTraindetailContent'", TextView.class);
    target.ninghtschoolTraindetailStarttime = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_starttime, "field 'ninghtschoolTraindetailStarttime'", TextView.class);
    target.ninghtschoolTraindetailNumber = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_number, "field 'ninghtschoolTraindetailNumber'", TextView.class);
    target.ninghtschoolTraindetailAddress = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_address, "field 'ninghtschoolTraindetailAddress'", TextView.class);
    target.nightschoolTraindetailPhoto = Utils.findRequiredViewAsType(source, R.id.nightschool_traindetail_photo, "field 'nightschoolTraindetailPhoto'", RoundCornerImageView.class);
    target.nightschoolTraindetailStar = Utils.findRequiredViewAsType(source, R.id.nightschool_traindetail_star, "field 'nightschoolTraindetailStar'", TextView.class);
    target.ninghtschoolTraindetailTeachername = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_teachername, "field 'ninghtschoolTraindetailTeachername'", TextView.class);
    target.ninghtschoolTraindetailUnitsAndDuties = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_units_and_duties, "field 'ninghtschoolTraindetailUnitsAndDuties'", TextView.class);
    target.ninghtschoolTraindetailNum = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_num, "field 'ninghtschoolTraindetailNum'", TextView.class);
    target.ninghtschoolTraindetailFieldcontent = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_fieldcontent, "field 'ninghtschoolTraindetailFieldcontent'", WarpLinearLayout.class);
    target.ninghtschoolTeacherdetailTeacherDataRemarks = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_teacherDataRemarks, "field 'ninghtschoolTeacherdetailTeacherDataRemarks'", ExpandTextView.class);
    target.ninghtschoolTeacherdetailDescribe = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describe, "field 'ninghtschoolTeacherdetailDescribe'", EditText.class);
    target.ninghtschoolTeacherdetailImagelist = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_imagelist, "field 'ninghtschoolTeacherdetailImagelist'", MyGridView.class);
    target.ninghtschoolTeacherdetailDescribeinputlayout = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describeinputlayout, "field 'ninghtschoolTeacherdetailDescribeinputlayout'", LinearLayout.class);
    target.ninghtschoolTeacherdetailDescribeShow = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describe_show, "field 'ninghtschoolTeacherdetailDescribeShow'", TextView.class);
    target.ninghtschoolTeacherdetailDescribeshowlayout = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describeshowlayout, "field 'ninghtschoolTeacherdetailDescribeshowlayout'", LinearLayout.class);
    target.ninghtschoolTeacherdetailDescribeImageList = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describe_imageList, "field 'ninghtschoolTeacherdetailDescribeImageList'", ListImageView.class);
    target.ninghtschoolTeacherdetailDescribestar = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describestar, "field 'ninghtschoolTeacherdetailDescribestar'", SimpleRatingBar.class);
    target.ninghtschoolTeacherdetailDescribestarlayout = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describestarlayout, "field 'ninghtschoolTeacherdetailDescribestarlayout'", LinearLayout.class);
    target.ninghtschoolTeacherdetailDescribestarshow = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describestarshow, "field 'ninghtschoolTeacherdetailDescribestarshow'", SimpleRatingBar.class);
    target.ninghtschoolTeacherdetailDescribestarlayoutshow = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_describestarlayoutshow, "field 'ninghtschoolTeacherdetailDescribestarlayoutshow'", LinearLayout.class);
    target.ninghtschoolTraindetailHeadiamge = Utils.findRequiredViewAsType(source, R.id.ninghtschool_traindetail_headiamge, "field 'ninghtschoolTraindetailHeadiamge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nightschool_teacherdetail_withdraw, "field 'nightschoolTeacherdetailWithdraw' and method 'onViewClicked'");
    target.nightschoolTeacherdetailWithdraw = Utils.castView(view, R.id.nightschool_teacherdetail_withdraw, "field 'nightschoolTeacherdetailWithdraw'", TextView.class);
    withdrawView = view;
    // The withdraw and OK views both pass the clicked view p0 to the activity's
    // onViewClicked(View) handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nightschool_teacherdetail_oklayout, "field 'nightschoolTeacherdetailOklayout' and method 'onViewClicked'");
    target.nightschoolTeacherdetailOklayout = Utils.castView(view, R.id.nightschool_teacherdetail_oklayout, "field 'nightschoolTeacherdetailOklayout'", TextView.class);
    okLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ninghtschool_traindetail_toaddress, "field 'ninghtschoolTraindetailToaddress' and method 'onViewClicked'");
    target.ninghtschoolTraindetailToaddress = Utils.castView(view, R.id.ninghtschool_traindetail_toaddress, "field 'ninghtschoolTraindetailToaddress'", LinearLayout.class);
    toAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The address row calls the no-argument onViewClicked overload instead, so no view is
        // passed.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NightSchoolTrainDetailActivity target = this.target;
    // Copying target to a local and nulling the field first means a second unbind throws here
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the activity's views be collected after unbind. Any field
    // added to the constructor must also be nulled here.
    target.nightschoolAppointmentBack = null;
    target.ninghtschoolTraindetailContent = null;
    target.ninghtschoolTraindetailStarttime = null;
    target.ninghtschoolTraindetailNumber = null;
    target.ninghtschoolTraindetailAddress = null;
    target.nightschoolTraindetailPhoto = null;
    target.nightschoolTraindetailStar = null;
    target.ninghtschoolTraindetailTeachername = null;
    target.ninghtschoolTraindetailUnitsAndDuties = null;
    target.ninghtschoolTraindetailNum = null;
    target.ninghtschoolTraindetailFieldcontent = null;
    target.ninghtschoolTeacherdetailTeacherDataRemarks = null;
    target.ninghtschoolTeacherdetailDescribe = null;
    target.ninghtschoolTeacherdetailImagelist = null;
    target.ninghtschoolTeacherdetailDescribeinputlayout = null;
    target.ninghtschoolTeacherdetailDescribeShow = null;
    target.ninghtschoolTeacherdetailDescribeshowlayout = null;
    target.ninghtschoolTeacherdetailDescribeImageList = null;
    target.ninghtschoolTeacherdetailDescribestar = null;
    target.ninghtschoolTeacherdetailDescribestarlayout = null;
    target.ninghtschoolTeacherdetailDescribestarshow = null;
    target.ninghtschoolTeacherdetailDescribestarlayoutshow = null;
    target.ninghtschoolTraindetailHeadiamge = null;
    target.nightschoolTeacherdetailWithdraw = null;
    target.nightschoolTeacherdetailOklayout = null;
    target.ninghtschoolTraindetailToaddress = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    okLayoutView.setOnClickListener(null);
    okLayoutView = null;
    toAddressView.setOnClickListener(null);
    toAddressView = null;
  }
}
