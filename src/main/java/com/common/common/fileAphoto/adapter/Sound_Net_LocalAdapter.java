/*
 * Lists recordings with two row types, both inflated from photo_item_new. Type 0 binds a
 * MyVoicePlayer to the item's URL and forwards its delete clicks to the listener registered
 * through setOnItemDeleteClickListener. Type 1 shows the photo_btn layout with a recording
 * background. Rows are recycled through a tag-cached ViewHolder, so a row keeps whatever a
 * previous bind set on views this bind does not touch.
 */
package com.common.common.fileAphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.common.fileAphoto.entity.Photo;
import com.jz.yunfan.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrolia.view.MyVoicePlayer;

import java.util.List;

public class Sound_Net_LocalAdapter extends BaseAdapter {
    private List<Photo> photos;
    private Context context;
    private  LayoutInflater listContainer;
    private ImageLoader mImageLoaders;
    /**
     * May be null until setOnItemDeleteClickListener is called; the delete callback checks it
     * before use.
     */
    public OnItemDeleteClickListener mOnItemDeleteClickListener;

    public Sound_Net_LocalAdapter(Context context, List<Photo> photos){
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.photos = photos;
    }

    public void onDestory() {

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getType must be 0 or 1, matching getViewTypeCount.
        return photos.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every type from getItemViewType to be below this count.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder for the voice player, the image and the button layout of one row.
        ViewHolder viewHolder;
        // 在这里我们用判断是否为 null
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.photo_item_new, null);
            viewHolder = new ViewHolder();
            viewHolder.itemVoice =  (MyVoicePlayer) convertView.findViewById(R.id.mqsd_voice_myvaiceplayer);
            viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.btnLayout = (RelativeLayout) convertView.findViewById(R.id.photo_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Photo photo=photos.get(position);
        // Uses the same value as getItemViewType, so the switch matches the recycled row's type.
        switch (photo.getType()){
            case 0:
                viewHolder.itemVoice.setVisibility(View.VISIBLE);
                // The player is pointed at the item's URL each time the row is bound.
                viewHolder.itemVoice.initUrl(photos.get(position).getImageurl());
                // The handler does not use the captured position; it casts the clicked view's tag
                // to Integer, so that tag must hold the row position.
                viewHolder.itemVoice.setOnDelectClickListener(position, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemDeleteClickListener != null)
                            mOnItemDeleteClickListener.OnItemDeleteClick((Integer) v.getTag());
                    }
                });
                break;
            case 1:
                // The button row shows photo_btn with the recording drawable as its background.
                viewHolder.itemImage.setVisibility(View.GONE);
                viewHolder.btnLayout.setVisibility(View.VISIBLE);
                viewHolder.btnLayout.setBackgroundResource(R.drawable.sound_recording);
                break;
        }
        return convertView;
    }
    /**
     * Cached views of one photo_item_new row.
     */
    class ViewHolder{
        ImageView itemImage;
        MyVoicePlayer itemVoice;
        RelativeLayout btnLayout;
    }

    public List<Photo> getPhotos() {
        // Returns the live list, not a copy.
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * 单项删除监听接口
     */
    public interface OnItemDeleteClickListener{
        /**
         * Receives the position of the row whose delete control was clicked.
         */
        public void OnItemDeleteClick(Integer position);//参数position用于指定删除项
    }

    /**
     * 设置单项删除监听器
     * @param OnItemDeleteClickListenerPar
     */
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener
                                                     OnItemDeleteClickListenerPar){
        // Replaces any previous listener; passing null turns delete callbacks off.
        mOnItemDeleteClickListener = OnItemDeleteClickListenerPar;
    }
}
