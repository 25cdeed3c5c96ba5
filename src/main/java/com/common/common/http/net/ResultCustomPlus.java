/*
 * Adds a typed payload field to the base result, which Gson fills from the response's data member.
 */
package com.common.common.http.net;

import com.common.common.domain.ResultCustom;

/**
 * 带数据的请求结果：{result, message, id, page_allPage, data}
 */
public class ResultCustomPlus<T> extends ResultCustom {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
