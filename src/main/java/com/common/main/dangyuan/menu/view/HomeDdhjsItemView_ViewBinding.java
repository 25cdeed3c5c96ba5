/*
 * Implements ButterKnife's Unbinder for HomeDdhjsItemView. The constructor finds the image and
 * title views by id inside the source view and assigns them to the target's fields, and
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind clears those
 * fields.
 */
package com.common.main.dangyuan.menu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;
import com.syrolia.view.MySquareRoundCornerImageView;

public class HomeDdhjsItemView_ViewBinding implements Unbinder {
    private HomeDdhjsItemView target;

    @UiThread
    public HomeDdhjsItemView_ViewBinding(HomeDdhjsItemView target) {
        // With a single argument, the item view itself is the place where the child views are
        // searched.
        this(target, target);
    }

    @UiThread
    public HomeDdhjsItemView_ViewBinding(HomeDdhjsItemView target, View source) {
        this.target = target;

        target.homeDdhjsImage = Utils.findRequiredViewAsType(source, R.id.home_ddhjs_image, "field 'homeDdhjsImage'", MySquareRoundCornerImageView.class);
        target.homeDdhjsText = Utils.findRequiredViewAsType(source, R.id.home_ddhjs_text, "field 'homeDdhjsText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDdhjsItemView target = this.target;
        // Because target is set to null on the first call, a second unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.homeDdhjsImage = null;
        target.homeDdhjsText = null;
    }
}
