/*
 * Fills a list or grid with button cells, each an image above or beside a title, taken from a list
 * of ViewBean items. Row views are inflated once and then reused through a ViewHolder kept in the
 * view's tag. The image comes from the ReflectResource given to the constructor, looked up by the
 * bean's resource id, and not from the app's R class.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.utils.ReflectResource;
import com.jz.yunfan.R;
import com.syrolia.bean.ViewBean;

import java.util.ArrayList;
import java.util.List;

public class ViewBtnAdapter extends BaseAdapter {
    private Context mCtx;
    private ReflectResource reflectResource;
    private List<ViewBean> viewList  = new ArrayList<ViewBean>();

    public ViewBtnAdapter(Context context, List<ViewBean> list, ReflectResource reflectResource) {
        mCtx = context;
        // The list is stored by reference, so the caller's later edits to it become the adapter's
        // data.
        viewList = list;
        this.reflectResource = reflectResource;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public ViewBean getItem(int position) {
        return viewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only for a new row; a recycled row reads its holder back
        // from the tag, which setTag placed there the first time.
        if(convertView == null){
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_view_btn,null );
            holder = new ViewHolder();
            holder.img = (ImageView)convertView.findViewById(R.id.item_view_img);
            holder.title = (TextView)convertView.findViewById(R.id.item_view_tv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ViewBean bean = (ViewBean) getItem(position);
        // Whatever drawable reflectResource returns for bean.getResId() is shown directly;
        // setImageDrawable accepts null and then shows no image.
        holder.img.setImageDrawable(reflectResource.getResApkDrawable(bean.getResId()));
        holder.title.setText(bean.getTitle());
        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView title;
    }
}
