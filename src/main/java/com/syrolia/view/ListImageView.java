/*
 * Shows a list of image URLs as rounded, center-cropped thumbnails in a wrapping layout, and opens
 * a full-screen photo viewer when one is tapped. Both constructors work out a square thumbnail
 * size and margin and store them in one shared LayoutParams, then inflate the layout that holds
 * the two wrapping containers. setImageUrl clears both containers, rebuilds photoList from the
 * URLs, and adds one image view per URL to linearLayout, tagging each view with its index. The
 * click handler reads that index back and passes it, with photoList, to toImageDetail, which
 * starts the viewer activity.
 */
package com.syrolia.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.potodetail.PhotoDetailActivity;
import com.jz.yunfan.R;
import com.syrolia.utils.NightSchoolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * image[]
 *   支持宽度自动换行
 */
public class ListImageView extends LinearLayout {

    private WarpLinearLayout scrollLayout;
    private WarpLinearLayout linearLayout;

    private List<MyRoundCornerImageView> imageViews;
    private Context mContext;
    private Integer imageNum;
    /**
     * Shared by every thumbnail, so all images get the same square size and the dp_3 margin on all
     * four sides; built in each constructor before initView runs.
     */
    private LinearLayout.LayoutParams lpar;

    private Boolean isScroll = true;
    private float imageSize;
    /**
     * Replaced on each setImageUrl call. Click listeners read this field when the tap happens, so
     * a tap opens the most recently set list.
     */
    private List<Photo> photoList = new ArrayList<>();

    public ListImageView(Context context) {
        super(context);
        this.mContext = context;
        this.imageSize = getResources().getDimension(R.dimen.dp_60);//设置默认大小
        lpar = new LinearLayout.LayoutParams((int)imageSize, (int)imageSize);
        lpar.setMargins(getImageMargin(), getImageMargin(), getImageMargin(), getImageMargin());
        initView();
    }

    public ListImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        //取对应的属性值（默认值）
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListImageView);
        // Index 1 of the ListImageView styleable is read as the thumbnail size; when the attribute
        // is absent, the dp_60 dimension is used, as in the one-argument constructor.
        this.imageSize = ta.getDimension(1, getResources().getDimension(R.dimen.dp_60));

        imageViews = new ArrayList<>();
        lpar = new LinearLayout.LayoutParams((int)imageSize, (int)imageSize);
        lpar.setMargins(getImageMargin(), getImageMargin(), getImageMargin(), getImageMargin());
        initView();
    }


    private void initView() {
        LinearLayout contentLayout = (LinearLayout) inflate(mContext, R.layout.view_listimage_view, this);
        scrollLayout = (WarpLinearLayout) contentLayout.findViewById(R.id.view_listimage_view_scrolllayout);
        linearLayout = (WarpLinearLayout) contentLayout.findViewById(R.id.view_listimage_view_linearlayout);
    }

    /**
     * 设置图片集合
     */
    public void setImageUrl(List<String> imageUrlList) {
        // Both containers are emptied before the null/empty check, so passing null or an empty
        // list clears the view.
        scrollLayout.removeAllViews();
        linearLayout.removeAllViews();

        if (imageUrlList == null || imageUrlList.size() == 0)
            return;
        photoList = getPhoto(imageUrlList);
        for (int i = 0; i < imageUrlList.size(); i++) {
            String imageItem = imageUrlList.get(i);
            // The corner radius comes from the dp_10 dimension.
            MyRoundCornerImageView itemImage = new MyRoundCornerImageView(mContext, NightSchoolUtils.getDpValue(mContext, R.dimen.dp_10).floatValue());
            itemImage.setLayoutParams(lpar);
            itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Nothing is written to Glide's disk cache for these loads; the head drawable shows
            // while loading and when a load fails.
            Glide.with(mContext)
                    .load(imageItem)
                    .placeholder(R.drawable.head)
                    .error(R.drawable.head)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(itemImage);
            linearLayout.addView(itemImage);
            // The index is stored under a resource-id key so the shared click logic can find which
            // position was tapped; e.g. the third URL gets tag 2 and opens the viewer at position
            // 2.
            itemImage.setTag(R.integer.listimage_position, i);
            itemImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag(R.integer.listimage_position) != null) {
                        Integer position = (Integer) view.getTag(R.integer.listimage_position);
                        toImageDetail(mContext, position, photoList);
                    }
                }
            });
        }
    }

    private Integer getImageMargin() {
        return getDpValue(mContext, R.dimen.dp_3);
    }


    private int getDpValue(Context mContext, int id) {
        return (int) mContext.getResources().getDimension(id);
    }

    /**
     * Wraps each URL in a Photo marked as a network image of type 0, keeping the input order so
     * list indices match the thumbnail tags; null gives an empty list.
     */
    private List<Photo> getPhoto(List<String> urlList) {
        if (urlList == null)
            return new ArrayList<>();
        List<Photo> photoList = new ArrayList<>();
        for (String item : urlList) {
            Photo photo = new Photo();
            photo.setImageurl(item);
            photo.setIsnet(true);
            photo.setType(0);
            photoList.add(photo);
        }
        return photoList;
    }

    /**
     * Packs the photo list and start position into a Bundle, with isDelete set to false. NEW_TASK
     * is added because the context passed in need not be an Activity.
     */
    private void toImageDetail(Context content, Integer position, List<Photo> photoList) {
        Intent intent = new Intent(content, PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoList);
        bundle.putInt("position", position);
        intent.putExtra("isDelete", false);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }
}
