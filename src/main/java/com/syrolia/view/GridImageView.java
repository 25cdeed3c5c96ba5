/*
 * Shows a grid of images loaded by URL inside a LinearLayout, and tapping an image opens a
 * full-screen preview. setImageUrl takes a list or a comma-separated string and keeps only URLs
 * containing .jpg, .png or .webp. From those it builds both an adapter of strings and a matching
 * Photo list used for the preview. The column count is 3 by default, or comes from index 2 of the
 * ListImageView styleable attributes when the view is inflated from XML. Each cell is loaded with
 * Glide, with dp_3 margins and no disk cache.
 */
package com.syrolia.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.potodetail.PhotoDetailActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridImageView extends LinearLayout {

    private RecyclerView gridImageRecyclerView;
    private Context mContext;
    private List<MyRoundCornerImageView> imageViews;
    /**
     * Replaced on every setImageUrl call. The click listener reads this field when a click
     * happens, so the preview always uses the latest list.
     */
    private List<Photo> photoList = new ArrayList<>();

    private float imageSize;
    private Integer imageNum;

    public GridImageView(Context context) {
        super(context);
        mContext=context;
        imageNum = 3;
        imageSize = getResources().getDimension(R.dimen.dp_60);
        initView();
    }

    public GridImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListImageView);
        // Reads the attribute at index 2 of ListImageView as the column count, falling back to 3.
        imageNum = typedArray.getInteger(2, 3);

        imageViews = new ArrayList<>();
        initView();
    }

    private void initView() {
        LinearLayout view = (LinearLayout)inflate(mContext, R.layout.view_gridimage_view,this);
        gridImageRecyclerView = (RecyclerView) view.findViewById(R.id.gridimage_recyclerview);
        // Vertical scrolling is turned off so the grid does not scroll by itself and an enclosing
        // scroll view keeps the gestures.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),imageNum){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridImageRecyclerView.setLayoutManager(gridLayoutManager);
    }


    public void setImageUrl(List<String> itemUrls) {
        // Null or empty input still installs an empty adapter, so images from an earlier call are
        // cleared.
        if (itemUrls == null || itemUrls.size() == 0) {
            photoList = new ArrayList<>();
            GridImageAdapter ada=new GridImageAdapter(mContext,new ArrayList<String>());
            gridImageRecyclerView.setAdapter(ada);
            return;
        }

        //获取有效的图片url
        List<String> showUrlList = new ArrayList<>();
        for (String itemUrl : itemUrls) {
            //说明是有效的图片
            if (itemUrl.contains(".jpg")|| itemUrl.contains(".png")|| itemUrl.contains(".webp")) {
                showUrlList.add(itemUrl);
            }
        }

        //显示图片列表
        photoList = getPhoto(showUrlList);
        GridImageAdapter ada=new GridImageAdapter(mContext,showUrlList);
        ada.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                toImageDetail(mContext,position,photoList);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        gridImageRecyclerView.setAdapter(ada);
    }

    public void setImageUrl(String itemUrl) {
        if (null != itemUrl && !"".equalsIgnoreCase(itemUrl.trim())) {
            // The split does not trim, so "a.jpg, b.png" yields "a.jpg" and " b.png"; both pass
            // the extension filter.
            setImageUrl(Arrays.asList(itemUrl.split(",")));
        } else {
            setImageUrl(new ArrayList<String>());
        }
    }



    private Integer getImageMargin(){
        return getDpValue(mContext,R.dimen.dp_3);
    }

    private int getDpValue(Context mContext,int id){
        return (int)mContext.getResources().getDimension(id);
    }

    /**
     * 将显示的图片转化为预览的照片对象
     *
     * @param urlList
     */
    private List<Photo> getPhoto(List<String> urlList) {
        if (urlList == null) return new ArrayList<>();
        List<Photo> photoList = new ArrayList<>();
        for (String item : urlList) {
            Photo photo = new Photo();
            photo.setImageurl(item);
            // Each entry is flagged as a network image of type 0 for the preview screen.
            photo.setIsnet(true);
            photo.setType(0);
            photoList.add(photo);
        }
        return photoList;
    }

    /**
     * 图片详情
     */
    private void toImageDetail(Context content, Integer position, List<Photo> photoList) {
        Intent intent = new Intent(content, PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because getPhoto always returns an ArrayList, which is Serializable.
        bundle.putSerializable("photos", (Serializable) photoList);
        bundle.putInt("position", position);
        intent.putExtra("isDelete",false);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }

    private class GridImageAdapter extends CommonAdapter<String>{

        /**
         * A single LayoutParams instance, with dp_3 margins on every side, is shared by all cells
         * of this adapter.
         */
        private LayoutParams lpar;

        public GridImageAdapter(Context context, List<String> list) {
            super(context, R.layout.item_gridimage, list);
            lpar = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            lpar.setMargins(
                    getImageMargin(),
                    getImageMargin(),
                    getImageMargin(),
                    getImageMargin()
            );
        }

        @Override
        protected void convert(ViewHolder holder, String itemData, int position) {
            // The item layout must declare gridimage_imageview as a MySquareRoundCornerImageView,
            // or this cast fails.
            MySquareRoundCornerImageView itemImage=holder.getView(R.id.gridimage_imageview);
            itemImage.setLayoutParams(lpar);
            // Cropping fills each cell. Glide then loads the URL with the same error image as
            // placeholder and fallback, and skips the disk cache, so each bind fetches the image
            // again unless Glide's memory cache still holds it.
            itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //使用Glide加载图片
            Glide.with(mContext)
                    .load(itemData)
                    .placeholder(R.drawable.photo_error)//占位图
                    .error(R.drawable.photo_error)//错误图
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(itemImage);

        }
    }


}
