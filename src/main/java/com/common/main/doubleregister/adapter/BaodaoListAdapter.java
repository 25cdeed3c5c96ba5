/*
 * Binds each Baodaobean to one row of the baodao_list_item layout and writes six of its values
 * into the row's text views. The first three values follow fixed Chinese labels, and the last
 * three are written as they come.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.Baodaobean;
import com.jz.yunfan.R;

import java.util.List;

public class BaodaoListAdapter extends CommonAdapter<Baodaobean> {
    public BaodaoListAdapter(Context context, List<Baodaobean> datas) {
        super(context, R.layout.baodao_list_item, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, Baodaobean baodaoBean, int position) {
        // Each label is joined by string concatenation, so a null getter result shows as the text
        // null after the label instead of failing.
        holder.setText(R.id.baodao_shequ_title_tv,"报到社区：" + baodaoBean.getSqdzzname());
        holder.setText(R.id.baodao_xiaoqu_title_tv,"居民小区：" + baodaoBean.getXqwgdzzname());
        holder.setText(R.id.baodao_louhao_title_tv,"居民楼号：" + baodaoBean.getBuildingno());
        holder.setText(R.id.baodao_status_tv,baodaoBean.getApprovalstatename());
        holder.setText(R.id.baodao_personname_tv,baodaoBean.getOpername());
        holder.setText(R.id.baodao_persondw_tv,baodaoBean.getSzdw());
    }
}
