/*
 * When onFinish fires, calls finish on the ResolverActivity given at construction, which this
 * listener holds for its whole lifetime.
 */
package com.garsadex.sandbox.ui;

import com.garsadex.sandbox.business.share.chooser.callback.ShareFinishListener;

class FinishClickListener implements ShareFinishListener {
    final ResolverActivity activity;

    FinishClickListener(ResolverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
