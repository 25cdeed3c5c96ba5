package com.syrolia.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.dangyuan.Orgination;
import com.jz.yunfan.R;

import java.util.List;

/**
 * Party organisations listed under the map: name, secretary, office phone and distance, with a
 * navigate button that hands the row's organisation to the Onclick listener. A tap elsewhere on
 * the row goes to the item click listener.
 */
public class DjMenuAdapter extends CommonAdapter<Orgination> {

    /**
     * Read at click time, so it may be set after rows are bound; while null, navigate taps do
     * nothing.
     */
    private Onclick onclick;

    public DjMenuAdapter(Context context, List<Orgination> datas) {
        super(context, R.layout.dj_item_map_menu, datas);
    }

    public void setOnClickListener(Onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    protected void convert(ViewHolder holder, final Orgination orgination, int position) {
        holder.setText(R.id.dj_menu_item_dzzname, orgination.getDzzname());
        holder.setText(R.id.dj_menu_item_shuji, "党组织书记:" + orgination.getDzzsecretary());
        holder.setText(R.id.dj_menu_item_telphone, "联系方式:" + orgination.getDzzofficetel());
        // The distance is shown as given with "KM" appended; no rounding or unit conversion here.
        holder.setText(R.id.dj_menu_item_distance, "距您: " + orgination.getDistance() + "KM");
        // A new listener per bind captures this row's organisation, so a recycled row never
        // navigates to the old one.
        holder.setOnClickListener(R.id.dj_menu_item_daohang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(orgination);
                }
            }
        });
    }

    /**
     * Navigate-button callback.
     */
    public interface Onclick {
        void onClick(Orgination orgination);
    }
}
