/*
 * Callbacks for a ResultCustomPlus reply whose data is a List.
 */
package com.common.common.http.net;

import com.common.common.domain.ResultCustom;

import java.util.List;

public interface OnListHttpFinishListener<T> {
    void onFinishSuccess(ResultCustomPlus<List<T>> result);

    void onFinishFailure(ResultCustom result);
}
