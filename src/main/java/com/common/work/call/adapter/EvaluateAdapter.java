/*
 * Lists response records in bj_layout rows, each showing a rank starting at 1, the unit name, the
 * status and the time. A pingjia button appears only when the record has a call_pj_limit value.
 * Clicking it opens EvaluateActivity with the record's identifiers and with the sxGuid given to
 * the adapter, which every row shares.
 */
package com.common.work.call.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.call.EvaluateActivity;
import com.common.work.call.entity.ResponseInfo;
import com.jz.yunfan.R;

import java.util.List;

public class EvaluateAdapter extends CommonAdapter<ResponseInfo> {

    private Context context;
    private String sxGuid;

    public EvaluateAdapter(Context context, List<ResponseInfo> datas,String sxGuid) {
        super(context, R.layout.bj_layout, datas);
        this.sxGuid= sxGuid;
        this.context=context;
    }

    @Override
    public void convert(com.common.common.wediget.recyclerview.base.ViewHolder viewHolder, final ResponseInfo item, int position) {
        // position counts from 0, so the first row shows 1; appending "" turns the int sum into
        // text.
        viewHolder.setText(R.id.ranking_num, position+1+"");
        viewHolder.setText(R.id.title, item.getRespond_unitid_name());
        viewHolder.setText(R.id.address, "响应状态:"+item.getStatus());
        // When the time is null or empty, only the label is shown, with nothing after it.
        if(StringUtils.isEmpty(item.getTime())){
            viewHolder.setText(R.id.zwmc, "时间:");
        }else {
            viewHolder.setText(R.id.zwmc, "时间:"+item.getTime());
        }
        if(!StringUtils.isEmpty(item.getCall_pj_limit())){
            viewHolder.setVisible(R.id.pingjia,true);
        }else {
            viewHolder.setVisible(R.id.pingjia,false);
        }
        // The listener is replaced on every bind, so a recycled row opens the item it now shows
        // and not an earlier one. item is final so the inner class can capture it.
        viewHolder.getView(R.id.pingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, EvaluateActivity.class);
                intent.putExtra("guid", item.getGuid());
                intent.putExtra("sxGuid", sxGuid);
                // The call_pj_limit extra is true only for "xzbtn". When the value is empty the
                // extra is left out entirely rather than sent as false.
                if(!StringUtils.isEmpty(item.getCall_pj_limit())){
                    intent.putExtra("call_pj_limit", "xzbtn".equals(item.getCall_pj_limit()));
                }
                // The id goes under "respond_id", while the key "respond_unitid" carries the
                // unit's name.
                intent.putExtra("respond_id", item.getRespond_unitid());
                intent.putExtra("respond_unitid", item.getRespond_unitid_name());
                context.startActivity(intent);
            }
        });
    }
}
