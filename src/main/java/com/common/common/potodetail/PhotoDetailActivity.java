/*
 * Keeps its own copy of the passed photos and derives pageIndexes from it, so each pager page is
 * turned into a list index through pageIndexes. A delete broadcasts the list index, removes that
 * entry from the copy, rebuilds pageIndexes and refreshes the pager, which keeps the copy in step
 * with the receiver's list. Each page's taps go through registerDoubleClickListener, which holds
 * back a single tap until no second tap has come, so the two can be told apart.
 */
package com.common.common.potodetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.fileAphoto.entity.Photo;
import com.jz.yunfan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the "photos" extra (a List&lt;Photo&gt;), opened at "position". Only
 * real photos are paged; add buttons and other media in the list are skipped, while positions
 * keep referring to the list as passed. A single tap closes the screen, a double tap zooms in or
 * out. With "isDelete" true the shown photo can be deleted: a "com.photo.change" broadcast with
 * its list index in "position" tells the photo grid to remove it.
 */
public class PhotoDetailActivity extends Activity {

    private List<Photo> photos;
    /**
     * Indexes in photos of the entries that are paged.
     */
    private List<Integer> pageIndexes = new ArrayList<Integer>();
    private ViewPager viewPager;
    private TextView indexText;
    private PhotoPagerAdapter pagerAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        Intent intent = getIntent();
        // Copied into a new ArrayList so entries can be removed whatever list type was passed.
        photos = new ArrayList<Photo>((List<Photo>) intent.getSerializableExtra("photos"));
        int position = intent.getIntExtra("position", 0);
        boolean isDelete = intent.getBooleanExtra("isDelete", false);

        viewPager = (ViewPager) findViewById(R.id.photo_pager);
        indexText = (TextView) findViewById(R.id.photo_index);
        TextView deleteText = (TextView) findViewById(R.id.photo_delete);
        deleteText.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        buildPages();
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                updateIndex();
            }
        });
        // The extra is a list index, so it is turned into a page. With photos [add button, photo,
        // photo] and position 2, pageIndexes is [1, 2] and the pager opens at page 1; a position
        // that is not paged opens page 0.
        int page = pageIndexes.indexOf(position);
        viewPager.setCurrentItem(page < 0 ? 0 : page);
        // Called directly so the counter is filled even when the pager stays on page 0 and no page
        // change fires.
        updateIndex();
    }

    private void buildPages() {
        pageIndexes.clear();
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = photos.get(i);
            // Only entries with type 0 and a photo type that is unset or img become pages.
            if (photo.getType() == 0
                    && (photo.getPhotoType() == null || photo.getPhotoType() == Photo.PhotoType.img)) {
                pageIndexes.add(i);
            }
        }
    }

    private void updateIndex() {
        // Shows the 1-based page over the page count, for example "2/5", and nothing when there
        // are no pages.
        indexText.setText(pageIndexes.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + pageIndexes.size());
    }

    private void confirmDelete() {
        // With no pages there is nothing to delete, so no dialog is shown.
        if (pageIndexes.isEmpty()) {
            return;
        }
        new DialogAlert(this, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                deleteCurrent();
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {
            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "提示", "确定删除该张图片吗？", "确定", "取消").show();
    }

    /**
     * The grid removes the same index from its own list, so both lists stay aligned for the next
     * delete.
     */
    private void deleteCurrent() {
        int page = viewPager.getCurrentItem();
        // The broadcast and the removal use the list index, not the page number.
        int index = pageIndexes.get(page);
        Intent broadcast = new Intent("com.photo.change");
        // Limited to this app's own package.
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("position", index);
        sendBroadcast(broadcast);

        // index is an int, so remove(int) drops the entry at that position. With photos [a, b, c]
        // on page 1, b is removed, pageIndexes becomes [0, 1] and page 1 now shows c.
        photos.remove(index);
        buildPages();
        // Deleting the last photo closes the screen instead of leaving an empty pager.
        if (pageIndexes.isEmpty()) {
            finish();
            return;
        }
        // Together with POSITION_NONE this makes the pager rebuild every page from the new
        // pageIndexes.
        pagerAdapter.notifyDataSetChanged();
        // Stays on the same page number, or moves back one when the last page was deleted: with
        // pages [0, 1] on page 1, min(1, 0) gives 0.
        viewPager.setCurrentItem(Math.min(page, pageIndexes.size() - 1));
        updateIndex();
    }

    /**
     * A second click within DOUBLE_CLICK_TIME counts as a double click; otherwise the single
     * click fires after the wait.
     */
    public void registerDoubleClickListener(final View view, final OnDoubleClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // The timer, the handler and the wait flag belong to this one listener, so each view
            // tells its own single and double taps apart.
            private static final int DOUBLE_CLICK_TIME = 350;
            private Handler handler = new Handler();
            private boolean waitDouble = false;
            private Runnable singleClick = new Runnable() {
                @Override
                public void run() {
                    waitDouble = false;
                    listener.OnSingleClick(view);
                }
            };

            @Override
            public void onClick(View v) {
                // A second tap inside the wait cancels the pending single tap, so a double tap
                // never also closes the screen.
                if (waitDouble) {
                    waitDouble = false;
                    handler.removeCallbacks(singleClick);
                    listener.OnDoubleClick(v);
                } else {
                    waitDouble = true;
                    // The first tap only starts the wait; the single tap fires later from the
                    // handler if no second tap comes.
                    handler.postDelayed(singleClick, DOUBLE_CLICK_TIME);
                }
            }
        });
    }

    public interface OnDoubleClickListener {

        /**
         * Called after the double click wait time (350 ms) when no second click came.
         */
        public void OnSingleClick(View view);

        public void OnDoubleClick(View view);
    }

    /**
     * Pages are counted from pageIndexes, and each page position is mapped through it to the photo
     * it shows.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageIndexes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each page; views are not reused between pages.
            ImageView imageView = new ImageView(PhotoDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Photo photo = photos.get(pageIndexes.get(position));
            // Network photos are loaded from their URL, the others from imageurl read as a local
            // file path.
            if (photo.isIsnet()) {
                Glide.with(PhotoDetailActivity.this)
                        .load(photo.getImageurl())
                        .placeholder(R.drawable.chat_uploading)
                        .error(R.drawable.photo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            } else {
                Glide.with(PhotoDetailActivity.this)
                        .load(new File(photo.getImageurl()))
                        .placeholder(R.drawable.chat_uploading)
                        .error(R.drawable.photo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            }
            registerDoubleClickListener(imageView, new OnDoubleClickListener() {
                @Override
                public void OnSingleClick(View view) {
                    finish();
                }

                @Override
                public void OnDoubleClick(View view) {
                    // Toggles between fitting the screen and twice that size.
                    float scale = view.getScaleX() > 1f ? 1f : 2f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            });
            // The image fills the page, which lets a tap anywhere on it reach the click listener.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem, which is also the key that
            // isViewFromObject compares against.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete, so none is kept at its old place.
            return POSITION_NONE;
        }
    }
}
