/*
 * Binds each post row: a horizontal ViewPager over the item's photos and videos, a title, and
 * folding body text. Each bind gives the pager a fresh ImageAdapter over that item's media list
 * and adds a page listener that calls the video player's pause hook when the page changes.
 * ImageAdapter.instantiateItem builds the pages, showing either a video player or a Glide-loaded
 * image. Image views get click handling from registerDoubleClickListener, which tells single from
 * double clicks using a 350 ms window.
 */
package com.syrolia.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.potodetail.PhotoDetailActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.PhotoAndVideo;
import com.jz.yunfan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.syrolia.bean.DzzFczsBean;
import com.syrolia.view.QFolderTextView;

import java.util.List;

public class DzzFczsAdapter extends CommonAdapter<DzzFczsBean> {

    private Activity context;
    private ImageLoader mImageLoader;
    private DisplayImageOptions optionsBanner;
    public DzzFczsAdapter(Activity context, List<DzzFczsBean> datas){
        super(context, R.layout.activity_dzz_fczs_item, datas);
        this.context=context;
        mImageLoader = ImageLoader.getInstance();
        optionsBanner = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.chat_uploading)
                .showImageForEmptyUri(R.drawable.photoselect_pic_default)
                .showImageOnFail(R.drawable.photo_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    protected void convert(ViewHolder holder, DzzFczsBean item, int position)
    {
       final ViewPager viewPager=(ViewPager)holder.getView(R.id.viewPager);
        // Because each bind creates a new adapter, a recycled row's pager shows only the current
        // item's media.
        ImageAdapter mImageAdapter = new ImageAdapter(item.getPhotoandvideos());
        viewPager.setAdapter(mImageAdapter);
        holder.setText(R.id.title, item.getTitle());
        QFolderTextView viewById = (QFolderTextView) holder.getView(R.id.content);
        viewById.setText(item.getDzzcontent());
        //是否禁用折叠功能
        viewById.setForbidFold(false);
        //折叠后显示的最大行数
        viewById.setFoldLine(4);
        //折叠后显示的省略符号
        viewById.setEllipsize("...");
        //折叠后显示的展开提示字符
        viewById.setUnfoldText(" 展开全文");
        //折叠文字的颜色
        viewById.setFoldColor(Color.parseColor("#868584"));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called on every page selection, whether the new page holds a photo or a video.
                JZVideoPlayerStandard.goOnPlayOnPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    /**
     * Returns without touching the view when the listener is null. Otherwise it replaces the
     * view's click listener with one that reports single and double clicks through the given
     * callbacks.
     */
    public void registerDoubleClickListener(final View view, final PhotoDetailActivity.OnDoubleClickListener listener) {
        if (listener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private static final int DOUBLE_CLICK_TIME = 350;
            private boolean waitDouble = true;

            // The Handler is created while the click listener is built, so it is bound to the
            // thread that called registerDoubleClickListener. The single-click callback therefore
            // runs there, not on the sleeping worker thread.
            private Handler handler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    View view = (View) msg.obj;
                    listener.OnSingleClick(view);
                };
            };

            @Override
            public void onClick(final View v) {
                // The first click clears waitDouble and starts a worker that sleeps for the
                // double-click window. For example, clicks at 0 and 200 ms give one OnDoubleClick,
                // while a lone click at 0 gives OnSingleClick about 350 ms later.
                if (waitDouble) {
                    waitDouble = false;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(DOUBLE_CLICK_TIME);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Still false means no second click came during the sleep, so the flag
                            // is reset and the single click is posted. True means OnDoubleClick
                            // already ran, and this single click is dropped.
                            if (waitDouble == false) {
                                waitDouble = true;
                                Message msg = handler.obtainMessage();
                                msg.obj = v;
                                handler.sendMessage(msg);
                            }
                        }
                    }.start();
                } else {
                    // Setting the flag back makes the pending worker skip its single-click post
                    // and lets the next click start a new cycle.
                    waitDouble = true;
                    listener.OnDoubleClick(v);
                }
            }
        });
    }

    class MyOnDoubleClickListener implements PhotoDetailActivity.OnDoubleClickListener {

        @Override
        public void OnSingleClick(View v) {
        }

        @Override
        public void OnDoubleClick(View v) {
        }
    }

    /**
     * Pager adapter over one item's media list. Each page view is also its key object, so
     * isViewFromObject compares identity and destroyItem removes the object as a view.
     */
    class ImageAdapter extends PagerAdapter{

        List<PhotoAndVideo> details;

        public ImageAdapter(List<PhotoAndVideo> dzzphotos)
        {
            this.details=dzzphotos;
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a page, registers click handling on the image, and then shows one of two views:
         * the video player when the type is "video", the image for any other type. The other view
         * keeps its layout-defined visibility. getType must not be null, because equals is called
         * on it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view2= context.getLayoutInflater().inflate(R.layout.activity_dzz_fczs_detail_item, null);
            final ImageView photoView=(ImageView)view2.findViewById(R.id.image);
            JZVideoPlayerStandard videoView=(JZVideoPlayerStandard)view2.findViewById(R.id.videoplayer);

            registerDoubleClickListener(photoView, new MyOnDoubleClickListener());
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            PhotoAndVideo photoAndVideo=details.get(position);


            if(photoAndVideo.getType().equals("video"))
            {
                videoView.setVisibility(View.VISIBLE);
                JZVideoPlayer.setVideoImageDisplayType(0);
                videoView.setUp(photoAndVideo.getFileurl(), 0,"");
            }
            else {
                photoView.setVisibility(View.VISIBLE);
                // Disk caching is off, so a rebuilt page fetches the image again unless Glide's
                // memory cache still holds it.
                Glide.with(context).load(details.get(position).getFileurl())
                        .placeholder(R.drawable.chat_uploading)
                        .error(R.drawable.photo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(photoView);
            }

            container.addView(view2);
            return view2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds
         * all current pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public interface OnDoubleClickListener {

        /**
         * Callback for single click event. Called after double click wait time(350ms).
         */
        public void OnSingleClick(View view);

        /**
         * Callback for double click event.
         */
        public void OnDoubleClick(View view);

    }
}
