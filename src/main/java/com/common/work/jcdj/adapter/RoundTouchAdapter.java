/*
 * Binds each string in the list to an item_round_touch row. It writes the string into the title
 * view and paints the line view with the one color given to the constructor.
 */
package com.common.work.jcdj.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

public class RoundTouchAdapter extends CommonAdapter<String>
{
	
	/**
     * 颜色
     */
    private int color;


    public RoundTouchAdapter(Context context, List<String> datas,int color)
    {
        super(context, R.layout.item_round_touch, datas);
        this.color=color;
    }
    
    @Override
	public void convert(ViewHolder viewHolder, String item, int position) {
    	viewHolder.setText(R.id.item_title, item);
    	viewHolder.setBackgroundColor(R.id.line,color);
	}
}
