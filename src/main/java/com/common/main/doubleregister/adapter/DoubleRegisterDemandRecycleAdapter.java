/*
 * Binds each DoubleRegisterDemandBean to a row of item_doubleregister_demand_list, copying seven
 * text fields and then styling two status views from the bean's state codes. Demandstate picks the
 * drawable of the status image. Recruitsstate picks the text colour of the recruit status label,
 * and it alone decides whether that image is shown.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.DoubleRegisterDemandBean;
import com.jz.yunfan.R;

import java.util.List;

public class DoubleRegisterDemandRecycleAdapter extends CommonAdapter<DoubleRegisterDemandBean> {
    private Context mContent;
    public DoubleRegisterDemandRecycleAdapter(Context mcontent, List<DoubleRegisterDemandBean> list) {
        super(mcontent, R.layout.item_doubleregister_demand_list, list);
        this.mContent = mcontent;
    }

    @Override
    protected void convert(final ViewHolder holder, DoubleRegisterDemandBean doubleRegisterDemandBean, int position) {
        holder.setText(R.id.doubleregister_demand_item_demandtitle, doubleRegisterDemandBean.getDemandtitle());
        holder.setText(R.id.doubleregister_demand_item_zjdzzname, doubleRegisterDemandBean.getZjdzzname());
        holder.setText(R.id.doubleregister_demand_item_sqdzzname, doubleRegisterDemandBean.getSqdzzname());
        holder.setText(R.id.doubleregister_demand_item_servestarttime, doubleRegisterDemandBean.getServestarttime());
        holder.setText(R.id.doubleregister_demand_item_demandcontent, doubleRegisterDemandBean.getDemandcontent());
        holder.setText(R.id.doubleregister_demand_item_demandcategoryname, doubleRegisterDemandBean.getDemandcategoryname());
        holder.setText(R.id.doubleregister_demand_item_tel, doubleRegisterDemandBean.getTelnumber());

        TextView doubleregisterDemandItemRecruitsstatename = (TextView)holder.getView(R.id.doubleregister_demand_item_recruitsstatename);
        doubleregisterDemandItemRecruitsstatename.setText(doubleRegisterDemandBean.getRecruitsstatename());
        ImageView doubleregisterDemandItemDemandstatename = (ImageView)holder.getView(R.id.doubleregister_demand_item_demandstatename);

        // Only the code "2" selects the _not drawable. Any other value, null included, selects
        // _ok, because equalsIgnoreCase on the literal returns false for null.
        if ("2".equalsIgnoreCase(doubleRegisterDemandBean.getDemandstate())){
            doubleregisterDemandItemDemandstatename.setImageResource(R.drawable.doubleregister_demandstatename_not);
        }else{
            doubleregisterDemandItemDemandstatename.setImageResource(R.drawable.doubleregister_demandstatename_ok);
        }

        // Colour by recruitsstate: "1" gives yellow and "3" gives green, while "2", "4", any other
        // code or null all give app_style_bule. Only the first and third branches therefore differ
        // from the default.
        if ("1".equalsIgnoreCase(doubleRegisterDemandBean.getRecruitsstate())){
            // Colours are read from the resources of the context kept by the constructor.
            doubleregisterDemandItemRecruitsstatename.setTextColor(mContent.getResources().getColor(R.color.yellow));
        }else if ("2".equalsIgnoreCase(doubleRegisterDemandBean.getRecruitsstate())){
            doubleregisterDemandItemRecruitsstatename.setTextColor(mContent.getResources().getColor(R.color.app_style_bule));
        }else if ("3".equalsIgnoreCase(doubleRegisterDemandBean.getRecruitsstate())){
            doubleregisterDemandItemRecruitsstatename.setTextColor(mContent.getResources().getColor(R.color.green));
        }else if ("4".equalsIgnoreCase(doubleRegisterDemandBean.getRecruitsstate())){
            doubleregisterDemandItemRecruitsstatename.setTextColor(mContent.getResources().getColor(R.color.app_style_bule));
        }else{
            doubleregisterDemandItemRecruitsstatename.setTextColor(mContent.getResources().getColor(R.color.app_style_bule));
        }

        // The image chosen above is visible only for recruitsstate "5". For example, a row with
        // demandstate "2" and recruitsstate "3" shows green text and no image. Visibility is set
        // in both branches, so a reused row never keeps an earlier row's setting.
        if ("5".equalsIgnoreCase(doubleRegisterDemandBean.getRecruitsstate())){
            doubleregisterDemandItemDemandstatename.setVisibility(View.VISIBLE);
        }else{
            doubleregisterDemandItemDemandstatename.setVisibility(View.GONE);
        }
    }
}
