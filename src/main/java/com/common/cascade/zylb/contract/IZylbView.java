/*
 * Callbacks a screen implements: toggle loading, then show typed data or a failure.
 */
package com.common.cascade.zylb.contract;

import com.common.common.domain.ResultCustom;

public interface IZylbView<T> {
    void showLoading();

    void hideLoding();

    void showResult(T data);

    void showResultFail(ResultCustom resultCustom);
}
