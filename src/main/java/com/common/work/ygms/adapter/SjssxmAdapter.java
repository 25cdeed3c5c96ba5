package com.common.work.ygms.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.ygms.domian.ResultBean;
import com.jz.yunfan.R;

import java.util.List;

/**
 * Shared list adapter for several record types; the title passed in decides which fields fill each
 * row.
 */
public class SjssxmAdapter extends CommonAdapter<ResultBean> {

    private String title;

    public SjssxmAdapter(Context context, List<ResultBean> datas, String title) {
        super(context, R.layout.jcdj_list_item, datas);
        this.title=title;
    }

    @Override
    public void convert(ViewHolder holder, final ResultBean result, final int position) {

        String rzxq="融资需求";
        // Financing demand rows read their own fields and set them even when null or empty.
        if (rzxq.equals(title)){
            holder.setText(R.id.item_title, result.getRzxqfsmc());//标题
            holder.setText(R.id.item_time, result.getFbsj());//添加时间
            holder.setText(R.id.item_fbbm, result.getFrdwmc());//发布部门

        }else{
            // An empty title falls back to bt, and a null bt becomes an empty string.
            if (StringUtils.isEmpty(result.getTitle())){
                holder.setText(R.id.item_title,result.getBt() == null ? "" : result.getBt() );
            }else {
                holder.setText(R.id.item_title, result.getTitle());//标题
            }

            // The time priority is fbsj, then create_time, then lrsj, since each non-empty value
            // overwrites the last. A row where all three are empty shows an empty time.
            holder.setText(R.id.item_time, "");
            if(!(StringUtils.isEmpty(result.getLrsj()))) {//添加时间
                holder.setText(R.id.item_time, result.getLrsj());
            }

            if(!(StringUtils.isEmpty(result.getCreate_time()))) {//添加时间
                holder.setText(R.id.item_time, result.getCreate_time());
            }

            if(!(StringUtils.isEmpty(result.getFbsj()))) {//添加时间
                holder.setText(R.id.item_time, result.getFbsj());
            }

            // The department priority is fbr, then fbbm, then dzz, with the same overwrite rule
            // and the same empty text when all are empty.
            holder.setText(R.id.item_fbbm, "");
            if(!(StringUtils.isEmpty(result.getDzz()))) {//发布部门
                holder.setText(R.id.item_fbbm, result.getDzz());
            }

            if(!(StringUtils.isEmpty(result.getFbbm()))) {//发布部门
                holder.setText(R.id.item_fbbm, result.getFbbm());
            }

            if(!(StringUtils.isEmpty(result.getFbr()))) {//发布部门
                holder.setText(R.id.item_fbbm, result.getFbr());
            }
        }
    }
}
