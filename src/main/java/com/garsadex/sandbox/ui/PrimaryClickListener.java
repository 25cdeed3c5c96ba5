/*
 * On any click, hands the activity's primaryTarget to that activity's chooseTarget, reading the
 * field when the click happens, not at construction.
 */
package com.garsadex.sandbox.ui;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    final ResolverActivity activity;

    PrimaryClickListener(ResolverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseTarget(activity.primaryTarget);
    }

}
