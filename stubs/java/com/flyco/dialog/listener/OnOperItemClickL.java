// Stand-in for the FlycoDialog library (com.flyco.dialog), which the Maven registry here does not
// serve; written from the project's callers only.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Told when an item of an ActionSheetDialog is tapped.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
