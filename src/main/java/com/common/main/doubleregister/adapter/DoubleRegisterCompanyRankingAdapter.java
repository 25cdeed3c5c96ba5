/*
 * Fills each row of the item_doubleregister_companyranking layout from one
 * DoubleRegisterCompanyRankingBean. Its szmc, sqmc, fwcs and fwrc values are copied straight into
 * four text views with no formatting.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.DoubleRegisterCompanyRankingBean;
import com.jz.yunfan.R;

import java.util.List;

public class DoubleRegisterCompanyRankingAdapter extends CommonAdapter<DoubleRegisterCompanyRankingBean> {
    private Context mContent;
    public DoubleRegisterCompanyRankingAdapter(Context mcontent, List<DoubleRegisterCompanyRankingBean> list) {
        super(mcontent, R.layout.item_doubleregister_companyranking, list);
        this.mContent = mcontent;
    }

    @Override
    protected void convert(final ViewHolder holder, DoubleRegisterCompanyRankingBean doubleRegisterCompanyRankingBean, int position) {
        holder.setText(R.id.doubleregister_ranking_szmc, doubleRegisterCompanyRankingBean.getSzmc());
        holder.setText(R.id.doubleregister_ranking_sqmc, doubleRegisterCompanyRankingBean.getSqmc());
        holder.setText(R.id.doubleregister_ranking_fwcs, doubleRegisterCompanyRankingBean.getFwcs());
        holder.setText(R.id.doubleregister_ranking_fwrc, doubleRegisterCompanyRankingBean.getFwrc());
    }
}
