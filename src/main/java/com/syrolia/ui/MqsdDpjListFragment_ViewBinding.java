/*
 * Binds the fragment's search field and search icon: the constructor looks both views up by id in
 * the source view and assigns them to the fragment's fields, and unbind clears them.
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

public class MqsdDpjListFragment_ViewBinding implements Unbinder {
    private MqsdDpjListFragment target;

    @UiThread
    public MqsdDpjListFragment_ViewBinding(MqsdDpjListFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type. The quoted field name is used in
        // that error message.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'searchEt'", EditText.class);
        target.historySearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'historySearchImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MqsdDpjListFragment target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.historySearchImg = null;
    }
}
