/*
 * Shows one record passed in the launching intent: its title, content, date and a swipeable pager
 * of photos and videos. Each media item becomes one page. Video entries get a player whose
 * thumbnail is loaded from the same URL. A tip indicator follows the selected page. Changing pages
 * pauses playback, and leaving the screen releases all players.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.main.dangyuan.utils.ViewSwitcherHelper;
import com.common.main.domian.PhotoAndVideo;
import com.common.main.xcfc.BannerAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.XcyzSxyjbBean;

import java.util.ArrayList;
import java.util.List;

public class XcyzSxyjDetailActivity extends MainContentActivity implements IOperateView<XcyzSxyjbBean>{

    private OperatePresenter operatePresenter;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;
    @BindView(R.id.del)
    LinearLayout del;
    @BindView(R.id.titles)
    TextView titles;
    private XcyzSxyjbBean mData;
    private ViewSwitcherHelper mViewSwitchHelper;
    /**
     * Pages for the pager; they are only appended, and showDetail runs once per activity, so each
     * item appears once.
     */
    private List<View> mViewlist = new ArrayList<>();

    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_xcyz_sxyj_detail);
        // Requires the intent to carry extras with a "detailData" value of this bean type; the
        // list screen supplies it under that key.
        mData = (XcyzSxyjbBean) getIntent().getExtras().get("detailData");
        operatePresenter = new OperatePresenter(this, XcyzSxyjbBean.class);
        // Must precede showDetail, because setBannerview uses the helper and the pager listener
        // created there.
        initViews();
        showDetail(mData);
        updateSuccessView();
    }

    private void initViews() {
        title.setText("开门一件事");
        mViewSwitchHelper = new ViewSwitcherHelper(this, del, getResources().getDrawable(R.drawable.switch_red),
                getResources().getDrawable(R.drawable.switch_ash));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pauses any playing video when the user swipes to another page, then moves the
                // indicator to the new position.
                JZVideoPlayerStandard.goOnPlayOnPause();
                mViewSwitchHelper.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    protected void setBannerview(List<PhotoAndVideo> lunbos) {
        // With a null or empty list the pager gets no adapter and the indicator is left unset.
        if (lunbos != null && lunbos.size() > 0) {
            for (int i = 0; i < lunbos.size(); i++) {
                // Only the exact type "video" becomes a player page; every other type, including a
                // different letter case, is shown as an image. The type must not be null.
                if (lunbos.get(i).getType().equals("video")) {
                    View view = LayoutInflater.from(this).inflate(R.layout.view_guide_video, null);
                    JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                    videoplayer.setUp(lunbos.get(i).getFileurl(), 0, "");
                    Glide.with(this).load(lunbos.get(i).getFileurl()).into(videoplayer.thumbImageView);
                    mViewlist.add(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.view_guide_two, null);
                    ImageView mImageview = (ImageView) view.findViewById(R.id.iv_center);
                    Glide.with(this).load(lunbos.get(i).getFileurl()).into(mImageview);
                    mViewlist.add(view);
                }
            }

            mViewpager.setAdapter(new BannerAdapter(mViewlist));

            // Sized to the page count with position 0 current; e.g. two photos and one video give
            // a count of 3.
            mViewSwitchHelper.setViewSwitcherTip(mViewlist.size(), 0);
        }
    }
    @Override
    public void showDetail(XcyzSxyjbBean detail) {
        setBannerview(detail.getPhotoandvideos());
        titles.setText(detail.getTitle());
        content.setText(detail.getContent());
        date.setText(detail.getDate());
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player once the screen is gone, so none keeps playing.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
