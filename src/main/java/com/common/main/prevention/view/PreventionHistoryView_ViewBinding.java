/*
 * Fills and clears the four annotated child-view fields of PreventionHistoryView. The two-argument
 * constructor searches the source view and assigns each field. unbind clears the target reference
 * and all four fields, and it may run only once.
 */
package com.common.main.prevention.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;
import com.syrolia.view.TagTextView;

public class PreventionHistoryView_ViewBinding implements Unbinder {
    private PreventionHistoryView target;

    @UiThread
    public PreventionHistoryView_ViewBinding(PreventionHistoryView target) {
        // The view is both the target and the view that is searched, because its children are
        // inflated into itself.
        this(target, target);
    }

    @UiThread
    public PreventionHistoryView_ViewBinding(PreventionHistoryView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.preventionHistoryTitle = Utils.findRequiredViewAsType(source, R.id.prevention_history_title, "field 'preventionHistoryTitle'", TextView.class);
        target.preventionHistoryTag = Utils.findRequiredViewAsType(source, R.id.prevention_history_tag, "field 'preventionHistoryTag'", TagTextView.class);
        target.preventionHistoryAddress = Utils.findRequiredViewAsType(source, R.id.prevention_history_address, "field 'preventionHistoryAddress'", TextView.class);
        target.preventionHistoryLine = Utils.findRequiredView(source, R.id.prevention_history_line, "field 'preventionHistoryLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PreventionHistoryView target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preventionHistoryTitle = null;
        target.preventionHistoryTag = null;
        target.preventionHistoryAddress = null;
        target.preventionHistoryLine = null;
    }
}
