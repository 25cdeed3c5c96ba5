package com.common.common.datapicker;

import android.app.Dialog;

/**
 * an dialog callback
 */
public interface DialogAlertListener {

    /**
     * DialogAlert onCreate callback
     *
     * @param dialog DialogAlert object
     * @param data   The dataHandler parameters in the creation of the DialogAlert
     */
    void onDialogCreate(Dialog dialog, Object data);

    /**
     * Positive button callback
     *
     * @param dialog DialogAlert object
     * @param data   The dataHandler parameters in the creation of the DialogAlert
     */
    void onDialogOk(Dialog dialog, Object data);

    /**
     * Negative button callback
     *
     * @param dialog DialogAlert object
     * @param data   The dataHandler parameters in the creation of the DialogAlert
     */
    void onDialogCancel(Dialog dialog, Object data);

    /**
     * Positive button callback with an additional value
     *
     * @param dialog DialogAlert object
     * @param data   The dataHandler parameters in the creation of the DialogAlert
     * @param type   additional value passed with the callback
     */
    void onDialogOk(Dialog dialog, Object data, Object type);
}
