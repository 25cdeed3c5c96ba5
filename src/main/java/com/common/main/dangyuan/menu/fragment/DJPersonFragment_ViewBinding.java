/*
 * Connects the person-page fragment to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the fragment's fields. It also attaches click listeners to
 * eighteen of those views, and each listener forwards to the fragment's onViewClicked. Those
 * eighteen clickable views are also kept in private fields of this binder, because unbind must
 * reach them again to detach their listeners after the fragment's references are cleared.
 * Construct one binder per inflated view on the UI thread and call unbind once, since a second
 * call throws.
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

public class DJPersonFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. It is non-null from construction until unbind, which
     * sets it to null and then uses that null as its already-unbound marker.
     */
    private DJPersonFragment target;

    /**
     * Must run on the main thread. source is the root of the inflated layout, and every lookup
     * below is required. If any id is absent from that hierarchy or has a different view class,
     * construction stops with an exception, and the fragment fields after that point stay unset.
     */
    @UiThread
    public DJPersonFragment_ViewBinding(DJPersonFragment target, View source) {
        this.target = target;

        // Finds the view under source by id and casts it to the given class. The quoted
        // description only feeds the error message raised when the view is missing or the cast
        // fails, so it should name the fragment field being set.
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
        // These cards are bound as plain fields with no listener; only the views fetched with
        // findRequiredView further down get click handling.
        target.cardviewJumin = Utils.findRequiredViewAsType(source, R.id.cardview_jumin, "field 'cardviewJumin'", CardView.class);
        target.cardviewRuzhuwuye = Utils.findRequiredViewAsType(source, R.id.cardview_ruzhuwuye, "field 'cardviewRuzhuwuye'", CardView.class);
        target.cardviewZaizhijiguan = Utils.findRequiredViewAsType(source, R.id.cardview_zaizhijiguan, "field 'cardviewZaizhijiguan'", CardView.class);
        target.cardviewWgy = Utils.findRequiredViewAsType(source, R.id.cardview_wgy, "field 'cardviewWgy'", CardView.class);
        target.cardviewCunjuganbu = Utils.findRequiredViewAsType(source, R.id.cardview_cunjuganbu, "field 'cardviewCunjuganbu'", CardView.class);
        target.cardviewDiyishuji = Utils.findRequiredViewAsType(source, R.id.cardview_diyishuji, "field 'cardviewDiyishuji'", CardView.class);
        // Reused for each clickable view. It first holds the raw lookup, so the same object can be
        // cast into the fragment field, remembered in a binder field and given its listener.
        View view;
        // Unlike findRequiredViewAsType, this splits lookup from cast so the uncast View can be
        // stored for unbind. The description names both the field and the handler, so a missing id
        // reports which click binding failed.
        view = Utils.findRequiredView(source, R.id.layout_clock, "field 'layoutClock' and method 'onViewClicked'");
        target.layoutClock = Utils.castView(view, R.id.layout_clock, "field 'layoutClock'", LinearLayout.class);
        layoutClockView = view;
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps the fragment reachable for as long as the view holds the listener; that is why
        // unbind clears every listener explicitly. Butter Knife's debouncing drops a click that
        // arrives before the previous one has been handled, and that gate is shared by all such
        // listeners, so quick taps on two different views can yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so one handler method can serve all of these bindings
                // and tell them apart by the view it receives.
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
        // The fragment field is named like a card, but the view under layout_updatepassword is
        // cast to LinearLayout. Changing that layout element's type means changing this cast and
        // the field's declared type together.
        view = Utils.findRequiredView(source, R.id.layout_updatepassword, "field 'mCardviewUpdatepassword' and method 'onViewClicked'");
        target.mCardviewUpdatepassword = Utils.castView(view, R.id.layout_updatepassword, "field 'mCardviewUpdatepassword'", LinearLayout.class);
        updatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to CardView, as is cardview_switchaccount below, so the layout element must really
        // be a CardView or binding fails at this line.
        view = Utils.findRequiredView(source, R.id.cardview_exit, "field 'mCardviewExit' and method 'onViewClicked'");
        target.mCardviewExit = Utils.castView(view, R.id.cardview_exit, "field 'mCardviewExit'", CardView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_recruit, "field 'teacherRecruit' and method 'onViewClicked'");
        target.teacherRecruit = Utils.castView(view, R.id.teacher_recruit, "field 'teacherRecruit'", LinearLayout.class);
        teacherRecruitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler calls the no-argument onViewClicked overload, so that method
                // receives no view. In this binder it is reached only from teacher_recruit.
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
        // Each _cansel ImageView below gets its own listener instance, but all of them route to
        // the same onViewClicked(View), so they differ only by the view passed in.
        view = Utils.findRequiredView(source, R.id.jumin_cansel, "field 'mJuminCansel' and method 'onViewClicked'");
        target.mJuminCansel = Utils.castView(view, R.id.jumin_cansel, "field 'mJuminCansel'", ImageView.class);
        juminCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wuye_cansel, "field 'mWuyeCansel' and method 'onViewClicked'");
        target.mWuyeCansel = Utils.castView(view, R.id.wuye_cansel, "field 'mWuyeCansel'", ImageView.class);
        wuyeCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zaizhi_cansel, "field 'mZaizhiCansel' and method 'onViewClicked'");
        target.mZaizhiCansel = Utils.castView(view, R.id.zaizhi_cansel, "field 'mZaizhiCansel'", ImageView.class);
        zaizhiCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wgy_cansel, "field 'mWgyCansel' and method 'onViewClicked'");
        target.mWgyCansel = Utils.castView(view, R.id.wgy_cansel, "field 'mWgyCansel'", ImageView.class);
        wgyCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cunju_cansel, "field 'mCunjuCansel' and method 'onViewClicked'");
        target.mCunjuCansel = Utils.castView(view, R.id.cunju_cansel, "field 'mCunjuCansel'", ImageView.class);
        cunjuCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shuji_cansel, "field 'mShujiCansel' and method 'onViewClicked'");
        target.mShujiCansel = Utils.castView(view, R.id.shuji_cansel, "field 'mShujiCansel'", ImageView.class);
        shujiCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_image, "field 'mSelectImage' and method 'onViewClicked'");
        target.mSelectImage = Utils.castView(view, R.id.select_image, "field 'mSelectImage'", ImageView.class);
        selectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listeners are attached from here to mCardviewMenu. These views are only assigned, but
        // their ids must still exist in the layout or binding fails.
        target.mJumin = Utils.findRequiredViewAsType(source, R.id.jumin, "field 'mJumin'", ImageView.class);
        target.mJuminText = Utils.findRequiredViewAsType(source, R.id.jumin_text, "field 'mJuminText'", TextView.class);
        target.mWuyeText = Utils.findRequiredViewAsType(source, R.id.wuye_text, "field 'mWuyeText'", TextView.class);
        target.mZaizhiText = Utils.findRequiredViewAsType(source, R.id.zaizhi_text, "field 'mZaizhiText'", TextView.class);
        target.mWgyText = Utils.findRequiredViewAsType(source, R.id.wgy_text, "field 'mWgyText'", TextView.class);
        target.mCunjuText = Utils.findRequiredViewAsType(source, R.id.cunju_text, "field 'mCunjuText'", TextView.class);
        target.mShujiText = Utils.findRequiredViewAsType(source, R.id.shuji_text, "field 'mShujiText'", TextView.class);
        target.mJuminState = Utils.findRequiredViewAsType(source, R.id.jumin_state, "field 'mJuminState'", TextView.class);
        target.mWuyeState = Utils.findRequiredViewAsType(source, R.id.wuye_state, "field 'mWuyeState'", TextView.class);
        target.mZaizhiState = Utils.findRequiredViewAsType(source, R.id.zaizhi_state, "field 'mZaizhiState'", TextView.class);
        target.mWgyState = Utils.findRequiredViewAsType(source, R.id.wgy_state, "field 'mWgyState'", TextView.class);
        target.mCunjuState = Utils.findRequiredViewAsType(source, R.id.cunju_state, "field 'mCunjuState'", TextView.class);
        target.mShujiState = Utils.findRequiredViewAsType(source, R.id.shuji_state, "field 'mShujiState'", TextView.class);
        target.mCardviewMenu = Utils.findRequiredViewAsType(source, R.id.cardview_menu, "field 'mCardviewMenu'", CardView.class);
        // login is a clickable LinearLayout, while mLayoutUnlogin just below is bound without any
        // listener.
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", LinearLayout.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutUnlogin = Utils.findRequiredViewAsType(source, R.id.layout_unlogin, "field 'mLayoutUnlogin'", LinearLayout.class);
        target.mWuye = Utils.findRequiredViewAsType(source, R.id.wuye, "field 'mWuye'", TextView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.updateuserinfo, "field 'mUpdateuserinfo' and method 'onViewClicked'");
        target.mUpdateuserinfo = Utils.castView(view, R.id.updateuserinfo, "field 'mUpdateuserinfo'", ImageView.class);
        updateUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.cardview_switchaccount, "field 'cardviewSwitchaccount' and method 'onViewClicked'");
        target.cardviewSwitchaccount = Utils.castView(view, R.id.cardview_switchaccount, "field 'cardviewSwitchaccount'", CardView.class);
        switchAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lfryState = Utils.findRequiredViewAsType(source, R.id.lfry_state, "field 'lfryState'", TextView.class);
        target.lfxd = Utils.findRequiredViewAsType(source, R.id.lfxd, "field 'lfxd'", TextView.class);
        target.lffq = Utils.findRequiredViewAsType(source, R.id.lffq, "field 'lffq'", TextView.class);
        target.dnzw = Utils.findRequiredViewAsType(source, R.id.dnzw, "field 'dnzw'", TextView.class);
        // The last clickable binding; its View is stored in lfryCanselView, whose listener is the
        // final one unbind removes.
        view = Utils.findRequiredView(source, R.id.lfry_cansel, "field 'lfryCansel' and method 'onViewClicked'");
        target.lfryCansel = Utils.castView(view, R.id.lfry_cansel, "field 'lfryCansel'", ImageView.class);
        lfryCanselView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lfryText = Utils.findRequiredViewAsType(source, R.id.lfry_text, "field 'lfryText'", TextView.class);
        // Reaching this line means every required view was found and all eighteen listeners are
        // attached.
        target.cardviewLfry = Utils.findRequiredViewAsType(source, R.id.cardview_lfry, "field 'cardviewLfry'", CardView.class);
    }

    /**
     * Releases the fragment's view references and detaches the listeners. CallSuper means a
     * subclass override must still call this, or the listeners and their captured fragment stay
     * attached to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the following lines can still reach
        // the fragment after this.target becomes null.
        DJPersonFragment target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of
        // dereferencing binder fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binder itself stops holding the fragment, even though the listeners
        // are detached later.
        this.target = null;

        // Every field assigned in the constructor is nulled so the fragment stops holding views of
        // a discarded layout. A field added to the constructor must be added here too.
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
        target.lfryState = null;
        target.lfxd = null;
        target.lffq = null;
        target.dnzw = null;
        target.lfryCansel = null;
        target.lfryText = null;
        target.cardviewLfry = null;

        // Listeners are removed through the binder's own fields, since the fragment's fields are
        // already null. Clearing each listener drops the anonymous class and the fragment it
        // captured; the stored view is then released.
        layoutClockView.setOnClickListener(null);
        layoutClockView = null;
        layoutLfClockView.setOnClickListener(null);
        layoutLfClockView = null;
        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        teacherRecruitView.setOnClickListener(null);
        teacherRecruitView = null;
        layoutRenzhengView.setOnClickListener(null);
        layoutRenzhengView = null;
        juminCanselView.setOnClickListener(null);
        juminCanselView = null;
        wuyeCanselView.setOnClickListener(null);
        wuyeCanselView = null;
        zaizhiCanselView.setOnClickListener(null);
        zaizhiCanselView = null;
        wgyCanselView.setOnClickListener(null);
        wgyCanselView = null;
        cunjuCanselView.setOnClickListener(null);
        cunjuCanselView = null;
        shujiCanselView.setOnClickListener(null);
        shujiCanselView = null;
        selectImageView.setOnClickListener(null);
        selectImageView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        updateUserInfoView.setOnClickListener(null);
        updateUserInfoView = null;
        rdzxCanselView.setOnClickListener(null);
        rdzxCanselView = null;
        switchAccountView.setOnClickListener(null);
        switchAccountView = null;
        lfryCanselView.setOnClickListener(null);
        lfryCanselView = null;
    }

    /**
     * One field per view given a click listener in the constructor, kept only so unbind can remove
     * those listeners. This list has to match the setOnClickListener calls one for one.
     */
    private View layoutClockView;
    private View layoutLfClockView;
    private View updatePasswordView;
    private View exitView;
    private View teacherRecruitView;
    private View layoutRenzhengView;
    private View juminCanselView;
    private View wuyeCanselView;
    private View zaizhiCanselView;
    private View wgyCanselView;
    private View cunjuCanselView;
    private View shujiCanselView;
    private View selectImageView;
    private View loginView;
    private View updateUserInfoView;
    private View rdzxCanselView;
    private View switchAccountView;
    private View lfryCanselView;
}
