/*
 * Shows one cell per DutyBean.DutyDay. Each cell gets a weekday name chosen by its position and a
 * state text whose colour follows the day's isclock flag. setCategoriesBackObjects copies the
 * given days into the adapter's own list and redraws every cell. The order of the list alone
 * decides which weekday each day gets.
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

/**
 * One cell per day of the week (the list runs Monday to Sunday): the weekday and whether someone
 * was on duty that day.
 */
public class DutyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position 0 to 6; from position 7 on, a longer list shows an empty label.
     */
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Context context;
    // 数据集合
    private List<DutyBean.DutyDay> categoriesBackObjects = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView week;
        private TextView state;

        public ViewHolder(View view) {
            super(view);
            week = (TextView) view.findViewById(R.id.duty_item_week);
            state = (TextView) view.findViewById(R.id.duty_item_state);
        }
    }

    /**
     * The same context serves both inflation and colour lookup.
     */
    public DutyItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定数据集
     */
    public void setCategoriesBackObjects(ArrayList<DutyBean.DutyDay> categoriesBackObjects) {
        // A null list is ignored and the old cells stay; an empty list clears them.
        if (categoriesBackObjects == null) return;
        this.categoriesBackObjects.clear();
        // Elements are copied, so later changes to the caller's list show only after the next
        // call.
        this.categoriesBackObjects.addAll(categoriesBackObjects);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.duty_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DutyBean.DutyDay day = categoriesBackObjects.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.week.setText(position < WEEK_DAYS.length ? WEEK_DAYS[position] : "");
        // Only the exact string "1" counts as on duty; a null day, a null flag or any other value
        // such as "0" shows 未值班 in grey.
        boolean clocked = day != null && "1".equals(day.isclock);
        viewHolder.state.setText(clocked ? "已值班" : "未值班");
        viewHolder.state.setTextColor(context.getResources().getColor(clocked ? R.color.blue2_font_color : R.color.gray_text));
    }

    @Override
    public int getItemCount() {
        return categoriesBackObjects.size();
    }
}
