/*
 * Connects NightSchoolTeacherDetailActivity's annotated fields to views in its layout and routes
 * clicks on the back and ok views to onViewClicked. The constructor finds each view by id under a
 * root view, checks its type and writes it into the activity's field. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind nulls every bound field and
 * may run only once per binding, so construction and unbind form one bind-then-release cycle.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.jz.yunfan.R;
import com.syrolia.view.WarpLinearLayout;

public class NightSchoolTeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NightSchoolTeacherDetailActivity target;

  /**
   * Kept only so that unbind can remove the ok button's click listener; backView below serves the
   * same purpose for the back view.
   */
  private View okButtonView;

  private View backView;

  @UiThread
  public NightSchoolTeacherDetailActivity_ViewBinding(NightSchoolTeacherDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightSchoolTeacherDetailActivity_ViewBinding(final NightSchoolTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message includes this description when the id is
    // absent. A missing view therefore surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.nightschool_teacherdetail_okbutton, "field 'nightschoolTeacherdetailOkbutton' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with a similar message on a
    // mismatch.
    target.nightschoolTeacherdetailOkbutton = Utils.castView(view, R.id.nightschool_teacherdetail_okbutton, "field 'nightschoolTeacherdetailOkbutton'", TextView.class);
    okButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on the ok button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one step.
    target.nightschoolTeacherdetailOklayout = Utils.findRequiredViewAsType(source, R.id.nightschool_teacherdetail_oklayout, "field 'nightschoolTeacherdetailOklayout'", LinearLayout.class);
    target.ninghtschoolTeacherdetailName = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_name, "field 'ninghtschoolTeacherdetailName'", TextView.class);
    target.ninghtschoolTeacherdetailGender = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_gender, "field 'ninghtschoolTeacherdetailGender'", TextView.class);
    target.ninghtschoolTeacherdetailPhonenumber = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_phonenumber, "field 'ninghtschoolTeacherdetailPhonenumber'", TextView.class);
    target.ninghtschoolTeacherdetailIdentiy = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_identiy, "field 'ninghtschoolTeacherdetailIdentiy'", TextView.class);
    target.ninghtschoolTeacherdetailLectureNum = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_lecture_num, "field 'ninghtschoolTeacherdetailLectureNum'", TextView.class);
    target.ninghtschoolTeacherdetailFieldcontent = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_fieldcontent, "field 'ninghtschoolTeacherdetailFieldcontent'", WarpLinearLayout.class);
    target.ninghtschoolTeacherdetailStart = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_start, "field 'ninghtschoolTeacherdetailStart'", RatingBar.class);
    target.ninghtschoolTeacherdetailBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_brief_introduction, "field 'ninghtschoolTeacherdetailBriefIntroduction'", TextView.class);
    target.ninghtschoolTeacherdetailBriefPhoto = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_brief_photo, "field 'ninghtschoolTeacherdetailBriefPhoto'", RoundCornerImageView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.checkBox5, "field 'checkBox5'", CheckBox.class);
    target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.checkBox6, "field 'checkBox6'", CheckBox.class);
    target.ninghtschoolTeacherdetailFieldselectcontent = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_fieldselectcontent, "field 'ninghtschoolTeacherdetailFieldselectcontent'", WarpLinearLayout.class);
    target.ninghtschoolTeacherdetailBriefIntroductionEdit = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_brief_introduction_edit, "field 'ninghtschoolTeacherdetailBriefIntroductionEdit'", EditText.class);
    target.ninghtschoolTeacherdetailLectureNumq = Utils.findRequiredViewAsType(source, R.id.ninghtschool_teacherdetail_lecture_numq, "field 'ninghtschoolTeacherdetailLectureNumq'", TextView.class);
    // The back view is bound last but wired the same way as the ok button. Both land in
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.nightschool_teacherdetail_back, "field 'nightschoolTeacherdetailBack' and method 'onViewClicked'");
    target.nightschoolTeacherdetailBack = Utils.castView(view, R.id.nightschool_teacherdetail_back, "field 'nightschoolTeacherdetailBack'", LinearLayout.class);
    backView = view;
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
    NightSchoolTeacherDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.nightschoolTeacherdetailOkbutton = null;
    target.nightschoolTeacherdetailOklayout = null;
    target.ninghtschoolTeacherdetailName = null;
    target.ninghtschoolTeacherdetailGender = null;
    target.ninghtschoolTeacherdetailPhonenumber = null;
    target.ninghtschoolTeacherdetailIdentiy = null;
    target.ninghtschoolTeacherdetailLectureNum = null;
    target.ninghtschoolTeacherdetailFieldcontent = null;
    target.ninghtschoolTeacherdetailStart = null;
    target.ninghtschoolTeacherdetailBriefIntroduction = null;
    target.ninghtschoolTeacherdetailBriefPhoto = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.ninghtschoolTeacherdetailFieldselectcontent = null;
    target.ninghtschoolTeacherdetailBriefIntroductionEdit = null;
    target.ninghtschoolTeacherdetailLectureNumq = null;
    target.nightschoolTeacherdetailBack = null;

    // The click listeners are removed and the held views dropped, so the retained handlers no
    // longer reach the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
