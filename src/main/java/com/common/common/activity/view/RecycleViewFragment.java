/*
 * Fragment base that builds its layout and then wires a vertical list with a subclass-supplied
 * adapter, routing item clicks back to the fragment itself. Creating the view calls
 * setMyContentView, which fills the base content and asks the subclass to load data and build its
 * views. Only after that does it set up the list, so getRecyclerView and getListViewAdapter can
 * rely on what initContentView prepared.
 */
package com.common.common.activity.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.activity.MyFrament;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 带RecycleView的fragment封装
 */

public abstract class RecycleViewFragment extends MyFrament implements MultiItemTypeAdapter.OnItemClickListener {
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * Public so subclasses can feed data into the adapter; it is null until initListView runs.
     */
    public CommonAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(getLayoutResID());
        // Returns the base class's messageLayout as the fragment root rather than a freshly
        // inflated view.
        return messageLayout;
    }

    @Override
    public void setMyContentView(int layoutResID) {
        // Passes getLayoutResID() rather than the argument, so the subclass's layout is used
        // whatever id a caller gives.
        super.setMyContentView(getLayoutResID());
        initContentData();
        initContentView(mainContent);

        initListView();
    }

    /**
     * Runs only after initContentView, so the subclass can look up its list inside the content
     * layout.
     */
    private void initListView() {
        // Switches the base screen to its success state before the list is attached.
        updateSuccessView();
        mRecyclerView = getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = getListViewAdapter();
        // The fragment itself receives item clicks, so subclasses implement the
        // OnItemClickListener callbacks.
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    protected abstract int getLayoutResID();

    protected abstract SwipeMenuRecyclerView getRecyclerView();

    protected abstract CommonAdapter getListViewAdapter();

    protected abstract void initContentData();

    protected abstract void initContentView(View contentLay);

}
