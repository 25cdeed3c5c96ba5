// Stand-in for the FlycoDialog library (com.flyco.dialog), which the Maven registry here does not
// serve; written from the project's callers only.
package com.flyco.dialog.listener;

/**
 * Told when a button of a NormalDialog is tapped.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
