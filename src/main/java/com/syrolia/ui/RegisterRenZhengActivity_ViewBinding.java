/*
 * Connects RegisterRenZhengActivity to the views of its layout by id and routes their taps back to
 * it, following the ButterKnife Unbinder pattern. The constructor looks up each id under a root
 * view, casts the result to the declared type and writes it into a field of the activity. Sixteen
 * of those views also get a debouncing click listener that forwards to the activity's
 * onViewClicked. The binding keeps the activity and those sixteen views in its own fields so that
 * unbind can later clear both the activity's fields and the listeners; unbind may run only once.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.jz.yunfan.R;

public class RegisterRenZhengActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind runs, and unbind uses it to detect a
   * second call.
   */
  private RegisterRenZhengActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, because unbind still needs
   * them to remove listeners after it has nulled the activity's references.
   */
  private View szjmxqView;

  private View fwxqView;

  private View szdwView;

  private View sjjxqView;

  private View rzwgView;

  private View rzcjView;

  private View cjgbzwView;

  private View cunjuganbuView;

  private View rzxcView;

  private View slwgView;

  private View renzhidateView;

  private View submitView;

  private View rdzxView;

  private View lfxdView;

  private View dnzwView;

  private View lffqView;

  @UiThread
  public RegisterRenZhengActivity_ViewBinding(RegisterRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterRenZhengActivity_ViewBinding(RegisterRenZhengActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, and each value is copied
    // into its own private field before the variable is overwritten.
    View view;
    // Views that are only read or written by the activity are found and cast in one call and get
    // no listener.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mSexandwork = Utils.findRequiredViewAsType(source, R.id.sexandwork, "field 'mSexandwork'", TextView.class);
    target.mTelphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'mTelphone'", TextView.class);
    target.mHeadimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'mHeadimage'", CircularImage.class);
    // Clickable views are found first and then cast separately, because the same View is needed
    // afterwards for the listener and the private field. The description names both the field and
    // the method so that a failure message points at each.
    view = Utils.findRequiredView(source, R.id.text_szjmxq, "field 'mTextSzjmxq' and method 'onViewClicked'");
    target.mTextSzjmxq = Utils.castView(view, R.id.text_szjmxq, "field 'mTextSzjmxq'", TextView.class);
    szjmxqView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap produces one onViewClicked call. Every listener in this constructor
    // calls that same method with the tapped view, so the activity has to tell the sources apart
    // from the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardviewJumin = Utils.findRequiredViewAsType(source, R.id.cardview_jumin, "field 'mCardviewJumin'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_fwxq, "field 'mTextFwxq' and method 'onViewClicked'");
    target.mTextFwxq = Utils.castView(view, R.id.text_fwxq, "field 'mTextFwxq'", TextView.class);
    fwxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardviewRuzhuwuye = Utils.findRequiredViewAsType(source, R.id.cardview_ruzhuwuye, "field 'mCardviewRuzhuwuye'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_szdw, "field 'mTextSzdw' and method 'onViewClicked'");
    target.mTextSzdw = Utils.castView(view, R.id.text_szdw, "field 'mTextSzdw'", TextView.class);
    szdwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sjjxq, "field 'mTextSjjxq' and method 'onViewClicked'");
    target.mTextSjjxq = Utils.castView(view, R.id.text_sjjxq, "field 'mTextSjjxq'", TextView.class);
    sjjxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardviewZaizhijiguan = Utils.findRequiredViewAsType(source, R.id.cardview_zaizhijiguan, "field 'mCardviewZaizhijiguan'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_rzwg, "field 'mTextRzwg' and method 'onViewClicked'");
    target.mTextRzwg = Utils.castView(view, R.id.text_rzwg, "field 'mTextRzwg'", TextView.class);
    rzwgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardviewWgy = Utils.findRequiredViewAsType(source, R.id.cardview_wgy, "field 'mCardviewWgy'", CardView.class);
    view = Utils.findRequiredView(source, R.id.text_rzcj, "field 'mTextRzcj' and method 'onViewClicked'");
    target.mTextRzcj = Utils.castView(view, R.id.text_rzcj, "field 'mTextRzcj'", TextView.class);
    rzcjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cjgbzw, "field 'mTextCjgbzw' and method 'onViewClicked'");
    target.mTextCjgbzw = Utils.castView(view, R.id.text_cjgbzw, "field 'mTextCjgbzw'", TextView.class);
    cjgbzwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here a CardView, not a TextView, is the clickable target, so the whole card forwards taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.cardview_cunjuganbu, "field 'mCardviewCunjuganbu' and method 'onViewClicked'");
    target.mCardviewCunjuganbu = Utils.castView(view, R.id.cardview_cunjuganbu, "field 'mCardviewCunjuganbu'", CardView.class);
    cunjuganbuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rzxc, "field 'mTextRzxc' and method 'onViewClicked'");
    target.mTextRzxc = Utils.castView(view, R.id.text_rzxc, "field 'mTextRzxc'", TextView.class);
    rzxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_slwg, "field 'mTextSlwg' and method 'onViewClicked'");
    target.mTextSlwg = Utils.castView(view, R.id.text_slwg, "field 'mTextSlwg'", TextView.class);
    slwgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_renzhidate, "field 'mTextRenzhidate' and method 'onViewClicked'");
    target.mTextRenzhidate = Utils.castView(view, R.id.text_renzhidate, "field 'mTextRenzhidate'", TextView.class);
    renzhidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardviewDiyishuji = Utils.findRequiredViewAsType(source, R.id.cardview_diyishuji, "field 'mCardviewDiyishuji'", CardView.class);
    // The submit control is also a CardView and shares the same onViewClicked handler as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", CardView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rdzx, "field 'textRdzx' and method 'onViewClicked'");
    target.textRdzx = Utils.castView(view, R.id.text_rdzx, "field 'textRdzx'", TextView.class);
    rdzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardviewRdzx = Utils.findRequiredViewAsType(source, R.id.cardview_rdzx, "field 'cardviewRdzx'", CardView.class);
    // Several ids come in pairs, such as lfxd and text_lfxd. Only the text_ member of each pair
    // gets a listener; the other is bound as a plain TextView.
    target.lfxd = Utils.findRequiredViewAsType(source, R.id.lfxd, "field 'lfxd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_lfxd, "field 'textLfxd' and method 'onViewClicked'");
    target.textLfxd = Utils.castView(view, R.id.text_lfxd, "field 'textLfxd'", TextView.class);
    lfxdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dnzw = Utils.findRequiredViewAsType(source, R.id.dnzw, "field 'dnzw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_dnzw, "field 'textDnzw' and method 'onViewClicked'");
    target.textDnzw = Utils.castView(view, R.id.text_dnzw, "field 'textDnzw'", TextView.class);
    dnzwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardviewLfry = Utils.findRequiredViewAsType(source, R.id.cardview_lfry, "field 'cardviewLfry'", CardView.class);
    target.lffq = Utils.findRequiredViewAsType(source, R.id.lffq, "field 'lffq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_lffq, "field 'textLffq' and method 'onViewClicked'");
    target.textLffq = Utils.castView(view, R.id.text_lffq, "field 'textLffq'", TextView.class);
    lffqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three TextViews are separate from mTextRzxc, mTextSlwg and mTextRenzhidate, which are
    // bound to the text_ ids above. Both members of each pair must exist in the layout.
    target.rzxc = Utils.findRequiredViewAsType(source, R.id.rzxc, "field 'rzxc'", TextView.class);
    target.slwg = Utils.findRequiredViewAsType(source, R.id.slwg, "field 'slwg'", TextView.class);
    target.renzhidate = Utils.findRequiredViewAsType(source, R.id.renzhidate, "field 'renzhidate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterRenZhengActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call fail at the check above and stops the
    // binding from holding the activity.
    this.target = null;

    // Nulling every field the constructor assigned lets the activity drop its references to the
    // old view tree, and later use of these fields by the activity would hit null.
    target.mUsername = null;
    target.mSexandwork = null;
    target.mTelphone = null;
    target.mHeadimage = null;
    target.mTextSzjmxq = null;
    target.mCardviewJumin = null;
    target.mTextFwxq = null;
    target.mCardviewRuzhuwuye = null;
    target.mTextSzdw = null;
    target.mTextSjjxq = null;
    target.mCardviewZaizhijiguan = null;
    target.mTextRzwg = null;
    target.mCardviewWgy = null;
    target.mTextRzcj = null;
    target.mTextCjgbzw = null;
    target.mCardviewCunjuganbu = null;
    target.mTextRzxc = null;
    target.mTextSlwg = null;
    target.mTextRenzhidate = null;
    target.mCardviewDiyishuji = null;
    target.submit = null;
    target.textRdzx = null;
    target.cardviewRdzx = null;
    target.lfxd = null;
    target.textLfxd = null;
    target.dnzw = null;
    target.textDnzw = null;
    target.cardviewLfry = null;
    target.lffq = null;
    target.textLffq = null;
    target.rzxc = null;
    target.slwg = null;
    target.renzhidate = null;

    // Removing each listener matters because the listener objects hold the activity through the
    // constructor's target parameter, so a view that outlives the binding would otherwise keep
    // calling onViewClicked.
    szjmxqView.setOnClickListener(null);
    szjmxqView = null;
    fwxqView.setOnClickListener(null);
    fwxqView = null;
    szdwView.setOnClickListener(null);
    szdwView = null;
    sjjxqView.setOnClickListener(null);
    sjjxqView = null;
    rzwgView.setOnClickListener(null);
    rzwgView = null;
    rzcjView.setOnClickListener(null);
    rzcjView = null;
    cjgbzwView.setOnClickListener(null);
    cjgbzwView = null;
    cunjuganbuView.setOnClickListener(null);
    cunjuganbuView = null;
    rzxcView.setOnClickListener(null);
    rzxcView = null;
    slwgView.setOnClickListener(null);
    slwgView = null;
    renzhidateView.setOnClickListener(null);
    renzhidateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rdzxView.setOnClickListener(null);
    rdzxView = null;
    lfxdView.setOnClickListener(null);
    lfxdView = null;
    dnzwView.setOnClickListener(null);
    dnzwView = null;
    // The last of the sixteen pairs. Every clickable view set in the constructor has a matching
    // removal here, so adding a new clickable binding needs a new field, a new assignment and a
    // new pair of lines in this method.
    lffqView.setOnClickListener(null);
    lffqView = null;
  }
}
