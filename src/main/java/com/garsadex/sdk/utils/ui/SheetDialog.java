/*
 * Shows a list of strings as a dialog, with each row tap passed to one item-click listener. The
 * nested builder `a` creates a single SheetDialog up front. Its int and boolean setters forward to
 * the base dialog's setters, and a(List, listener) stores the rows and listener in this dialog's
 * fields. createView reads those fields when the list view is built, so items and listener must be
 * set before the view is created.
 */
package com.garsadex.sdk.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框，由SheetDialog.a构建
 */
public class SheetDialog extends BaseDialogFragment {

    private List<String> mItems;
    private AdapterView.OnItemClickListener mListener;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        ListView listView = new ListView(context);
        // A null item list becomes an empty list, so the dialog opens with no rows instead of
        // failing in the adapter.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                mItems != null ? mItems : new ArrayList<String>()));
        listView.setOnItemClickListener(mListener);
        return listView;
    }

    /**
     * Builder
     */
    public static class a {
        /**
         * One dialog per builder: each call of a() returns this same instance.
         */
        private final SheetDialog mDialog = new SheetDialog();

        /**
         * @param gravity 对话框位置
         */
        public a a(int gravity) {
            // a(int) sets gravity while a(boolean) sets the outside-touch flag; only the
            // argument's type picks which.
            mDialog.setGravity(gravity);
            return this;
        }

        /**
         * @param radius 圆角(px)
         */
        public a b(int radius) {
            // b(int) is the corner radius and b(boolean) the back-key flag; an int literal or a
            // boolean literal decides the overload.
            mDialog.setRadius(radius);
            return this;
        }

        /**
         * @param animations 窗口动画 style
         */
        public a c(int animations) {
            mDialog.setAnimations(animations);
            return this;
        }

        /**
         * @param canceledBack 返回键能否关闭
         */
        public a b(boolean canceledBack) {
            mDialog.setCanceledBack(canceledBack);
            return this;
        }

        /**
         * @param canceledOnTouchOutside 点击外部能否关闭
         */
        public a a(boolean canceledOnTouchOutside) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public a a(List<String> items, AdapterView.OnItemClickListener listener) {
            // The list is stored as given, not copied, and createView passes it straight to the
            // adapter.
            mDialog.mItems = items;
            mDialog.mListener = listener;
            return this;
        }

        public SheetDialog a() {
            return mDialog;
        }
    }
}
