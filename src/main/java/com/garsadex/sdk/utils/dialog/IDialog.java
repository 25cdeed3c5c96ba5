package com.garsadex.sdk.utils.dialog;

/**
 * 由 DialogManager 按权重排队显示的对话框
 */
public interface IDialog {

    /**
     * 权重，权重大的先显示
     */
    DialogWeight getWeight();

    /**
     * 显示对话框（DialogManager 轮到它时调用）
     */
    void showIDialog();

    void dismiss();
}
