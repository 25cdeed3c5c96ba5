/*
 * Interface for one row type of a multi-type list: its layout, which items it handles, and how a
 * row is bound.
 */
package com.common.common.wediget.recyclerview.base;

/**
 *
 * @description: 多条目
 */
public interface ItemViewDelegate<T> {
    public int getItemViewLayoutId();

    public boolean isForViewType(T item, int position);

    public void convert(ViewHolder holder, T t, int position);


}
