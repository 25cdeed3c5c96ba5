/*
 * Callbacks the presenter uses to deliver a parsed result or failure.
 */
package com.common.apkupdate.contract;

import com.common.common.domain.ResultCustom;

public interface IApkUpdateView<T> {
    void showResult(T result);
    void showResultFail(ResultCustom result);
}
