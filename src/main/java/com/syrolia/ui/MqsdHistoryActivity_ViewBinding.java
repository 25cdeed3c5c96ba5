/*
 * Connects MqsdHistoryActivity's two @BindView fields to views found under a root view, and clears
 * them again in unbind.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class MqsdHistoryActivity_ViewBinding implements Unbinder {
    private MqsdHistoryActivity target;

    @UiThread
    public MqsdHistoryActivity_ViewBinding(MqsdHistoryActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MqsdHistoryActivity_ViewBinding(MqsdHistoryActivity target, View source) {
        this.target = target;

        target.searchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et,
                "field 'searchEt'", EditText.class);
        target.historySearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img,
                "field 'historySearchImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MqsdHistoryActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.historySearchImg = null;
    }
}
