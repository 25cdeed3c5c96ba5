/*
 * Callbacks a presenter uses to drive a query screen: loading on and off, then either the data or
 * the failure result.
 */
package com.common.cascade.guishu.contract;

import com.common.common.domain.ResultCustom;

public interface IGuiShuView<T>
{
    void showResult(T resultData);

    void showLoading();

    void hideLoding();

    void showResultFail(ResultCustom resultCustom);
}
