/*
 * Connects the annotated view fields of DoubleRegisterDemandSubmitActivity to their views by
 * resource id, and routes clicks on the commit view to onViewClicked, through ButterKnife's
 * Unbinder contract. The one-argument constructor searches the activity's decor view, and the
 * two-argument constructor accepts any root view. unbind nulls every bound field, removes the
 * click listener, and can run only once.
 */
package com.common.main.doubleregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.jz.yunfan.R;

public class DoubleRegisterDemandSubmitActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private DoubleRegisterDemandSubmitActivity target;

    /**
     * Kept only so that unbind can detach the click listener it installed.
     */
    private View commitView;

    @UiThread
    public DoubleRegisterDemandSubmitActivity_ViewBinding(DoubleRegisterDemandSubmitActivity target)
    {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public DoubleRegisterDemandSubmitActivity_ViewBinding(
            final DoubleRegisterDemandSubmitActivity target,
            View source)
    {
        this.target = target;
        View view;
        // findRequiredView fails with this description when the layout lacks the id. The same view
        // is also bound as a field and given a click handler.
        view = Utils.findRequiredView(source,R.id.doubleregister_demandsubmit_commit,"field 'doubleregisterDemandsubmitCommit' and method 'onViewClicked'");
        target.doubleregisterDemandsubmitCommit = Utils.castView(view,R.id.doubleregister_demandsubmit_commit,"field 'doubleregisterDemandsubmitCommit'",TextView.class);
        commitView = view;
        // ButterKnife's debouncing listener discards a click that arrives while a previous one is
        // still being handled, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        // Each remaining field is looked up and cast to its declared type in one step, and the
        // lookup fails if the view is missing or of the wrong type.
        target.doubleregisterDemandsubmitDatepicker = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_datepicker,"field 'doubleregisterDemandsubmitDatepicker'",HorizontalPicker.class);
        target.doubleregisterDemandsubmitServestarttime = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_servestarttime,"field 'doubleregisterDemandsubmitServestarttime'",TextView.class);
        target.doubleregisterDemandsubmitServeendtime = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_serveendtime,"field 'doubleregisterDemandsubmitServeendtime'",TextView.class);
        target.doubleregisterDemandsubmitDemandtitle = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_demandtitle,"field 'doubleregisterDemandsubmitDemandtitle'",EditText.class);
        target.doubleregisterDemandsubmitDemandcontent = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_demandcontent,"field 'doubleregisterDemandsubmitDemandcontent'",EditText.class);
        target.doubleregisterDemandsubmitRecruitsnum = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_recruitsnum,"field 'doubleregisterDemandsubmitRecruitsnum'",EditText.class);
        target.doubleregisterDemandsubmitDemandpic = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_demandpic,"field 'doubleregisterDemandsubmitDemandpic'",MyGridView.class);
        target.doubleregisterDemandsubmitDemandtype = Utils.findRequiredViewAsType(source,R.id.doubleregister_demandsubmit_demandtype,"field 'doubleregisterDemandsubmitDemandtype'",ScreenConditionView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DoubleRegisterDemandSubmitActivity target = this.target;
        // A second call to unbind throws here instead of clearing the fields again.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding no longer refers to the activity
        // even while it finishes.
        this.target = null;
        target.doubleregisterDemandsubmitCommit = null;
        target.doubleregisterDemandsubmitDatepicker = null;
        target.doubleregisterDemandsubmitServestarttime = null;
        target.doubleregisterDemandsubmitServeendtime = null;
        target.doubleregisterDemandsubmitDemandtitle = null;
        target.doubleregisterDemandsubmitDemandcontent = null;
        target.doubleregisterDemandsubmitRecruitsnum = null;
        target.doubleregisterDemandsubmitDemandpic = null;
        target.doubleregisterDemandsubmitDemandtype = null;

        // Removes the listener so that the commit view no longer calls back into the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
