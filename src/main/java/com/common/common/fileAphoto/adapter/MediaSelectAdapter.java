/*
 * Shows media items by Photo type: recordings with a play or pause overlay, videos with a frame
 * thumbnail, and images. The three "Action" types show only a fixed icon. Network images load
 * through Glide at 100x100 with no disk cache. Local images load through Universal Image Loader
 * with the options built in the constructor, but only when the file exists. Each getView call
 * inflates a new row, so nothing from a recycled view carries over.
 */
package com.common.common.fileAphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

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

public class MediaSelectAdapter extends BaseAdapter {
    private List<Photo> photos;
    private Context context;
    private LayoutInflater listContainer;
    private ImageLoader mImageLoaders;
    private DisplayImageOptions optionsBanner;

    public MediaSelectAdapter(Context context, List<Photo> photos){
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.photos = photos;
        mImageLoaders = ImageLoader.getInstance();
        // Options for local images: RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and
        // EXACTLY scales the decoded image to the target view size.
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
        // The type comes straight from Photo.getType, so it must stay within 0 to 5 to match
        // getViewTypeCount.
        return photos.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be less than this count.
        return 6;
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
        // convertView is ignored, so every call inflates a new row and no old image or overlay
        // state can leak in.
        View contentView=listContainer.inflate(R.layout.media_select_item, null);
        MediaViewHolder viewHolder = new MediaViewHolder();
        viewHolder.itemImage = (ImageView) contentView.findViewById(R.id.itemImage);
        viewHolder.imagePlay = (ImageView) contentView.findViewById(R.id.imagePlay);
        // The overlay starts hidden; only the sound and video cases make it visible.
        viewHolder.imagePlay.setVisibility(View.GONE);
        Photo photo = photos.get(position);
        // A null entry yields the empty inflated row.
        if (photo != null){
            switch (photo.getPhotoType()){
                case sound: // 录音
                    viewHolder.itemImage.setImageResource(R.drawable.media_sound_default);
                    // The overlay shows pause while the item is playing and play otherwise.
                    if(photo.getPalying()){
                        viewHolder.imagePlay.setImageResource(R.drawable.video_intercom_pause_black);
                        viewHolder.imagePlay.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.imagePlay.setImageResource(R.drawable.video_intercom_play_black);
                        viewHolder.imagePlay.setVisibility(View.VISIBLE);
                    }
                    break;
                case soundAction:
                    viewHolder.itemImage.setImageResource(R.drawable.sound_recording);
                    break;
                case vedio: // 录像
                    Bitmap bitmap;
                    String videoUrl=photo.getImageurl();
                    // A thumbnail is only attempted for a file that exists; the play overlay is
                    // shown in both cases.
                    if(Utils.fileIsExists(videoUrl)){
                        viewHolder.imagePlay.setVisibility(View.VISIBLE);
                        // FULL_SCREEN_KIND asks for a full-size frame rather than a micro
                        // thumbnail; ThumbnailUtils returns null when no frame can be read, which
                        // leaves the image empty.
                        bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND); // 使用ThumbnailUtils工具类获取视频的缩略图
                        viewHolder.itemImage.setImageBitmap(bitmap); // 设置预览图片
                    }
                    viewHolder.imagePlay.setVisibility(View.VISIBLE);
                    break;
                case vedioAction:
                    viewHolder.itemImage.setImageResource(R.drawable.video_camera);
                    break;
                case img: // 图片
                    String url=photo.getImageurl();
                    if(photo.isIsnet()) {
                        // DiskCacheStrategy.NONE means a net image not in memory is fetched again
                        // on each load; the error drawable covers failed loads.
                        Glide.with(context)
                                .load(url)
                                .override(100, 100)
                                .placeholder(R.drawable.photo_error)
                                .error(R.drawable.photo_error)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(viewHolder.itemImage);
                    }else{
                        String imageUrl = ImageDownloader.Scheme.FILE.wrap(url);
                        // A missing local file leaves the row without an image.
                        if(Utils.fileIsExists(url)){
                            mImageLoaders.displayImage(imageUrl, viewHolder.itemImage, optionsBanner);
                        }
                    }
                    break;
                case imgAction:
                    viewHolder.itemImage.setImageResource(R.drawable.camera_add);
                    break;
            }
        }
        return contentView;
    }
    /**
     * Holder for the two views of media_select_item; it is built fresh on each call.
     */
    class MediaViewHolder{
        ImageView itemImage;
        ImageView imagePlay;
    }
    class ViewHolder2{}

    public List<Photo> getPhotos() {
        // Returns the live list, not a copy.
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

}
