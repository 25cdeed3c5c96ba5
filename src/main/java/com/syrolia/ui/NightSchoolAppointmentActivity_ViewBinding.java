/*
 * Connects NightSchoolAppointmentActivity's annotated fields to the views in its layout and sends
 * its back and commit clicks to onViewClicked. The constructor finds each view by id, checks its
 * type and assigns it to the matching field, throwing if a required view is absent or has the
 * wrong type. unbind clears every field, detaches both click listeners and drops the activity
 * reference. A binding may be unbound only once, and a second call throws.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.jz.yunfan.R;
import com.syrolia.view.ExpandTextView;
import com.syrolia.view.NightSchoolEditTextViewHaveDescribe;
import com.syrolia.view.NightSchoolMapOnlyAddress;
import com.syrolia.view.WarpLinearLayout;

public class NightSchoolAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NightSchoolAppointmentActivity target;

  /**
   * Back button view, kept so unbind can detach its click listener.
   */
  private View view2131755642;

  /**
   * Commit button view, kept for the same reason as the back button.
   */
  private View view2131755653;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's hierarchy
   * can be found by id.
   */
  @UiThread
  public NightSchoolAppointmentActivity_ViewBinding(NightSchoolAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightSchoolAppointmentActivity_ViewBinding(final NightSchoolAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the given field description if the id is
    // missing or the view has another type, so the layout must contain every view listed here.
    target.nightschoolAppointmentMap = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_maponlyaddress, "field 'nightschoolAppointmentMap'", NightSchoolMapOnlyAddress.class);
    target.nightschoolAppointmentTeacherphoto = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_teacherphoto, "field 'nightschoolAppointmentTeacherphoto'", RoundCornerImageView.class);
    target.nightschoolAppointmentTeacherstart = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_teacherstart, "field 'nightschoolAppointmentTeacherstart'", TextView.class);
    target.nightschoolAppointmentTeachername = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_teachername, "field 'nightschoolAppointmentTeachername'", TextView.class);
    target.nightschoolAppointmentPosition = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_position, "field 'nightschoolAppointmentPosition'", TextView.class);
    target.nightschoolAppointmentLecturenum = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_lecturenum, "field 'nightschoolAppointmentLecturenum'", TextView.class);
    target.nightschoolAppointmentFieldlayout = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_fieldlayout, "field 'nightschoolAppointmentFieldlayout'", WarpLinearLayout.class);
    target.nightschoolAppointmentRemarks = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_remarks, "field 'nightschoolAppointmentRemarks'", ExpandTextView.class);
    target.nightschoolAppointmentStarttime = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_starttime, "field 'nightschoolAppointmentStarttime'", NightSchoolEditTextViewHaveDescribe.class);
    target.nightschoolAppointmentEndtime = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_endtime, "field 'nightschoolAppointmentEndtime'", NightSchoolEditTextViewHaveDescribe.class);
    target.nightschoolAppointmentTrainname = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_trainname, "field 'nightschoolAppointmentTrainname'", NightSchoolEditTextViewHaveDescribe.class);
    target.nightschoolAppointmentTrainnum = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_trainnum, "field 'nightschoolAppointmentTrainnum'", NightSchoolEditTextViewHaveDescribe.class);
    target.edittextHavedescribeTitle = Utils.findRequiredViewAsType(source, R.id.edittext_havedescribe_title, "field 'edittextHavedescribeTitle'", TextView.class);
    target.nightschoolAppointmentTomaponlyaddress = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_tomaponlyaddress, "field 'nightschoolAppointmentTomaponlyaddress'", TextView.class);
    target.nightschoolAppointmentDatepicker = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_datepicker, "field 'nightschoolAppointmentDatepicker'", HorizontalPicker.class);
    target.nightschoolAppointmentTitle = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_title, "field 'nightschoolAppointmentTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.nightschoolAppointmentContentlayout = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_contentlayout, "field 'nightschoolAppointmentContentlayout'", NestedScrollView.class);
    // Back and commit are first found untyped so the same view can be cast for its field, stored
    // for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.nightschool_appointment_back, "field 'nightschoolAppointmentBack' and method 'onViewClicked'");
    target.nightschoolAppointmentBack = Utils.castView(view, R.id.nightschool_appointment_back, "field 'nightschoolAppointmentBack'", ImageView.class);
    view2131755642 = view;
    // Butter Knife's DebouncingOnClickListener holds back rapid repeat clicks, then passes the
    // clicked view to onViewClicked, where its id selects the back or commit branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nightschool_appointment_commit, "field 'nightschoolAppointmentCommit' and method 'onViewClicked'");
    target.nightschoolAppointmentCommit = Utils.castView(view, R.id.nightschool_appointment_commit, "field 'nightschoolAppointmentCommit'", TextView.class);
    view2131755653 = view;
    // Commit clicks are routed the same way, so rapid repeat taps are held back before reaching
    // onViewClicked.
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
    // The target is read and cleared before anything else, so a second call finds null and throws
    // instead of clearing twice.
    NightSchoolAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each field reference leaves the activity holding none of these views after unbind.
    target.nightschoolAppointmentMap = null;
    target.nightschoolAppointmentTeacherphoto = null;
    target.nightschoolAppointmentTeacherstart = null;
    target.nightschoolAppointmentTeachername = null;
    target.nightschoolAppointmentPosition = null;
    target.nightschoolAppointmentLecturenum = null;
    target.nightschoolAppointmentFieldlayout = null;
    target.nightschoolAppointmentRemarks = null;
    target.nightschoolAppointmentStarttime = null;
    target.nightschoolAppointmentEndtime = null;
    target.nightschoolAppointmentTrainname = null;
    target.nightschoolAppointmentTrainnum = null;
    target.edittextHavedescribeTitle = null;
    target.nightschoolAppointmentTomaponlyaddress = null;
    target.nightschoolAppointmentDatepicker = null;
    target.nightschoolAppointmentTitle = null;
    target.appBar = null;
    target.nightschoolAppointmentContentlayout = null;
    target.nightschoolAppointmentBack = null;
    target.nightschoolAppointmentCommit = null;

    // Removing the listeners means the views no longer hold handlers that call back into the
    // activity.
    view2131755642.setOnClickListener(null);
    view2131755642 = null;
    view2131755653.setOnClickListener(null);
    view2131755653 = null;
  }
}
