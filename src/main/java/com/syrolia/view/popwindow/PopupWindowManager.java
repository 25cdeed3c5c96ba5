package com.syrolia.view.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shared holder of the screens' filter popup: init puts a content view into a new full-width
 * popup, showAsDropDown opens it under a view and dismiss closes it. There is one popup at a time;
 * a screen calls dismiss before init so a popup left open by another screen is closed first.
 */
public class PopupWindowManager {

    /**
     * Created lazily; getInstance is synchronized, so only one instance is made.
     */
    private static PopupWindowManager instance;

    private PopupWindow popupWindow;

    private PopupWindowManager() {
    }

    public static synchronized PopupWindowManager getInstance() {
        if (instance == null) {
            instance = new PopupWindowManager();
        }
        return instance;
    }

    /**
     * Builds the popup around contentView: as wide as the screen, as tall as its content, closing
     * on an outside touch or the back key.
     */
    public void init(View contentView) {
        // Replaces any earlier popup without dismissing it. A dismiss listener set before this
        // call stays with the old popup, so it must be set again after init.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives the back key.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is what lets outside touches and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setPopDismissListener(PopupWindow.OnDismissListener listener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    public void showAsDropDown(View anchor) {
        // A second call while the popup is open does nothing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Does nothing when no popup is built or it is not showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
