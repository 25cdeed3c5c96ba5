/*
 * Connects RedPropertyEventDetailActivity to its layout. The constructor finds each view by
 * resource id, casts it and stores it in the matching activity field. It also attaches debounced
 * click listeners that call onBackViewClicked, onCommitViewClicked and onViewClicked on the
 * activity. Those three clickable views are kept in this object as well, so unbind can later
 * detach their listeners. unbind clears the activity's view fields and these listeners in one
 * pass, and may succeed only once per binding.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrolia.view.ListImageView;
import com.syrolia.view.NightSchoolCoordinatorLayout;
import com.syrolia.view.TagTextView;

public class RedPropertyEventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RedPropertyEventDetailActivity target;

  /**
   * Held only so unbind can remove the back button's click listener.
   */
  private View redpropertyDetailBackView;

  /**
   * Commit button view, held so unbind can remove its listener.
   */
  private View redpropertyDetailFeedbackCommitView;

  /**
   * Assess row view, held so unbind can remove its listener.
   */
  private View redpropertyDetailFeedbackToassessView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found. Call this only after the activity's content view is set, or the
   * required lookups throw.
   */
  @UiThread
  public RedPropertyEventDetailActivity_ViewBinding(RedPropertyEventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when the id is absent from source or the view has another class, and the
   * quoted text names the field in that message. Fields are assigned in order, so a failure leaves
   * earlier fields set and later ones unset.
   */
  @UiThread
  public RedPropertyEventDetailActivity_ViewBinding(final RedPropertyEventDetailActivity target,
      View source) {
    this.target = target;

    // Scratch variable shared by the three views that need both a field and a click listener.
    View view;
    target.nightschoolAppointmentTeacherphoto = Utils.findRequiredViewAsType(source, R.id.nightschool_appointment_teacherphoto, "field 'nightschoolAppointmentTeacherphoto'", RoundCornerImageView.class);
    target.redpropertyDetailCreator = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_creator, "field 'redpropertyDetailCreator'", TextView.class);
    // Uses findRequiredView then castView rather than one typed lookup, because the untyped View
    // is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.redproperty_detail_back, "field 'redpropertyDetailBack' and method 'onBackViewClicked'");
    target.redpropertyDetailBack = Utils.castView(view, R.id.redproperty_detail_back, "field 'redpropertyDetailBack'", ImageView.class);
    redpropertyDetailBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap calls onBackViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    target.redpropertyDetailSxname = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_sxname, "field 'redpropertyDetailSxname'", TextView.class);
    target.redpropertyDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_create_time, "field 'redpropertyDetailCreateTime'", TextView.class);
    target.redpropertyDetailCreateSxtype = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_create_sxtype, "field 'redpropertyDetailCreateSxtype'", TagTextView.class);
    target.redpropertyDetailCreateSxcontent = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_create_sxcontent, "field 'redpropertyDetailCreateSxcontent'", TextView.class);
    target.redpropertyDetailCreateFeedbackname = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_create_feedbackname, "field 'redpropertyDetailCreateFeedbackname'", TextView.class);
    target.redpropertyDetailDzzname = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_dzzname, "field 'redpropertyDetailDzzname'", TextView.class);
    target.redpropertyDetailSximagelayout = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_sximagelayout, "field 'redpropertyDetailSximagelayout'", ListImageView.class);
    target.redpropertyDetailFeedbackContent = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_content, "field 'redpropertyDetailFeedbackContent'", EditText.class);
    target.redpropertyDetailFeedbackImageinput = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_imageinput, "field 'redpropertyDetailFeedbackImageinput'", MyGridView.class);
    target.redpropertyDetailFeedbackImageshow = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_imageshow, "field 'redpropertyDetailFeedbackImageshow'", ListImageView.class);
    target.redpropertyDetailFeedbackIssolveSwitch = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_issolve_switch, "field 'redpropertyDetailFeedbackIssolveSwitch'", SwitchButton.class);
    target.redpropertyDetailFeedbackIssolveText = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_issolve_text, "field 'redpropertyDetailFeedbackIssolveText'", TextView.class);
    // Same pattern as the back button: set the typed field, keep the raw view for unbind, and
    // attach a debounced call to onCommitViewClicked.
    view = Utils.findRequiredView(source, R.id.redproperty_detail_feedback_commit, "field 'redpropertyDetailFeedbackCommit' and method 'onCommitViewClicked'");
    target.redpropertyDetailFeedbackCommit = Utils.castView(view, R.id.redproperty_detail_feedback_commit, "field 'redpropertyDetailFeedbackCommit'", TextView.class);
    redpropertyDetailFeedbackCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitViewClicked();
      }
    });
    target.redpropertyDetailFeedbackCommitlayout = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_commitlayout, "field 'redpropertyDetailFeedbackCommitlayout'", LinearLayout.class);
    // The assess row is a LinearLayout but is still clickable. Its debounced listener calls the
    // activity's generic onViewClicked.
    view = Utils.findRequiredView(source, R.id.redproperty_detail_feedback_toassess, "field 'redpropertyDetailFeedbackToassess' and method 'onViewClicked'");
    target.redpropertyDetailFeedbackToassess = Utils.castView(view, R.id.redproperty_detail_feedback_toassess, "field 'redpropertyDetailFeedbackToassess'", LinearLayout.class);
    redpropertyDetailFeedbackToassessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.redpropertyDetailFeedbackAssesslist = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_assesslist, "field 'redpropertyDetailFeedbackAssesslist'", RecyclerView.class);
    target.redpropertyDetailLayout = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_layout, "field 'redpropertyDetailLayout'", NightSchoolCoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.redpropertyDetailContentlayout = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_contentlayout, "field 'redpropertyDetailContentlayout'", NestedScrollView.class);
    target.redpropertyDetailTitle = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_title, "field 'redpropertyDetailTitle'", TextView.class);
    target.redpropertyDetailFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_feedback_layout, "field 'redpropertyDetailFeedbackLayout'", RelativeLayout.class);
    target.redpropertyDetailAssess = Utils.findRequiredViewAsType(source, R.id.redproperty_detail_assess, "field 'redpropertyDetailAssess'", RelativeLayout.class);
  }

  /**
   * Reads target and nulls it before clearing anything else. A repeated call therefore throws
   * "Bindings already cleared." instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedPropertyEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the activity, so the activity no longer holds
    // references into the view tree.
    target.nightschoolAppointmentTeacherphoto = null;
    target.redpropertyDetailCreator = null;
    target.redpropertyDetailBack = null;
    target.redpropertyDetailSxname = null;
    target.redpropertyDetailCreateTime = null;
    target.redpropertyDetailCreateSxtype = null;
    target.redpropertyDetailCreateSxcontent = null;
    target.redpropertyDetailCreateFeedbackname = null;
    target.redpropertyDetailDzzname = null;
    target.redpropertyDetailSximagelayout = null;
    target.redpropertyDetailFeedbackContent = null;
    target.redpropertyDetailFeedbackImageinput = null;
    target.redpropertyDetailFeedbackImageshow = null;
    target.redpropertyDetailFeedbackIssolveSwitch = null;
    target.redpropertyDetailFeedbackIssolveText = null;
    target.redpropertyDetailFeedbackCommit = null;
    target.redpropertyDetailFeedbackCommitlayout = null;
    target.redpropertyDetailFeedbackToassess = null;
    target.redpropertyDetailFeedbackAssesslist = null;
    target.redpropertyDetailLayout = null;
    target.appBar = null;
    target.redpropertyDetailContentlayout = null;
    target.redpropertyDetailTitle = null;
    target.redpropertyDetailFeedbackLayout = null;
    target.redpropertyDetailAssess = null;

    // Removes each listener from its stored view, because each anonymous listener holds the
    // activity. The stored views are then nulled too.
    redpropertyDetailBackView.setOnClickListener(null);
    redpropertyDetailBackView = null;
    redpropertyDetailFeedbackCommitView.setOnClickListener(null);
    redpropertyDetailFeedbackCommitView = null;
    redpropertyDetailFeedbackToassessView.setOnClickListener(null);
    redpropertyDetailFeedbackToassessView = null;
  }
}
