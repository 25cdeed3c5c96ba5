/*
 * Click listener for a dialog button: it dismisses the dialog first and then calls
 * onDialogDismissed on the ShareShortcutHelper given at construction.
 */
package com.garsadex.sandbox.business.share.shortcututils;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ShareShortcutHelper host;

    DialogDismissListener(ShareShortcutHelper host) {
        this.host = host;
    }

    // 点击提示框的按钮时会出发此方法
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.onDialogDismissed();
    }
}
