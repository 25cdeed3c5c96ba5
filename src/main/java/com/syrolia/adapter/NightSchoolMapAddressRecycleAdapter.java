/*
 * Binds map search results (PoiItem) into address rows: the POI title, and a detail line that
 * joins city, district and snippet.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

public class NightSchoolMapAddressRecycleAdapter extends CommonAdapter<PoiItem> {

    private Context mContent;
    /**
     * Stored for callers through the getter and setter. It stays null until set, and convert does
     * not read it.
     */
    private Integer selectedPosition;

    public NightSchoolMapAddressRecycleAdapter(Context context, List<PoiItem> subBeanList) {
        super(context, R.layout.item_nightschool_mapaddress_list, subBeanList);
        mContent = context;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int getDpValue(Context contextt, int id) {
        int mDp = (int) contextt.getResources().getDimension(id);
        return mDp;
    }

    @Override
    protected void convert(ViewHolder holder, PoiItem poiItem, int position) {
        holder.setText(R.id.map_address_name, poiItem.getTitle());
        // The parts are joined with no separator, and a null part appears as the text "null". For
        // example, city "A", district "B" and snippet "C" give "ABC".
        holder.setText(R.id.map_address_detail, poiItem.getCityName()+""+poiItem.getAdName()+""+poiItem.getSnippet());
    }
}
