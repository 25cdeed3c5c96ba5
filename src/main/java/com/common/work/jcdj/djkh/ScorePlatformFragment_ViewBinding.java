/*
 * Binds ScorePlatformFragment's two @BindView fields, filterImg and selectDzzlx, from a source
 * view, with findRequiredViewAsType failing if either id is missing or of the wrong type. unbind
 * nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.common.work.jcdj.djkh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class ScorePlatformFragment_ViewBinding implements Unbinder {
    private ScorePlatformFragment target;

    @UiThread
    public ScorePlatformFragment_ViewBinding(ScorePlatformFragment target, View source) {
        this.target = target;

        target.filterImg = Utils.findRequiredViewAsType(source, R.id.score_wg_list_filter_img, "field 'filterImg'", ImageView.class);
        target.selectDzzlx = Utils.findRequiredViewAsType(source, R.id.select_dzzlx, "field 'selectDzzlx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScorePlatformFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterImg = null;
        target.selectDzzlx = null;
    }
}
