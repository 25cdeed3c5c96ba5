/*
 * Binds town rows with the organisation name and a selection marker that follows the bean's sel
 * flag.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.TownBean;

import java.util.List;

public class TownAdapter extends CommonAdapter<TownBean> {
    private Context context;

    public TownAdapter(Context context, List<TownBean> datas) {
        super(context, R.layout.activity_bmxf_sjlz_town_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, TownBean bean, int position) {
        // Both branches call setVisibles because a recycled row would otherwise keep the previous
        // town's marker state.
        if (bean.isSel()) {
            holder.setVisibles(R.id.sel, true);
        } else {
            holder.setVisibles(R.id.sel, false);
        }
        holder.setText(R.id.name, bean.getOrgname());
    }

}
