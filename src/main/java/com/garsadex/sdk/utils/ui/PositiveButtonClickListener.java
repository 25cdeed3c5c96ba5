package com.garsadex.sdk.utils.ui;

import android.content.DialogInterface;

/**
 * AlertDialogFragment 确定按钮: passes the click to the host's Callbacks.
 */
class PositiveButtonClickListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment fragment;

    PositiveButtonClickListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Like onCancel/onDismiss: the attached activity first, else the host found now.
        if (fragment.listener == null) {
            // The host is looked up at click time. With no listener and no host, the click has no
            // callback.
            AlertDialogFragment.Callbacks host = fragment.getListener();
            if (host != null) {
                host.onPositiveButtonClick(fragment);
            }
        } else {
            fragment.listener.onPositiveButtonClick(fragment);
        }
    }
}
