/*
 * Shows a list of towns as a three-column grid in a popup that fills the screen width; tapping a
 * town marks it as the only selected entry, passes its org id to the caller's listener, redraws
 * the grid and closes the popup. The constructor stores the list and listener before building the
 * view, since the adapter is created from that same list.
 */
package com.syrolia.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.common.common.listener.OnClickCustomListener;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.jz.yunfan.R;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.syrolia.adapter.TownAdapter;
import com.syrolia.bean.TownBean;

import java.util.List;

public class FilterPopupWindow extends PopupWindow implements MultiItemTypeAdapter.OnItemClickListener {
    private Context context;
    private ContentRecyclerView recyclerView;
    List<TownBean> mList;
    TownAdapter mAdapter;
    OnClickCustomListener mListener;
    public FilterPopupWindow(Context context, List<TownBean> mList, OnClickCustomListener mListener) {
        super(context);
        this.context = context;
        this.mList=mList;
        this.mListener=mListener;
        initPPP();
    }

    private void initPPP() {
        View view = View.inflate(context, R.layout.view_bmxfsjlz_screenpop, null);
        mAdapter = new TownAdapter(context,mList);
        recyclerView = (ContentRecyclerView) view.findViewById(R.id.ppp_order_filter_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // Tapping the cover area closes the popup without choosing a town.
        view.findViewById(R.id.ppp_order_filter_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full display height minus 50
        // pixels.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - 50);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that, with outside touches enabled, a tap outside closes
        // the popup.
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Each entry's flag is rewritten, so at most one stays selected: tapping position 2 of
        // five sets entry 2 and clears the other four. A position outside the list selects nothing
        // and skips the listener.
        for (int i = 0; i <mList.size(); i++) {
            TownBean town = mList.get(i);
            if(position==i){
                town.setSel(true);

                // Only the org id is passed; the other two arguments are always null.
                mListener.onClickCustom(town.getOrgid(),null,null);
            }else{
                town.setSel(false);
            }
        }
        // The grid is refreshed once, after every flag is set, so the old and new selections both
        // redraw.
        mAdapter.notifyDataSetChanged();
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
