/*
 * Connects RegisterRenZhengSelectActivity to the views in its layout through ButterKnife. The
 * constructor looks up each view by id under a root view, stores it in the activity's fields, and
 * gives nine clickable layouts a debounced click listener. Every one of those listeners calls the
 * same target.onViewClicked, so the activity must tell the clicks apart by view id. unbind() must
 * be called at most once, after binding. It nulls the activity's view fields and detaches the
 * listeners.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.jz.yunfan.R;

public class RegisterRenZhengSelectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null. That null is what makes a second
     * unbind() throw.
     */
    private RegisterRenZhengSelectActivity target;
    /**
     * These nine views are kept only so that unbind() can remove the click listeners they were
     * given.
     */
    private View juminLayoutClickView;
    private View wgyLayoutClickView;
    private View cunganbuLayoutClickView;
    private View shujiLayoutClickView;
    private View zaizhiLayoutClickView;
    private View nextClickView;
    private View wuyeLayoutClickView;
    private View rdzxLayoutClickView;
    private View lfryLayoutClickView;

    @UiThread
    public RegisterRenZhengSelectActivity_ViewBinding(RegisterRenZhengSelectActivity target) {
        // The window's decor view is used as the root, so every lookup searches the whole activity
        // window and not one sub-tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterRenZhengSelectActivity_ViewBinding(final RegisterRenZhengSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that carries this description string when the
        // layout has no view with this id. A layout change that drops the id therefore breaks the
        // screen as soon as it is bound.
        view = Utils.findRequiredView(source, R.id.layout_jumin, "field 'mLayoutJumin' and method 'onViewClicked'");
        // castView fails in the same way if the view is not a LinearLayout, so changing the view's
        // type in the layout needs a matching change to the field type.
        target.mLayoutJumin = Utils.castView(view, R.id.layout_jumin, "field 'mLayoutJumin'", LinearLayout.class);
        // Keeping the view here is what lets unbind() take the listener off it later.
        juminLayoutClickView = view;
        // The listener captures the final target and passes on the clicked view p0. The activity's
        // handler must therefore switch on p0's id, because the same method serves all nine
        // clickable layouts. The debouncing listener drops rapid repeat taps so the handler is not
        // run twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wgy, "field 'mLayoutWgy' and method 'onViewClicked'");
        target.mLayoutWgy = Utils.castView(view, R.id.layout_wgy, "field 'mLayoutWgy'", LinearLayout.class);
        wgyLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cunganbu, "field 'mLayoutCunganbu' and method 'onViewClicked'");
        target.mLayoutCunganbu = Utils.castView(view, R.id.layout_cunganbu, "field 'mLayoutCunganbu'", LinearLayout.class);
        cunganbuLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shuji, "field 'mLayoutShuji' and method 'onViewClicked'");
        target.mLayoutShuji = Utils.castView(view, R.id.layout_shuji, "field 'mLayoutShuji'", LinearLayout.class);
        shujiLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zaizhi, "field 'mLayoutZaizhi' and method 'onViewClicked'");
        target.mLayoutZaizhi = Utils.castView(view, R.id.layout_zaizhi, "field 'mLayoutZaizhi'", LinearLayout.class);
        zaizhiLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button is bound as a LinearLayout like the other clickable rows. Its id in the
        // layout must therefore belong to a LinearLayout, not a Button.
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", LinearLayout.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wuye, "field 'mLayoutWuye' and method 'onViewClicked'");
        target.mLayoutWuye = Utils.castView(view, R.id.layout_wuye, "field 'mLayoutWuye'", LinearLayout.class);
        wuyeLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text and image views below get no listener. findRequiredViewAsType does the lookup
        // and the type check in one call, with the same failure on a missing id or a wrong type.
        target.mTextJumin = Utils.findRequiredViewAsType(source, R.id.text_jumin, "field 'mTextJumin'", TextView.class);
        target.mTextWuye = Utils.findRequiredViewAsType(source, R.id.text_wuye, "field 'mTextWuye'", TextView.class);
        target.mTextWgy = Utils.findRequiredViewAsType(source, R.id.text_wgy, "field 'mTextWgy'", TextView.class);
        target.mTextCunguanbu = Utils.findRequiredViewAsType(source, R.id.text_cunguanbu, "field 'mTextCunguanbu'", TextView.class);
        target.mTextShuji = Utils.findRequiredViewAsType(source, R.id.text_shuji, "field 'mTextShuji'", TextView.class);
        target.mTextZaizhi = Utils.findRequiredViewAsType(source, R.id.text_zaizhi, "field 'mTextZaizhi'", TextView.class);
        target.mJuminImage = Utils.findRequiredViewAsType(source, R.id.jumin_image, "field 'mJuminImage'", ImageView.class);
        target.mRuzhuImage = Utils.findRequiredViewAsType(source, R.id.ruzhu_image, "field 'mRuzhuImage'", ImageView.class);
        target.mWgyImage = Utils.findRequiredViewAsType(source, R.id.wgy_image, "field 'mWgyImage'", ImageView.class);
        target.mCunganbuImage = Utils.findRequiredViewAsType(source, R.id.cunganbu_image, "field 'mCunganbuImage'", ImageView.class);
        target.mShujiImage = Utils.findRequiredViewAsType(source, R.id.shuji_image, "field 'mShujiImage'", ImageView.class);
        target.mZaizhiImage = Utils.findRequiredViewAsType(source, R.id.zaizhi_image, "field 'mZaizhiImage'", ImageView.class);
        // The head image is checked against the custom CircularImage type, so a plain ImageView
        // under this id would fail the cast.
        target.mHeadimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'mHeadimage'", CircularImage.class);
        target.textRdzx = Utils.findRequiredViewAsType(source, R.id.text_rdzx, "field 'textRdzx'", TextView.class);
        target.imageRdzx = Utils.findRequiredViewAsType(source, R.id.image_rdzx, "field 'imageRdzx'", ImageView.class);
        // Each lookup searches independently from source, so binding the rdzx and lfry rows after
        // their text and image views does not change what is found.
        view = Utils.findRequiredView(source, R.id.layout_rdzx, "field 'layoutRdzx' and method 'onViewClicked'");
        target.layoutRdzx = Utils.castView(view, R.id.layout_rdzx, "field 'layoutRdzx'", LinearLayout.class);
        rdzxLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textLfry = Utils.findRequiredViewAsType(source, R.id.text_lfry, "field 'textLfry'", TextView.class);
        target.imageLfry = Utils.findRequiredViewAsType(source, R.id.image_lfry, "field 'imageLfry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_lfry, "field 'layoutLfry' and method 'onViewClicked'");
        target.layoutLfry = Utils.castView(view, R.id.layout_lfry, "field 'layoutLfry'", LinearLayout.class);
        lfryLayoutClickView = view;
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
        // The target is read into a local first, because the field is cleared before the views are
        // released.
        RegisterRenZhengSelectActivity target = this.target;
        // A second call, or a call after target was never set, fails here and does not touch
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Any code that
        // still reads these fields after unbind() will get null.
        target.mLayoutJumin = null;
        target.mLayoutWgy = null;
        target.mLayoutCunganbu = null;
        target.mLayoutShuji = null;
        target.mLayoutZaizhi = null;
        target.mNext = null;
        target.mLayoutWuye = null;
        target.mTextJumin = null;
        target.mTextWuye = null;
        target.mTextWgy = null;
        target.mTextCunguanbu = null;
        target.mTextShuji = null;
        target.mTextZaizhi = null;
        target.mJuminImage = null;
        target.mRuzhuImage = null;
        target.mWgyImage = null;
        target.mCunganbuImage = null;
        target.mShujiImage = null;
        target.mZaizhiImage = null;
        target.mHeadimage = null;
        target.textRdzx = null;
        target.imageRdzx = null;
        target.layoutRdzx = null;
        target.textLfry = null;
        target.imageLfry = null;
        target.layoutLfry = null;

        // Removing the listener breaks the link from the view back to the activity, which the
        // anonymous listener holds through target.
        juminLayoutClickView.setOnClickListener(null);
        juminLayoutClickView = null;
        wgyLayoutClickView.setOnClickListener(null);
        wgyLayoutClickView = null;
        cunganbuLayoutClickView.setOnClickListener(null);
        cunganbuLayoutClickView = null;
        shujiLayoutClickView.setOnClickListener(null);
        shujiLayoutClickView = null;
        zaizhiLayoutClickView.setOnClickListener(null);
        zaizhiLayoutClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        wuyeLayoutClickView.setOnClickListener(null);
        wuyeLayoutClickView = null;
        rdzxLayoutClickView.setOnClickListener(null);
        rdzxLayoutClickView = null;
        lfryLayoutClickView.setOnClickListener(null);
        lfryLayoutClickView = null;
    }
}
