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

import com.common.common.fileAphoto.entity.Photo;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;

import java.util.List;

/**
 * Grid adapter for videos, like Photo_Net_LocalAdapter: type 0 is a video cell (first frame of a
 * local file, with a play mark), type 1 the record button.
 */
public class Video_Net_LocalAdapter extends BaseAdapter {
    private List<Photo> photos;
    private LayoutInflater listContainer;

    public Video_Net_LocalAdapter(Context context, List<Photo> photos) {
        listContainer = LayoutInflater.from(context);
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1 to stay within getViewTypeCount.
        return photos.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // One type for video cells, one for the record button.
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
        // A new cell per call, so a thumbnail never stays on a cell that now shows another video.
        View contentView = listContainer.inflate(R.layout.media_select_item, null);
        ImageView itemImage = (ImageView) contentView.findViewById(R.id.itemImage);
        ImageView imagePlay = (ImageView) contentView.findViewById(R.id.imagePlay);
        Photo photo = photos.get(position);
        if (photo.getType() == 0) {
            // For a video, the image url holds either a local file path or a network address.
            String videoUrl = photo.getImageurl();
            // Network videos keep the layout's default picture; only local files give a frame.
            if (!photo.isIsnet() && Utils.fileIsExists(videoUrl)) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                // Null when the file cannot be decoded; the layout's default picture then stays.
                if (bitmap != null) {
                    itemImage.setImageBitmap(bitmap);
                }
            }
            imagePlay.setVisibility(View.VISIBLE);
        } else {
            // The record button cell shows a fixed icon and hides the play mark.
            itemImage.setImageResource(R.drawable.video_camera);
            imagePlay.setVisibility(View.GONE);
        }
        return contentView;
    }
}
