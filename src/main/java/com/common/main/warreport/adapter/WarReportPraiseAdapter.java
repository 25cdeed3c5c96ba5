/*
 * Binds each PraiseData item to one row of a recycler list, showing the operator name, the
 * dictname text and a round-corner photo loaded with Glide. CommonAdapter is built with the row
 * layout and the list, and it calls convert once per bound row with that row's ViewHolder.
 */
package com.common.main.warreport.adapter;

import android.content.Context;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.warreport.beans.PraiseData;
import com.jz.yunfan.R;

import java.util.List;

public class WarReportPraiseAdapter extends CommonAdapter<PraiseData> {
    private Context mContent;

    public WarReportPraiseAdapter(Context context, List<PraiseData> list) {
        super(context, R.layout.item_warreport_praiselist,list);
        mContent = context;
    }

    @Override
    protected void convert(ViewHolder holder, final PraiseData lfzbData, final int position) {
        holder.setText(R.id.warreport_praise_creator,  lfzbData.getOpername());
        // String.valueOf turns a null dictname into the text "null" instead of throwing.
        holder.setText(R.id.warreport_praise_lfxd,   String.valueOf(lfzbData.getDictname()));
        RoundCornerImageView photo  = (RoundCornerImageView)holder.getView(R.id.warreport_praise_photo);
        // Glide shows the placeholder while loading and the same drawable if the load fails;
        // DiskCacheStrategy.NONE skips the disk cache, so images are not reused from disk.
        Glide.with(mContext).load(lfzbData.getPhotourl()) .placeholder(R.drawable.phototemp). error(R.drawable.phototemp) .diskCacheStrategy(DiskCacheStrategy.NONE).into(photo);
    }



}
