/*
 * Connects StarLevelSubmitActivity's annotated fields to the views in its layout and routes taps
 * on the save, submit and delete buttons to onViewClicked. The constructor looks up each view in
 * source, failing when a required one is absent, and keeps the three clickable views so unbind can
 * detach their listeners. unbind reverses all of this and can run only once per binding.
 */
package com.common.main.peoplescongressstar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.jz.yunfan.R;

public class StarLevelSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks bindings that were already released.
     */
    private StarLevelSubmitActivity target;

    /**
     * These hold the clickable views only so unbind can remove their listeners; nothing else in
     * this class reads them.
     */
    private View view2131755223;
    private View view2131755224;
    private View view2131755226;

    @UiThread
    public StarLevelSubmitActivity_ViewBinding(StarLevelSubmitActivity target) {
        // With no root given, the activity window's decor view is searched, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarLevelSubmitActivity_ViewBinding(final StarLevelSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.npcstarsubmitJfdw = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jfdw, "field 'npcstarsubmitJfdw'", ActionLabelTextView.class);
        target.npcstarsubmitJflb = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jflb, "field 'npcstarsubmitJflb'", ActionLabelTextView.class);
        target.npcstarsubmitJfxm = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jfxm, "field 'npcstarsubmitJfxm'", ActionLabelTextView.class);
        target.npcstarsubmitJffz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_jffz, "field 'npcstarsubmitJffz'", ActionLabelTextView.class);
        target.npcstarsubmitBz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_bz, "field 'npcstarsubmitBz'", ActionLabelTextView.class);
        target.npcstarsubmitShbz = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_shbz, "field 'npcstarsubmitShbz'", ActionLabelTextView.class);
        // The save button is both a field and a click source, so one lookup serves both and
        // castView checks its type.
        view = Utils.findRequiredView(source, R.id.npcstarsubmit_save, "field 'npcstarsubmitSave' and method 'onViewClicked'");
        target.npcstarsubmitSave = Utils.castView(view, R.id.npcstarsubmit_save, "field 'npcstarsubmitSave'", TextView.class);
        view2131755223 = view;
        // The debouncing wrapper filters quick repeat taps before onViewClicked, which tells the
        // three buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.npcstarsubmit_submit, "field 'npcstarsubmitSubmit' and method 'onViewClicked'");
        target.npcstarsubmitSubmit = Utils.castView(view, R.id.npcstarsubmit_submit, "field 'npcstarsubmitSubmit'", TextView.class);
        view2131755224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.npcstarsubmitDemandpic = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_demandpic, "field 'npcstarsubmitDemandpic'", MyGridView.class);
        target.npcstarsubmitDeleteLayout = Utils.findRequiredViewAsType(source, R.id.npcstarsubmit_delete_layout, "field 'npcstarsubmitDeleteLayout'", LinearLayout.class);
        // The delete button has no field; it is looked up only so that the click listener can be
        // attached.
        view = Utils.findRequiredView(source, R.id.npcstarsubmit_delete, "method 'onViewClicked'");
        view2131755226 = view;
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
        StarLevelSubmitActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.npcstarsubmitJfdw = null;
        target.npcstarsubmitJflb = null;
        target.npcstarsubmitJfxm = null;
        target.npcstarsubmitJffz = null;
        target.npcstarsubmitBz = null;
        target.npcstarsubmitShbz = null;
        target.npcstarsubmitSave = null;
        target.npcstarsubmitSubmit = null;
        target.npcstarsubmitDemandpic = null;
        target.npcstarsubmitDeleteLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131755223.setOnClickListener(null);
        view2131755223 = null;
        view2131755224.setOnClickListener(null);
        view2131755224 = null;
        view2131755226.setOnClickListener(null);
        view2131755226 = null;
    }
}
