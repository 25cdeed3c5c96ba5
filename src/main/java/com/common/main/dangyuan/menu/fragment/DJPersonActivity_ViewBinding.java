/*
 * Connects a DJPersonActivity to views in its inflated layout and routes their clicks back to it.
 * A constructor looks up every required view by resource id, casts it to the declared widget type
 * and stores it in a field of the activity. Seventeen of those views also get a click listener
 * that calls the activity's onViewClicked, and each of those views is kept in a private field
 * here. unbind() reverses the work: it clears the activity fields and detaches the listeners. The
 * activity and this binder share those fields, so the activity may only touch them between
 * construction and unbind().
 */
package com.common.main.dangyuan.menu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.jz.yunfan.R;

/**
 * Holds the bound activity plus the seventeen clickable views, which stay reachable so unbind()
 * can remove their listeners without searching the layout again.
 */
public class DJPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and a second unbind()
   * uses that null to detect the repeat.
   */
  private DJPersonActivity target;

  /**
   * Each of these fields points to the same object that was stored in the matching activity field,
   * kept as a plain View only for listener cleanup.
   */
  private View layoutClockView;
  private View layoutLfClockView;
  private View mCardviewUpdatepasswordView;
  private View mCardviewExitView;
  private View teacherRecruitView;
  private View layoutRenzhengView;
  private View mJuminCanselView;
  private View mWuyeCanselView;
  private View mZaizhiCanselView;
  private View mWgyCanselView;
  private View mCunjuCanselView;
  private View mShujiCanselView;
  private View mSelectImageView;
  private View mLoginView;
  private View mUpdateuserinfoView;
  private View rdzxCanselView;
  private View cardviewSwitchaccountView;

  @UiThread
  public DJPersonActivity_ViewBinding(DJPersonActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found;
    // the content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DJPersonActivity_ViewBinding(final DJPersonActivity target, View source) {
    // Stored first so unbind() can later reach the activity even if the caller drops its own
    // reference.
    this.target = target;

    // Scratch reference reused by every click binding: it holds the looked-up view long enough to
    // cast it, cache it and attach a listener.
    View view;
    // findRequiredViewAsType does a lookup and a cast in one step; the quoted text only names the
    // field in the error raised when the id is absent or the type does not match.
    target.headimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'headimage'", CircularImage.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.sexandwork = Utils.findRequiredViewAsType(source, R.id.sexandwork, "field 'sexandwork'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.szjmxq = Utils.findRequiredViewAsType(source, R.id.szjmxq, "field 'szjmxq'", TextView.class);
    target.fwxq = Utils.findRequiredViewAsType(source, R.id.fwxq, "field 'fwxq'", TextView.class);
    target.szdw = Utils.findRequiredViewAsType(source, R.id.szdw, "field 'szdw'", TextView.class);
    target.sjjxq = Utils.findRequiredViewAsType(source, R.id.sjjxq, "field 'sjjxq'", TextView.class);
    target.rzwg = Utils.findRequiredViewAsType(source, R.id.rzwg, "field 'rzwg'", TextView.class);
    target.rzcj = Utils.findRequiredViewAsType(source, R.id.rzcj, "field 'rzcj'", TextView.class);
    target.cjgbzw = Utils.findRequiredViewAsType(source, R.id.cjgbzw, "field 'cjgbzw'", TextView.class);
    target.rzxc = Utils.findRequiredViewAsType(source, R.id.rzxc, "field 'rzxc'", TextView.class);
    target.slwg = Utils.findRequiredViewAsType(source, R.id.slwg, "field 'slwg'", TextView.class);
    target.renzhidate = Utils.findRequiredViewAsType(source, R.id.renzhidate, "field 'renzhidate'", TextView.class);
    // These card fields are looked up only; no listener is attached, so clicks on them do not
    // reach onViewClicked through this binder.
    target.cardviewJumin = Utils.findRequiredViewAsType(source, R.id.cardview_jumin, "field 'cardviewJumin'", CardView.class);
    target.cardviewRuzhuwuye = Utils.findRequiredViewAsType(source, R.id.cardview_ruzhuwuye, "field 'cardviewRuzhuwuye'", CardView.class);
    target.cardviewZaizhijiguan = Utils.findRequiredViewAsType(source, R.id.cardview_zaizhijiguan, "field 'cardviewZaizhijiguan'", CardView.class);
    target.cardviewWgy = Utils.findRequiredViewAsType(source, R.id.cardview_wgy, "field 'cardviewWgy'", CardView.class);
    target.cardviewCunjuganbu = Utils.findRequiredViewAsType(source, R.id.cardview_cunjuganbu, "field 'cardviewCunjuganbu'", CardView.class);
    target.cardviewDiyishuji = Utils.findRequiredViewAsType(source, R.id.cardview_diyishuji, "field 'cardviewDiyishuji'", CardView.class);
    // Clickable views take four steps: a raw lookup, a cast into the activity field, caching the
    // uncast view for unbind(), and a listener. Caching before attaching keeps the listener field
    // and the cache in step.
    view = Utils.findRequiredView(source, R.id.layout_clock, "field 'layoutClock' and method 'onViewClicked'");
    target.layoutClock = Utils.castView(view, R.id.layout_clock, "field 'layoutClock'", LinearLayout.class);
    layoutClockView = view;
    // The anonymous listener captures the final target parameter rather than this.target, so it
    // keeps calling the same activity even after unbind() nulls the field; only removing the
    // listener in unbind() stops it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one onViewClicked(View) handles every clickable here and
        // must tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lfclock, "field 'layoutLfClock' and method 'onViewClicked'");
    target.layoutLfClock = Utils.castView(view, R.id.layout_lfclock, "field 'layoutLfClock'", LinearLayout.class);
    layoutLfClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although the field name says card view, the element with id layout_updatepassword is cast to
    // LinearLayout, so the layout must declare it as a LinearLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.layout_updatepassword, "field 'mCardviewUpdatepassword' and method 'onViewClicked'");
    target.mCardviewUpdatepassword = Utils.castView(view, R.id.layout_updatepassword, "field 'mCardviewUpdatepassword'", LinearLayout.class);
    mCardviewUpdatepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the clickable LinearLayouts above, this one is cast to CardView, which the field type
    // requires.
    view = Utils.findRequiredView(source, R.id.cardview_exit, "field 'mCardviewExit' and method 'onViewClicked'");
    target.mCardviewExit = Utils.castView(view, R.id.cardview_exit, "field 'mCardviewExit'", CardView.class);
    mCardviewExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // teacher_recruit is bound the same way but uses a different handler, shown below.
    view = Utils.findRequiredView(source, R.id.teacher_recruit, "field 'teacherRecruit' and method 'onViewClicked'");
    target.teacherRecruit = Utils.castView(view, R.id.teacher_recruit, "field 'teacherRecruit'", LinearLayout.class);
    teacherRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, so this click does not go through the
        // shared onViewClicked(View) handler.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_renzheng, "field 'layoutRenzheng' and method 'onViewClicked'");
    target.layoutRenzheng = Utils.castView(view, R.id.layout_renzheng, "field 'layoutRenzheng'", LinearLayout.class);
    layoutRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Begins six ImageView bindings with the same shape, jumin through shuji; each is cast to
    // ImageView, and each sends its clicks to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.jumin_cansel, "field 'mJuminCansel' and method 'onViewClicked'");
    target.mJuminCansel = Utils.castView(view, R.id.jumin_cansel, "field 'mJuminCansel'", ImageView.class);
    mJuminCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuye_cansel, "field 'mWuyeCansel' and method 'onViewClicked'");
    target.mWuyeCansel = Utils.castView(view, R.id.wuye_cansel, "field 'mWuyeCansel'", ImageView.class);
    mWuyeCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zaizhi_cansel, "field 'mZaizhiCansel' and method 'onViewClicked'");
    target.mZaizhiCansel = Utils.castView(view, R.id.zaizhi_cansel, "field 'mZaizhiCansel'", ImageView.class);
    mZaizhiCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wgy_cansel, "field 'mWgyCansel' and method 'onViewClicked'");
    target.mWgyCansel = Utils.castView(view, R.id.wgy_cansel, "field 'mWgyCansel'", ImageView.class);
    mWgyCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cunju_cansel, "field 'mCunjuCansel' and method 'onViewClicked'");
    target.mCunjuCansel = Utils.castView(view, R.id.cunju_cansel, "field 'mCunjuCansel'", ImageView.class);
    mCunjuCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuji_cansel, "field 'mShujiCansel' and method 'onViewClicked'");
    target.mShujiCansel = Utils.castView(view, R.id.shuji_cansel, "field 'mShujiCansel'", ImageView.class);
    mShujiCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image-selecting view follows the same pattern; its click also goes to the shared handler
    // with this view as the argument.
    view = Utils.findRequiredView(source, R.id.select_image, "field 'mSelectImage' and method 'onViewClicked'");
    target.mSelectImage = Utils.castView(view, R.id.select_image, "field 'mSelectImage'", ImageView.class);
    mSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain lookups resume here; order between them and the click bindings has no effect
    // beyond which missing view is reported first.
    target.mJumin = Utils.findRequiredViewAsType(source, R.id.jumin, "field 'mJumin'", ImageView.class);
    target.mJuminText = Utils.findRequiredViewAsType(source, R.id.jumin_text, "field 'mJuminText'", TextView.class);
    target.mWuyeText = Utils.findRequiredViewAsType(source, R.id.wuye_text, "field 'mWuyeText'", TextView.class);
    target.mZaizhiText = Utils.findRequiredViewAsType(source, R.id.zaizhi_text, "field 'mZaizhiText'", TextView.class);
    target.mWgyText = Utils.findRequiredViewAsType(source, R.id.wgy_text, "field 'mWgyText'", TextView.class);
    target.mCunjuText = Utils.findRequiredViewAsType(source, R.id.cunju_text, "field 'mCunjuText'", TextView.class);
    target.mShujiText = Utils.findRequiredViewAsType(source, R.id.shuji_text, "field 'mShujiText'", TextView.class);
    // The state text views line up one for one with the text views above, each pair sharing an id
    // prefix such as jumin or wuye.
    target.mJuminState = Utils.findRequiredViewAsType(source, R.id.jumin_state, "field 'mJuminState'", TextView.class);
    target.mWuyeState = Utils.findRequiredViewAsType(source, R.id.wuye_state, "field 'mWuyeState'", TextView.class);
    target.mZaizhiState = Utils.findRequiredViewAsType(source, R.id.zaizhi_state, "field 'mZaizhiState'", TextView.class);
    target.mWgyState = Utils.findRequiredViewAsType(source, R.id.wgy_state, "field 'mWgyState'", TextView.class);
    target.mCunjuState = Utils.findRequiredViewAsType(source, R.id.cunju_state, "field 'mCunjuState'", TextView.class);
    target.mShujiState = Utils.findRequiredViewAsType(source, R.id.shuji_state, "field 'mShujiState'", TextView.class);
    target.mCardviewMenu = Utils.findRequiredViewAsType(source, R.id.cardview_menu, "field 'mCardviewMenu'", CardView.class);
    // login is a LinearLayout, and its clicks reach onViewClicked(View) through the same debounced
    // listener as the others.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", LinearLayout.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayoutUnlogin and mWuye are lookups only, with no listener attached.
    target.mLayoutUnlogin = Utils.findRequiredViewAsType(source, R.id.layout_unlogin, "field 'mLayoutUnlogin'", LinearLayout.class);
    target.mWuye = Utils.findRequiredViewAsType(source, R.id.wuye, "field 'mWuye'", TextView.class);
    // Cast to ScrollView, so the scroll element must be a ScrollView or a subclass of it.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    // updateuserinfo is an ImageView bound for both a field and a click.
    view = Utils.findRequiredView(source, R.id.updateuserinfo, "field 'mUpdateuserinfo' and method 'onViewClicked'");
    target.mUpdateuserinfo = Utils.castView(view, R.id.updateuserinfo, "field 'mUpdateuserinfo'", ImageView.class);
    mUpdateuserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rdzxState, rzjd, rdzxText and cardviewRdzx are plain lookups placed around the rdzx_cansel
    // click binding.
    target.rdzxState = Utils.findRequiredViewAsType(source, R.id.rdzx_state, "field 'rdzxState'", TextView.class);
    target.rzjd = Utils.findRequiredViewAsType(source, R.id.rzjd, "field 'rzjd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rdzx_cansel, "field 'rdzxCansel' and method 'onViewClicked'");
    target.rdzxCansel = Utils.castView(view, R.id.rdzx_cansel, "field 'rdzxCansel'", ImageView.class);
    rdzxCanselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rdzxText = Utils.findRequiredViewAsType(source, R.id.rdzx_text, "field 'rdzxText'", TextView.class);
    target.cardviewRdzx = Utils.findRequiredViewAsType(source, R.id.cardview_rdzx, "field 'cardviewRdzx'", CardView.class);
    // The last binding in the constructor; once this returns without throwing, every activity
    // field listed in unbind() holds a view.
    view = Utils.findRequiredView(source, R.id.cardview_switchaccount, "field 'cardviewSwitchaccount' and method 'onViewClicked'");
    target.cardviewSwitchaccount = Utils.castView(view, R.id.cardview_switchaccount, "field 'cardviewSwitchaccount'", CardView.class);
    cardviewSwitchaccountView = view;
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
    // Copied to a local so the field can be nulled at once while the local is used to clear the
    // activity's fields.
    DJPersonActivity target = this.target;
    // A second call finds target null and throws before touching the cached views, which are
    // already null by then and would otherwise raise a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call is rejected
    // rather than clearing twice.
    this.target = null;

    // Drops every view reference the constructor assigned on the activity; after this, code in the
    // activity that reads these fields sees null.
    target.headimage = null;
    target.username = null;
    target.sexandwork = null;
    target.telphone = null;
    target.integral = null;
    target.szjmxq = null;
    target.fwxq = null;
    target.szdw = null;
    target.sjjxq = null;
    target.rzwg = null;
    target.rzcj = null;
    target.cjgbzw = null;
    target.rzxc = null;
    target.slwg = null;
    target.renzhidate = null;
    target.cardviewJumin = null;
    target.cardviewRuzhuwuye = null;
    target.cardviewZaizhijiguan = null;
    target.cardviewWgy = null;
    target.cardviewCunjuganbu = null;
    target.cardviewDiyishuji = null;
    target.layoutClock = null;
    target.layoutLfClock = null;
    target.mCardviewUpdatepassword = null;
    target.mCardviewExit = null;
    target.teacherRecruit = null;
    target.layoutRenzheng = null;
    target.mJuminCansel = null;
    target.mWuyeCansel = null;
    target.mZaizhiCansel = null;
    target.mWgyCansel = null;
    target.mCunjuCansel = null;
    target.mShujiCansel = null;
    target.mSelectImage = null;
    target.mJumin = null;
    target.mJuminText = null;
    target.mWuyeText = null;
    target.mZaizhiText = null;
    target.mWgyText = null;
    target.mCunjuText = null;
    target.mShujiText = null;
    target.mJuminState = null;
    target.mWuyeState = null;
    target.mZaizhiState = null;
    target.mWgyState = null;
    target.mCunjuState = null;
    target.mShujiState = null;
    target.mCardviewMenu = null;
    target.mLogin = null;
    target.mLayoutUnlogin = null;
    target.mWuye = null;
    target.mScroll = null;
    target.mUpdateuserinfo = null;
    target.rdzxState = null;
    target.rzjd = null;
    target.rdzxCansel = null;
    target.rdzxText = null;
    target.cardviewRdzx = null;
    target.cardviewSwitchaccount = null;

    // Each cached view loses its listener before its cache field is cleared. Without this, a view
    // that outlives the binding would still hold a listener that calls into the activity captured
    // at bind time.
    layoutClockView.setOnClickListener(null);
    layoutClockView = null;
    layoutLfClockView.setOnClickListener(null);
    layoutLfClockView = null;
    mCardviewUpdatepasswordView.setOnClickListener(null);
    mCardviewUpdatepasswordView = null;
    mCardviewExitView.setOnClickListener(null);
    mCardviewExitView = null;
    teacherRecruitView.setOnClickListener(null);
    teacherRecruitView = null;
    layoutRenzhengView.setOnClickListener(null);
    layoutRenzhengView = null;
    mJuminCanselView.setOnClickListener(null);
    mJuminCanselView = null;
    mWuyeCanselView.setOnClickListener(null);
    mWuyeCanselView = null;
    mZaizhiCanselView.setOnClickListener(null);
    mZaizhiCanselView = null;
    mWgyCanselView.setOnClickListener(null);
    mWgyCanselView = null;
    mCunjuCanselView.setOnClickListener(null);
    mCunjuCanselView = null;
    mShujiCanselView.setOnClickListener(null);
    mShujiCanselView = null;
    mSelectImageView.setOnClickListener(null);
    mSelectImageView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mUpdateuserinfoView.setOnClickListener(null);
    mUpdateuserinfoView = null;
    rdzxCanselView.setOnClickListener(null);
    rdzxCanselView = null;
    // The last of the seventeen cached views. Once unbind() returns, this binder holds no view or
    // activity references and cannot be bound again.
    cardviewSwitchaccountView.setOnClickListener(null);
    cardviewSwitchaccountView = null;
  }
}
