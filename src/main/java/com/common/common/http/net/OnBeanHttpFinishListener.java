/*
 * Callbacks for a ResultCustomPlus reply carrying a single T.
 */
package com.common.common.http.net;

import com.common.common.domain.ResultCustom;

public interface OnBeanHttpFinishListener<T> {
    void onFinishSuccess(ResultCustomPlus<T> result);

    void onFinishFailure(ResultCustom result);
}
