package com.common.common.wediget.dropdownmenu;

import android.view.View;

/**
 * Callbacks for the drop-down menu's list and header clicks.
 */
public interface OnMenuSelectedListener {
    /**
     * 点击中ListView时调用
     * @param listview
     * @param rowIndex
     * @param columnIndex
     */
    public void onSelected(View listview, int rowIndex, int columnIndex);

    /**
     * 点击上面Menu时调用
     * @param view
     * @param index
     * @return true 关闭menu   false 保持menu状态
     */
    public boolean onMenuClick(View view, int index);
}
