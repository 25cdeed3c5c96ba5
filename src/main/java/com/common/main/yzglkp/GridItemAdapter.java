/*
 * Rows are inflated from village_score_item and show each GridBean's jfdwmc as name and bjjfzf as
 * score. The hosting list supplies the layout manager. Data arrives only through
 * setCategoriesBackObjects, which replaces the whole set and refreshes every row.
 */
package com.common.main.yzglkp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    // 数据集合
    private List<ScoreBean.GridBean> categoriesBackObjects = new ArrayList<>();

    // ViewHolder 内部类
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView score;
        private TextView name;
        public ViewHolder(View view){
            super(view);
            name = (TextView) view.findViewById(R.id.village_name_text);
            score = (TextView) view.findViewById(R.id.village_score_text);
        }
    }

    public GridItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定数据集
     */
    public void setCategoriesBackObjects(List<ScoreBean.GridBean> categoriesBackObjects) {
        // A null list is ignored and the current rows stay; otherwise the entries are copied into
        // this adapter's own list, so later changes to the caller's list do not appear until the
        // next call.
        if (categoriesBackObjects == null) return;
        this.categoriesBackObjects.clear();
        this.categoriesBackObjects.addAll(categoriesBackObjects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one layout, so the type is always 0 and onCreateViewHolder ignores
        // it.
        return 0;
    }

    // 为Item选择合适的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.village_score_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScoreBean.GridBean categoriesBackObject = categoriesBackObjects.get(position);
        // The cast to the inner ViewHolder holds because onCreateViewHolder creates only that
        // type; a null entry is not bound.
        if (categoriesBackObject != null) {
            ((ViewHolder) holder).name.setText(categoriesBackObject.jfdwmc);
            ((ViewHolder) holder).score.setText(categoriesBackObject.bjjfzf);
        }
    }



    @Override
    public int getItemCount() {
        return categoriesBackObjects.size();
    }

}
