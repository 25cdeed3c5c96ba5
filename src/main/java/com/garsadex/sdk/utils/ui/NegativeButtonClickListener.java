/*
 * Forwards a click on the alert dialog's negative button to AlertDialogFragment.Callbacks, passing
 * the fragment itself.
 */
package com.garsadex.sdk.utils.ui;

import android.content.DialogInterface;

/**
 * AlertDialogFragment 取消按钮: passes the click to the host's Callbacks.
 */
class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment fragment;

    NegativeButtonClickListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A listener stored on the fragment takes precedence; otherwise the host from
        // getListener() is looked up at click time, and the click is dropped if it is null.
        if (fragment.listener == null) {
            AlertDialogFragment.Callbacks host = fragment.getListener();
            if (host != null) {
                host.onNegativeButtonClick(fragment);
            }
        } else {
            fragment.listener.onNegativeButtonClick(fragment);
        }
    }
}
