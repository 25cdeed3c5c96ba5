/*
 * Binds a photo grid from the photo_item_new layout with two row types. Type 0 is a thumbnail and
 * type 1 is the photo_btn layout with the image hidden. Network photos are fetched by Glide at
 * 100x100 with no disk cache. Local photos are displayed by Universal Image Loader, and a marker
 * image appears when the local file is gone. Row views are recycled through the tag-cached
 * ViewHolder1.
 */
package com.common.common.fileAphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class Photo_Net_LocalNewAdapter extends BaseAdapter {
    private List<Photo> photos;
    private Context context;
    private  LayoutInflater listContainer;
    private ImageLoader mImageLoaders;
    private DisplayImageOptions optionsBanner;

    public Photo_Net_LocalNewAdapter(Context context, List<Photo> photos){
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.photos = photos;
        mImageLoaders = ImageLoader.getInstance();
        // RGB_565 uses 2 bytes per pixel instead of 4, and EXACTLY scales the decoded image to the
        // target view size.
        optionsBanner = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.photo_error) // 在ImageView加载过程中显示图片
                .showImageForEmptyUri(R.drawable.photoselect_pic_default) // image连接地址为空时
                .showImageOnFail(R.drawable.photo_error) // image加载失败
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();// 加载质量设置
    }

    public void onDestory() {

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Photo.getType must return 0 or 1 so ListView recycles rows within the two declared
        // types.
        return photos.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two cases in getView; a type outside 0 to 1 breaks ListView recycling.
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
        ViewHolder1 viewHolder1;
        // Read once so the switch below and the recycler agree on the row's type.
        int type=getItemViewType(position);
        // 在这里我们用判断是否为 null
        if (convertView == null) {
            // One layout serves both types; only child visibility differs.
            convertView = listContainer.inflate(R.layout.photo_item_new, null);
            viewHolder1 = new ViewHolder1();
            viewHolder1.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder1.image = (ImageView) convertView.findViewById(org.litepal.R.id.image);
            viewHolder1.btnLayout = (RelativeLayout) convertView.findViewById(R.id.photo_btn);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        Photo photo=photos.get(position);
        switch (type){
            case 0:
                // A recycled row may have been a button row, so both visibilities are reset here.
                viewHolder1.itemImage.setVisibility(View.VISIBLE);
                viewHolder1.btnLayout.setVisibility(View.GONE);
                String url=photo.getImageurl();
                if(photo.isIsnet()){
                    // The missing-file marker is never shown for network photos.
                    viewHolder1.image.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(url)
                            .override(100,100)
                            .placeholder(R.drawable.chat_uploading)
                            .error(R.drawable.photo_error)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder1.itemImage);
                }else{
                    // Stores the position on the image view for code that reads the tag later.
                    viewHolder1.itemImage.setTag(position);
                    String imageUrl = ImageDownloader.Scheme.FILE.wrap(url);
                    // The load runs even when the file is missing; the options' fail drawable then
                    // covers it.
                    mImageLoaders.displayImage(imageUrl, viewHolder1.itemImage, optionsBanner);
                    // Marker shown only when the local path is not found on disk.
                    if(Utils.fileIsExists(url)){
                        viewHolder1.image.setVisibility(View.GONE);
                    }else{
                        viewHolder1.image.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                // The button row hides the photo and shows photo_btn instead.
                viewHolder1.itemImage.setVisibility(View.GONE);
                viewHolder1.btnLayout.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }
    /**
     * Caches the photo, button layout and marker views of one row.
     */
    class ViewHolder1{
        ImageView itemImage;
        RelativeLayout btnLayout;
        ImageView image;
    }
    class ViewHolder2{

    }

    public List<Photo> getPhotos() {
        // Returns the live list, not a copy.
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

}
