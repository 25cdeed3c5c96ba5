/*
 * On any click, passes the activity's secondaryTarget, read when the click happens, to
 * chooseTarget on the same activity.
 */
package com.garsadex.sandbox.ui;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final ResolverActivity activity;

    SecondaryClickListener(ResolverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseTarget(activity.secondaryTarget);
    }

}
