/*
 * Detail screen for one list entry: it picks the Tylh or Xcfc detail endpoint from the menuid
 * extra, asks MvpPresenter for the entry named by the xcguid extra, and parses the JSON reply into
 * a Newcountry. Each file URL in the reply becomes a banner page, a video player for video files
 * and a Glide-loaded image otherwise, shown in a ViewPager with an indicator kept in step by
 * ViewSwitcherHelper. The title and description go into two text views, and video playback is
 * paused or resumed with page changes and the activity lifecycle.
 */
package com.common.main.xcfc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.common.common.utils.BitmapUtil;
import com.common.common.utils.MediaFile;
import com.common.main.dangyuan.utils.ViewSwitcherHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

public class TaocandetialActivity extends Activity implements View.OnClickListener,MvpView{

    /**
     * Container handed to ViewSwitcherHelper for the page indicator.
     */
    private LinearLayout del;
    protected ViewPager mViewpager;
    private ViewSwitcherHelper mViewSwitchHelper;
    /**
     * Banner pages in order; setBannerview appends to it and hands it to the adapter.
     */
    private List<View> mViewlist = new ArrayList<>();
    private TextView xctitle;
    private TextView xcDetail;
    private String menuid;
    MvpPresenter presenter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taocandetial);

        menuid = getIntent().getStringExtra("menuid");

        // Views must be bound before the request starts, since showData writes to them.
        initviewpager();
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss the dialog; it closes only through hideLoading.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载数据");
        presenter = new MvpPresenter(this);
        TextView tvtitle = (TextView) findViewById(R.id.title);
        // Case-insensitive match; a missing menuid extra is null and falls to the Xcfc endpoint
        // and title. The xcguid extra is sent as the guid form field.
        if ("mobiletylhNew".equalsIgnoreCase(menuid)) {
            presenter.getData("mobileTylh/default.do?method=qryTylhDetail", getIntent().getStringExtra("xcguid"));
            tvtitle.setText("头雁领航");
        } else {
            presenter.getData("mobileXcfc/default.do?method=qryXcfcDetail", getIntent().getStringExtra("xcguid"));
            tvtitle.setText("新村(社区)风采");
        }

    }

    private void initviewpager() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        xctitle = (TextView) findViewById(R.id.xcfc_detail_title);
        xcDetail = (TextView) findViewById(R.id.xcfc_detail_content);
        mViewpager = (ViewPager) findViewById(R.id.viewPager);
        del = (LinearLayout) findViewById(R.id.del);
        mViewSwitchHelper = new ViewSwitcherHelper(this, del, getResources().getDrawable(R.drawable.switch_red), getResources().getDrawable(R.drawable.switch_ash));
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewSwitchHelper.setCurrent(i);
                // Playback resumes only when the first page is selected and pauses on any other
                // page.
                if (i == 0) {
                    JZVideoPlayerStandard.goOnPlayOnResume();
                } else {
                    JZVideoPlayerStandard.goOnPlayOnPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Both showData and the presenter's onComplete call this, so the check keeps the second
        // call harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showData(final String data) {
        Log.i("get_link_resources", data);
        final Newcountry obj = new Gson().fromJson(data, new TypeToken<Newcountry>() {
        }.getType());
        if (null != obj && null != obj.getFiles()) {
            // Files are classified by MediaFile.isVideoFileType: tag "1" for video, "2" otherwise,
            // the value setBannerview switches on.
            for (int i = 0; i < obj.getFiles().size(); i++) {
                Lunbo lunbo;
                if (MediaFile.isVideoFileType(obj.getFiles().get(i))) {
                    lunbo = new Lunbo(obj.getFiles().get(i), "1");

                } else {
                    lunbo = new Lunbo(obj.getFiles().get(i), "2");
                }
                // ads is a field, so pages from every showData call accumulate in it.
                ads.add(lunbo);
            }
        }
        // showData runs on OkHttp's worker thread, so view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBannerview(ads);
                // An empty reply parses to null and leaves the title and text empty.
                if (null != obj) {
                    xctitle.setText(obj.getTitle());
                    xcDetail.setText(obj.getDescription());
                }
                hideLoading();
            }
        });
    }

    @Override
    public void showFailureMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TaocandetialActivity.this, "网络请求数据出现异常" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showErrorMessage() {
        // called from the network callback thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TaocandetialActivity.this, "网络请求数据出现异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    List<Lunbo> ads = new ArrayList<>();

    /**
     * One banner entry: the file URL and a tag, "1" for a video page and anything else for an
     * image page.
     */
    class Lunbo {
        String url;
        String tag;

        public Lunbo(String url, String tag) {
            this.url = url;
            this.tag = tag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Builds one page per entry, then sets the adapter and the indicator with page 0 current. For
     * files a.mp4 and b.jpg, taken as a video and an image by isVideoFileType, the tags are "1"
     * and "2", giving a player page then an image page and an indicator of 2.
     */
    protected void setBannerview(final List<Lunbo> lunbos) {
        for (int i = 0; i < lunbos.size(); i++) {
            if ("1".equals(lunbos.get(i).getTag())) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_guide_video, null);
                JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                // The player gets the URL in normal window mode with an empty title.
                videoplayer.setUp(lunbos.get(i).url
                        , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                //把第一帧当封面
                // The frame is fetched from the remote file off the UI thread and set when it arrives.
                final JZVideoPlayerStandard player = videoplayer;
                final String url = lunbos.get(i).url;
                // Each video gets its own thread; post hands the bitmap back to the view's UI
                // thread, because views may only be touched there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = BitmapUtil.getVideoThumbnail(url);
                        player.post(new Runnable() {
                            @Override
                            public void run() {
                                player.thumbImageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
                mViewlist.add(view);
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.view_guide_two, null);
                ImageView mImageview = (ImageView) view.findViewById(R.id.iv_center);
                Glide.with(this).load(lunbos.get(i).getUrl()).into(mImageview);
                mViewlist.add(view);
            }
        }
        // Pages and indicator dots are set together so their counts match.
        mViewpager.setAdapter(new BannerAdapter(mViewlist));
        mViewSwitchHelper.setViewSwitcherTip(mViewlist.size(), 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video when the screen leaves the foreground.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so none outlives the activity.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
