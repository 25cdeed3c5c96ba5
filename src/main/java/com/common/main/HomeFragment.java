/*
 * Drives a home screen fragment that shows an image banner, a scrolling notice list, a scaled logo
 * with three tap regions, seven counters and shortcut buttons that open other activities.
 * onCreateView inflates the layout and runs initView, which binds the views, sets up looping
 * background music from a saved on/off flag, and creates two presenters. Each onResume rebuilds
 * the banner and calls searchData, which fires both presenter queries. Their results return
 * through showDetail: a MenuAll fills the notice list and the menu, and a HomeMqsdNumBean fills
 * the counters. Logo sizing waits for layout, going through a posted Runnable and then the
 * Handler.
 */
package com.common.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.common.MenuIds;
import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.dialog.DialogMenuItem;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.BannerClickListener;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.HightLightTextView;
import com.common.common.wediget.marqueeview.AutoScrollAdapter;
import com.common.common.wediget.marqueeview.AutoScrollListView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.HomeMqsdNumBean;
import com.common.main.domian.MenuAll;
import com.common.main.domian.Newslist;
import com.common.work.jcdj.JcdjActivity;
import com.common.work.pajz.PajzActivity;
import com.common.work.ygms.YgmsActivity;
import com.jz.yunfan.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.syrolia.ui.MainAddActivity;
import com.syrolia.ui.MqsdActivity;
import com.syrolia.ui.ZccxInfoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends MyFrament implements View.OnClickListener,IOperateView, OnBannerListener {
    // 图片轮播列表
    private List<Integer> imageUrls;
    private Banner banner;
    /**
     * Relative endpoint queried by getMenuTab through mPresenterLogin.
     */
    private String actionUrl = "mobileSys/default.do?method=getHomePageInfo";
    /**
     * mPresenterLogin parses replies as MenuAll and mPresenterNum as HomeMqsdNumBean, so
     * showDetail tells them apart by type.
     */
    private OperatePresenter mPresenterLogin, mPresenterNum;
    private AutoScrollListView autoScrollListView;
    private ImageView iconSetting, backgroundMusicIv;
    private TextView xwListTv;
    private RelativeLayout topRight, bottomRight, topLeft;
    private LinearLayout layoutTitle;
    private ImageView headIv;
    // 轮播公告
    private HightLightTextView titleNotice;
    private RelativeLayout wajzLayout,wysbLayout;
    /**
     * The host activity, cast in initView, which receives banner taps.
     */
    private BannerClickListener listener;
    /**
     * Created lazily in initView or musicOpenOrClose and stopped in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Music flag as stored by CommentUtils: "0" means off, and any other value is treated as on.
     */
    private String bgmStatus = "";
    /**
     * Item maps for the showDialog menu, replaced on each call.
     */
    ArrayList<HashMap<String, Object>> lstImageItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_home);
        updateSuccessView();
        initView(mainContent);
        return messageLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBanner();
        searchData();
    }

    /**
     * Runs after initView, so banner is already bound; its style, delay and loader override the
     * ones set in initView before start().
     */
    private void setBanner(){
        //设置图片集合
        imageUrls = new ArrayList<>();
        imageUrls.add(R.drawable.leader_index_top_banner);
        imageUrls.add(R.drawable.leader_index_top_banner1);
        imageUrls.add(R.drawable.leader_index_top_banner2);
        imageUrls.add(R.drawable.leader_index_top_banner3);
        imageUrls.add(R.drawable.banner);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片资源
        banner.setImages(imageUrls).setOnBannerListener(this).start();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // The null guard keeps a player from an earlier initView call from being replaced by a
        // second one.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(appContext, R.raw.background_music);
            mediaPlayer.setLooping(true);
        }

        // The hosting context must implement BannerClickListener, or this cast throws
        // ClassCastException.
        listener = (BannerClickListener) getContext();
        layoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);
        layoutTitle.setBackgroundColor(themeColor);
        iconSetting = (ImageView) view.findViewById(R.id.icon_setting);
        iconSetting.setOnClickListener(this);
        headIv = (ImageView) view.findViewById(R.id.jf_iv);
        headIv.setOnClickListener(this);

        backgroundMusicIv = (ImageView) view.findViewById(R.id.background_music_iv);
        backgroundMusicIv.setOnClickListener(this);
        bgmStatus = CommentUtils.getBgm(appContext);
        // With no saved flag, music defaults to on and the "1" is saved, so later launches take
        // the else branch.
        if (StringUtils.isEmpty(bgmStatus)) {
            bgmStatus = "1";
            backgroundMusicIv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_music_open));
            CommentUtils.setBgm(appContext, "1");
            mediaPlayer.start();
        }else{
            // "0" shows the closed icon and leaves the player idle; any other stored value shows
            // the open icon and starts playback.
            if("0".equals(bgmStatus)){
                backgroundMusicIv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_music_close));
            }else{
                backgroundMusicIv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_music_open));
                mediaPlayer.start();
            }
        }

        xwListTv = (TextView) view.findViewById(R.id.xw_list_tv);
        xwListTv.setOnClickListener(this);

        // 轮播公告
        titleNotice = (HightLightTextView) view.findViewById(R.id.title_notice);
        titleNotice.setText("胶州先锋\n公告");

        topRight = (RelativeLayout) view.findViewById(R.id.top_right);
        topRight.setOnClickListener(this);
        bottomRight = (RelativeLayout) view.findViewById(R.id.bottom_right);
        bottomRight.setOnClickListener(this);
        topLeft = (RelativeLayout) view.findViewById(R.id.top_left);
        topLeft.setOnClickListener(this);

        // 图片轮播
        banner = (Banner) view.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置轮播时间
        banner.setDelayTime(2000);

        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Casts path to String, so it suits URL paths; a failed load falls back to the
                // default banner drawable.
                Glide.with(context).load((String) path).error(R.drawable.banner).into(imageView);
            }
        });

        // Each of the seven tab views opens MqsdActivity in onClick; its paired TextView shows the
        // count set in showDetail.
        view.findViewById(R.id.mobiletabysb).setOnClickListener(this);
        ysbNumTv = (TextView) view.findViewById(R.id.ysb_num_tv);

        view.findViewById(R.id.mobiletabdbl).setOnClickListener(this);
        dblNumTv = (TextView) view.findViewById(R.id.dbl_num_tv);

        view.findViewById(R.id.mobiletabdrl).setOnClickListener(this);
        drlNumTv = (TextView) view.findViewById(R.id.drl_num_tv);

        view.findViewById(R.id.mobiletabclz).setOnClickListener(this);
        clzNumTv = (TextView) view.findViewById(R.id.clz_num_tv);

        view.findViewById(R.id.mobiletabybj).setOnClickListener(this);
        ybjNumTv = (TextView) view.findViewById(R.id.ybj_num_tv);

        view.findViewById(R.id.mobiletabdps).setOnClickListener(this);
        dpsNumTv = (TextView) view.findViewById(R.id.dps_num_tv);

        view.findViewById(R.id.mobiletabyps).setOnClickListener(this);
        ypsNumTv = (TextView) view.findViewById(R.id.yps_num_tv);

        view.findViewById(R.id.mobilewajz).setOnClickListener(this);
        view.findViewById(R.id.mobilewajz).setBackgroundColor(themeColor);
        view.findViewById(R.id.mobilewysb).setOnClickListener(this);
        view.findViewById(R.id.mobilewysb).setBackgroundColor(themeColor);

        mPresenterLogin = new OperatePresenter<>(this, MenuAll.class);
        mPresenterNum = new OperatePresenter<>(this, HomeMqsdNumBean.class);

        homeLogoLayout = (FrameLayout) view.findViewById(R.id.home_logo_layout);
        homeLogoImg = (ImageView) view.findViewById(R.id.home_logo_img);
        touchLayout = (LinearLayout) view.findViewById(R.id.home_logo_touch_layout);
        touchTop = (TextView) view.findViewById(R.id.home_logo_touch_top);
        touchTop.setOnClickListener(this);
        touchLeft = (TextView) view.findViewById(R.id.home_logo_touch_left);
        touchLeft.setOnClickListener(this);
        touchRight = (TextView) view.findViewById(R.id.home_logo_touch_right);
        touchRight.setOnClickListener(this);

        // Posting defers the size read until the layout has been measured, since getWidth and
        // getHeight return 0 before that; the Handler then scales the logo.
        homeLogoLayout.post(new Runnable() {
            @Override
            public void run() {
                touchWidth = homeLogoLayout.getWidth();
                touchHeight = homeLogoLayout.getHeight();
                hanlder.sendEmptyMessage(1);
            }
        });
    }

    private FrameLayout homeLogoLayout;
    private ImageView homeLogoImg;
    private LinearLayout touchLayout;
    private TextView touchTop,touchLeft,touchRight;
    /**
     * Size of homeLogoLayout in pixels, captured in the posted Runnable before message 1 is sent.
     */
    private int touchHeight,touchWidth;
    private TextView ysbNumTv, dblNumTv, drlNumTv, clzNumTv, ybjNumTv, dpsNumTv, ypsNumTv;

    // 按布局尺寸缩放 logo 图片，并调整其上三块点击区域的大小
    private Handler hanlder = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                int imgW = homeLogoImg.getWidth();
                int imgH = homeLogoImg.getHeight();

                int resultW,resultH;
                // Landscape images match the container height and portrait or square ones match
                // its width. E.g. a 300x200 image in a 600-high container gives resultH 600 and
                // resultW 300*600/200 = 900, with integer division truncating.
                if(imgW > imgH){
                    resultH = touchHeight;
                    resultW = (imgW*resultH)/imgH;
                }else{
                    resultW = touchWidth;
                    resultH = (imgH*resultW)/imgW;
                }

                // One LayoutParams object sizes both the image and the touch overlay, so the tap
                // regions cover exactly the drawn logo.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(resultW,resultH);
                homeLogoImg.setLayoutParams(params);
                touchLayout.setLayoutParams(params);

                // Continuing 900x600: tempTouchW 890, top region 890x200, and left and right
                // regions each 445x400, sharing the remaining two thirds of the height.
                int tempTouchW = resultW-10;
                int touchTopH = resultH/3;
                int touchLeftRightH = resultH-touchTopH;
                int touchLeftRightW = tempTouchW/2;

                LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(tempTouchW,touchTopH);
                touchTop.setLayoutParams(topParams);

                LinearLayout.LayoutParams leftRightParams = new LinearLayout.LayoutParams(touchLeftRightW,touchLeftRightH);
                touchLeft.setLayoutParams(leftRightParams);
                touchRight.setLayoutParams(leftRightParams);
            }
            // Messages other than 1 fall through to the default handling.
            super.handleMessage(msg);
        }
    };
    /**
     * 获取菜单类型  item
     */
    private void getMenuTab() {
        // The reply is parsed as MenuAll by mPresenterLogin and supplies both the notice list and
        // the menu data.
        String htmlUrl = actionUrl;
        String userid = CommentUtils.getUserid(getContext());
        String menuid = "mobiletab";
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mPresenterLogin.query(htmlUrl, params);
    }

    @Override
    public void searchData() {
        // The base class runs first, then both queries are sent; their replies may arrive in
        // either order since showDetail handles each type on its own.
        super.searchData();
        getMenuTab();
        getMqsdNum();
    }

    private void getMqsdNum() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        // The count reply is parsed as HomeMqsdNumBean and feeds the seven tab counters.
        mPresenterNum.query("mobileZmhd/default.do?method=qrySjNum", params);
    }

    @Override
    public void onClick(View view) {
        // Each logo tap region shares a target with a corner view: touch_top with top_right,
        // touch_left with bottom_right and touch_right with top_left.
        switch (view.getId()) {
            case R.id.top_right:
            case R.id.home_logo_touch_top:
                startActivity(new Intent(getActivity(), YgmsActivity.class));
                break;
            case R.id.bottom_right:
            case R.id.home_logo_touch_left:
                startActivity(new Intent(getActivity(), JcdjActivity.class));
                break;
            case R.id.top_left:
            case R.id.home_logo_touch_right:
                startActivity(new Intent(getActivity(), PajzActivity.class));
                break;
            case R.id.mobilewajz:
                //爱胶州随手拍
                showDialog();
                break;
            case R.id.mobilewysb:
                //我要上报
                Intent add = new Intent(getActivity(), MainAddActivity.class);
                add.putExtra("type", "我要上报");
                startActivity(add);
                break;
            case R.id.icon_setting:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            case R.id.background_music_iv:
                musicOpenOrClose();
                break;
            case R.id.jf_iv:
                // The score screen is chosen by the stored mobile version: "wgy" opens
                // ScoreWgActivity, and any other value, null included, opens ScoreActivity.
                if("wgy".equals(CommentUtils.getMobileversion(getContext()))){
                    startActivity(new Intent(getActivity(), ScoreWgActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), ScoreActivity.class));
                }
                break;
            // All seven tab cases start MqsdActivity with from="tab" and differ only in the
            // MenuIds constant passed as menuid.
            case R.id.mobiletabdps:
                Intent dpsI = new Intent(getContext(), MqsdActivity.class);
                dpsI.putExtra("from", "tab");
                dpsI.putExtra("menuid", MenuIds.msfw_dps);
                startActivity(dpsI);
                break;
            case R.id.mobiletabyps:
                Intent ypsI = new Intent(getContext(), MqsdActivity.class);
                ypsI.putExtra("from", "tab");
                ypsI.putExtra("menuid", MenuIds.msfw_yps);
                startActivity(ypsI);
                break;
            case R.id.mobiletabysb:
                Intent ysbI = new Intent(getContext(), MqsdActivity.class);
                ysbI.putExtra("from", "tab");
                ysbI.putExtra("menuid", MenuIds.msfw_ysb);
                startActivity(ysbI);
                break;
            case R.id.mobiletabdbl:
                Intent dblI = new Intent(getContext(), MqsdActivity.class);
                dblI.putExtra("from", "tab");
                dblI.putExtra("menuid", MenuIds.msfw_dbl);
                startActivity(dblI);
                break;
            case R.id.mobiletabdrl:
                Intent drlI = new Intent(getContext(), MqsdActivity.class);
                drlI.putExtra("from", "tab");
                drlI.putExtra("menuid", MenuIds.msfw_drl);
                startActivity(drlI);
                break;
            case R.id.mobiletabclz:
                Intent clzI = new Intent(getContext(), MqsdActivity.class);
                clzI.putExtra("from", "tab");
                clzI.putExtra("menuid", MenuIds.msfw_clz);
                startActivity(clzI);
                break;
            case R.id.mobiletabybj:
                Intent ybjI = new Intent(getContext(), MqsdActivity.class);
                ybjI.putExtra("from", "tab");
                ybjI.putExtra("menuid", MenuIds.msfw_ybj);
                startActivity(ybjI);
                break;
            default:
                break;
        }
    }


    /**
     * Flips bgmStatus and saves it so initView restores the same state next time; any value other
     * than "0" counts as on and is switched off.
     */
    private void musicOpenOrClose(){
        // Recreates the player if initView did not leave one, so start or pause below always has a
        // target.
        if(mediaPlayer==null){
            mediaPlayer = MediaPlayer.create(appContext, R.raw.background_music);
            mediaPlayer.setLooping(true);
            mediaPlayer.isPlaying();
        }

        if("0".equals(bgmStatus)){
            bgmStatus = "1";
            backgroundMusicIv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_music_open));
            CommentUtils.setBgm(appContext,bgmStatus);
            mediaPlayer.start();
        }else{
            bgmStatus = "0";
            backgroundMusicIv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_music_close));
            CommentUtils.setBgm(appContext,bgmStatus);
            // Pause, not stop, so a later start resumes the looping track.
            mediaPlayer.pause();
        }
    }

    /**
     * 爱胶州随手拍
     */
    public void showDialog() {
        // Each item map carries ItemImage (a mipmap ID), ItemText and ItemId keys for
        // DialogMenuItem.
        lstImageItem = new ArrayList<HashMap<String, Object>>();
        // 随手拍
        HashMap<String, Object> mapWajz = new HashMap<String, Object>();
        mapWajz.put("ItemImage", R.mipmap.ajzssp); //图像资源的ID
        mapWajz.put("ItemText", "爱胶州" + "随手拍");
        mapWajz.put("ItemId", "ajzssp");
        lstImageItem.add(mapWajz);
        // 帮企业解困难
        HashMap<String, Object> mapQybf = new HashMap<String, Object>();
        mapQybf.put("ItemImage", R.mipmap.bqyjkn); //图像资源的ID
        mapQybf.put("ItemText", "帮企业解困难");
        mapQybf.put("ItemId", "bqyjkn");
        lstImageItem.add(mapQybf);

        DialogMenuItem dmi = new DialogMenuItem(context, "我爱胶州", lstImageItem, new DialogMenuItem.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                       // The index is ignored: both items open the same report screen with the
                       // same type extra as the mobilewysb button.
                       Intent add = new Intent(getActivity(), MainAddActivity.class);
                       add.putExtra("type", "我要上报");
                       startActivity(add);
            }
        });
        dmi.show();
    }

    private void initMenu(MenuAll menuAll) {
        // Hands the menu data and the base class's view to MenuIds, which lays out the menu items.
        MenuIds.initMenu(getContext(), view, menuAll);
    }

    @Override
    public void showDetail(Object o) {
        // Null replies leave the screen as it is.
        if (o == null) {
            return;
        }
        if (o instanceof MenuAll) {
            MenuAll menuAll = (MenuAll) o;
            initList(menuAll.getNewslist());
            initMenu(menuAll);
        } else {
            // Any non-null result that is not a MenuAll is cast to HomeMqsdNumBean, so only these
            // two result types fit this method.
            HomeMqsdNumBean numBean = (HomeMqsdNumBean) o;
            int ysbNum = numBean.getMobiletabysb();
            // Counts show in parentheses, in the theme color when above zero and black otherwise.
            // E.g. 3 gives "(3)" in theme color, and 0 or a negative count gives black.
            ysbNumTv.setText("(" + ysbNum + ")");
            ysbNumTv.setTextColor(ysbNum > 0 ? themeColor : Color.BLACK);
            int dblNum = numBean.getMobiletabdbl();
            dblNumTv.setText("(" + dblNum + ")");
            dblNumTv.setTextColor(dblNum > 0 ? themeColor : Color.BLACK);
            int drlNum = numBean.getMobiletabdrl();
            drlNumTv.setText("(" + drlNum + ")");
            drlNumTv.setTextColor(drlNum > 0 ? themeColor : Color.BLACK);
            int clzNum = numBean.getMobiletabclz();
            clzNumTv.setText("(" + clzNum + ")");
            clzNumTv.setTextColor(clzNum > 0 ? themeColor : Color.BLACK);
            int ybjNum = numBean.getMobiletabybj();
            ybjNumTv.setText("(" + ybjNum + ")");
            ybjNumTv.setTextColor(ybjNum > 0 ? themeColor : Color.BLACK);
            int dpsNum = numBean.getMobiletabdps();
            dpsNumTv.setText("(" + dpsNum + ")");
            dpsNumTv.setTextColor(dpsNum > 0 ? themeColor : Color.BLACK);
            int ypsNum = numBean.getMobiletabyps();
            ypsNumTv.setText("(" + ypsNum + ")");
            ypsNumTv.setTextColor(ypsNum > 0 ? themeColor : Color.BLACK);
        }
    }

    private List<Newslist> newslist = new ArrayList<>();
    private AutoScrollAdapter mMarqeeAdapter;

    /**
     * Refills the shared newslist in place, since the click listener reads items from it by
     * position.
     */
    private void initList(List<Newslist> list) {
        newslist.clear();
        // A null or empty reply still shows one placeholder row; it has no guid, so tapping it
        // opens nothing.
        if (list == null || list.size() == 0) {
            Newslist data = new Newslist();
            data.setBt("暂无通知公告");
            newslist.add(data);
        } else {
            newslist.addAll(list);
        }

        // A new adapter is built on each reply, and the list view is looked up again from the base
        // class's view.
        mMarqeeAdapter = new AutoScrollAdapter(newslist, getActivity());
        autoScrollListView = (AutoScrollListView) view.findViewById(R.id.auto_list_view);
        autoScrollListView.setAdapter(mMarqeeAdapter);
        autoScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Newslist data = newslist.get(position);
                if (data != null) {
                    Intent intent = new Intent(appContext, ZccxInfoDetailActivity.class);
                    // Only notices with a non-empty guid open the detail screen; the rest ignore
                    // the tap.
                    if (!StringUtils.isEmpty(data.getGuid())) {
                        intent.putExtra("guid", data.getGuid());
                        intent.putExtra("title", "掌上胶州");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }


    @Override
    public void OnBannerClick(int position) {
        //点击图片
        listener.onClickMore("mobilezsjz");
    }


    /**
     * Passes path to Glide unchanged, so it accepts the Integer drawable IDs from setBanner; it
     * uses the application context.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped only if one was created, which the null check guards.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
        }
    }
}
