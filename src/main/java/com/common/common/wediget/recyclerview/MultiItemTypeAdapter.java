/*
 * Delegates are registered in order, and each one's index becomes its view type. getItemViewType
 * picks the first delegate that accepts an item, onCreateViewHolder inflates that delegate's
 * layout, and onBindViewHolder hands the item to the same delegate's convert. Click listeners are
 * attached once per created holder and read the position at click time. The data list is shared
 * with callers, so updata copies into it rather than replacing it.
 */
package com.common.common.wediget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.wediget.recyclerview.base.ItemViewDelegate;
import com.common.common.wediget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by ItemViewDelegates, one per row type.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Keys are 0, 1, 2 and so on in registration order; these keys are the view types RecyclerView
     * passes back.
     */
    private SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<ItemViewDelegate<T>>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // SparseArray iterates keys in ascending order, so the earliest registered delegate wins
        // when several match.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is a key present in the array.
        int layoutId = mDelegates.get(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private void setListener(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when clicked rather than captured at bind, so a row moved by later inserts
                // or removals reports its current position; NO_POSITION, seen while an update is
                // pending, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * Shows datas instead of the current rows. The rows are copied into the list the adapter was
     * built with, because the screens keep that list and index it by adapter position.
     */
    public void updata(List<T> datas) {
        // Passing the current list back must not clear it: clear() would empty both references and
        // addAll would then add nothing, leaving zero rows.
        if (mDatas == null || mDatas == datas) {
            mDatas = datas;
        } else {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends datas to the current rows (the caller notifies the change).
     */
    public void addAllItem(List<T> datas) {
        mDatas.addAll(datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
