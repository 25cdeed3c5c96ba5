/*
 * Binds each ResultListBean to one jwdh_item row, choosing labels, filled fields and visible rows
 * by the type given at construction. Types 1, 2, 7 and 8 each fill a different set of phone,
 * person and fax fields, and any other type fills only the title and address. After the type
 * branch, the phone and fzr rows are shown or hidden again from the item's own data, so those two
 * checks decide their final visibility.
 */
package com.common.work.pajz.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.pajz.domain.ResultListBean;
import com.jz.yunfan.R;

import java.util.List;

public class JwdhAdapter extends CommonAdapter<ResultListBean> {
    /**
     * Layout variant chosen by the caller; only the constructor sets it, so it stays fixed for the
     * adapter's life.
     */
    private int type;
    public JwdhAdapter(Context context, List<ResultListBean> datas, int type) {
        super(context, R.layout.jwdh_item, datas);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder viewHolder, ResultListBean item, int position) {
        viewHolder.setText(R.id.item_title,item.getMc());
        // A null field becomes an empty string, so a recycled row does not keep the previous
        // item's text.
        viewHolder.setText(R.id.item_dz,item.getAddress() == null ?"":item.getAddress());
        if(type == 1){
            viewHolder.setText(R.id.item_fwdh,item.getTel() == null ?"":item.getTel());
            viewHolder.setText(R.id.item_bgdh,item.getPhone() == null ?"":item.getPhone());
            viewHolder.setVisible(R.id.item_fzr_ll,false);
        }else if(type == 2){
            viewHolder.setText(R.id.item_fwdh_title,"电话：");
            viewHolder.setText(R.id.item_fwdh,item.getTel() == null ?"":item.getTel());
            viewHolder.setText(R.id.item_fzr,item.getFzr() == null ?"":item.getFzr());
            viewHolder.setVisible(R.id.item_bgdh_ll,false);
        }else if(type == 7){
            viewHolder.setText(R.id.item_fwdh_title,"办公电话：");
            viewHolder.setText(R.id.item_fwdh,item.getTel() == null ?"":item.getTel());
            viewHolder.setText(R.id.item_bgdh_title,"投诉电话");
            viewHolder.setText(R.id.item_bgdh,item.getPhone() == null ?"":item.getPhone());
            viewHolder.setText(R.id.item_czhm,item.getFax() == null ?"":item.getFax());
            viewHolder.setVisible(R.id.item_fzr_ll,false);
            // Only this branch makes the fax row visible; the other branches leave it untouched.
            viewHolder.setVisible(R.id.item_czhm_ll,true);
        }else if(type == 8){
            viewHolder.setText(R.id.item_fwdh_title,"电话：");
            viewHolder.setText(R.id.item_fwdh,item.getTel() == null ?"":item.getTel());
            viewHolder.setText(R.id.item_fzr,item.getFzr() == null ?"":item.getFzr());
            viewHolder.setVisible(R.id.item_bgdh_ll,false);
            viewHolder.setVisible(R.id.item_fzr_ll,false);
        }
        // This runs for every type and replaces whatever visibility the branches above gave
        // item_bgdh_ll. For example, type 2 with a non-empty phone ends with the row shown.
        if(StringUtils.isEmpty(item.getPhone())){
            viewHolder.setVisible(R.id.item_bgdh_ll,false);
        }else {
            viewHolder.setVisible(R.id.item_bgdh_ll,true);
        }
        // This also replaces the branches. Type 1 or 7 with a non-empty fzr ends with item_fzr_ll
        // visible and its text filled here.
        if(StringUtils.isEmpty(item.getFzr())){
            viewHolder.setVisible(R.id.item_fzr_ll,false);
        }else {
            viewHolder.setVisible(R.id.item_fzr_ll,true);
            viewHolder.setText(R.id.item_fzr,item.getFzr() == null ?"":item.getFzr());
        }
    }
}
