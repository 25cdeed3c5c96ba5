/*
 * Callback that receives a typed query result or a failure result.
 */
package com.common.common.dialog.contract;

import com.common.common.domain.ResultCustom;

public interface ISelectView<T> {

    void showResult(T result);

    void showResultFail(ResultCustom result);
}
