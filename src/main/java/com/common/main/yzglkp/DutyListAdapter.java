/*
 * Binds each DutyBean to a duty_list_item row showing its title, the shared display date, a sign
 * control, a weekly count and a nested grid of its dkxx entries. Tapping any row's click view
 * calls the caller's InterfaceSgin.sign(), and the date string given here or through setShowData
 * is the same for every row.
 */
package com.common.main.yzglkp;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

public class DutyListAdapter extends CommonAdapter<DutyBean> {

    Context mcontext;

    InterfaceSgin mysgin;

    String showDate;

    public DutyListAdapter(Context context, List<DutyBean> datas, InterfaceSgin mysgin, String showDatePar) {
        super(context, R.layout.duty_list_item, datas);
        mcontext = context;
        this.mysgin = mysgin;
        showDate = showDatePar;
    }

    /**
     * Only rows bound after this call pick up the new date, because the method does not notify the
     * adapter of a change.
     */
    public void setShowData(String showDatePar) {
        showDate = showDatePar;
    }

    @Override
    protected void convert(ViewHolder holder, final DutyBean dutyBean, int position) {
        holder.setText(R.id.xincun_title_tv, dutyBean.getXcmc());
        holder.setText(R.id.item_date_tv, showDate);
        final TextView click = (TextView) holder.getView(R.id.click);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mysgin.sign();
            }
        });
        // The click view is visible only when ifduty equals "1"; null or any other value hides it.
        holder.setVisible(R.id.click,"1".equals(dutyBean.ifduty));
        ArrayList<DutyBean.DutyDay> weeklist = dutyBean.getDkxx();
        int count = 0;
        // Counts entries whose isclock is exactly "1"; for entries marked "1", "0", "1" the label
        // reads *本周已值班2天.
        for(int i = 0;i<weeklist.size();i++){
            if("1".equals( weeklist.get(i).isclock)){
                count++;
            }
        }
        holder.setText(R.id.dutydays,"*本周已值班"+count+"天");

        final RecyclerView mygrid = (RecyclerView) holder.getView(R.id.duty_grid);
        // A new four-column manager and DutyItemAdapter are attached on every bind, so the nested
        // grid holds only this bean's entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 4);
        mygrid.setLayoutManager(gridLayoutManager);
        //创建并设置Adapter
        DutyItemAdapter rvAdapter = new DutyItemAdapter(mcontext);
        mygrid.setAdapter(rvAdapter);
        rvAdapter.setCategoriesBackObjects(dutyBean.getDkxx());
    }

    interface InterfaceSgin {
        void sign();
    }
}
