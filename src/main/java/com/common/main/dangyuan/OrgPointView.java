/*
 * Callbacks the point presenter drives: loading on and off, list data and failure text.
 */
package com.common.main.dangyuan;

import java.util.List;

public interface OrgPointView<T> {
    public void showData(List<T> orgs);

    public void showLoading();

    public void hideLoding();

    public void showFailureMessage(String message);

}
