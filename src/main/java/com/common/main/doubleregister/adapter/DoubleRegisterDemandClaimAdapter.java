/*
 * Binds each RlxxBean nested in DoubleRegisterDemandBean to one row of the
 * item_doubleregister_demand_claim layout. The row shows the bean's opername, telnumber, claimtime
 * and dw_name in four text views.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.DoubleRegisterDemandBean;
import com.jz.yunfan.R;

import java.util.List;

public class DoubleRegisterDemandClaimAdapter extends CommonAdapter<DoubleRegisterDemandBean.RlxxBean> {
    private Context mContent;
    public DoubleRegisterDemandClaimAdapter(Context mcontent, List<DoubleRegisterDemandBean.RlxxBean> list) {
        super(mcontent, R.layout.item_doubleregister_demand_claim, list);
        this.mContent = mcontent;
    }

    @Override
    protected void convert(final ViewHolder holder, DoubleRegisterDemandBean.RlxxBean rlxxBean, int position) {
        // Each of the four views is overwritten on every bind, so a reused holder always reflects
        // the bean at the given position and keeps no stale text.
        holder.setText(R.id.doubleregister_claim_opername,rlxxBean.getOpername());
        holder.setText(R.id.doubleregister_claim_telnumber,rlxxBean.getTelnumber());
        holder.setText(R.id.doubleregister_claim_claimtime,rlxxBean.getClaimtime());
        holder.setText(R.id.doubleregister_claim_dw,rlxxBean.getDw_name());

    }
}
