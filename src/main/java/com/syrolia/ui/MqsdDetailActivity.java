/*
 * Displays one reported event, identified by the "guid" extra, and offers the workflow actions
 * that the current user's menu allows. On create it reads its extras and builds the views, then
 * sends two queries: one for the role's button list and one for the event detail, whose endpoint
 * depends on sjly. Both answers arrive in onShowDetail, which either fills the sections (map or
 * address, photos, video, voice, instructions, processing steps, evaluations) or reveals the
 * permitted buttons. Button taps either open a confirm dialog that saves through a second
 * presenter, or open a DetailDialog kept in detailDialog so that the photo broadcast and EventBus
 * callbacks can reach it. A successful save posts ACTION_UPDATE and closes the screen.
 */
package com.syrolia.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.work.call.CallResponseAddActivity;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.syrolia.bean.MessageEvent;
import com.syrolia.bean.MqsdDetail;
import com.syrolia.bean.MqsdDetailClgc;
import com.syrolia.bean.MqsdDetailComment;
import com.syrolia.bean.MqsdDetailPishiUser;
import com.syrolia.bean.MqsdDetalBase;
import com.syrolia.view.DetailDialog;
import com.syrolia.view.MqsdClgcView;
import com.syrolia.view.MqsdLeaderView;
import com.syrolia.view.MqsdPjView;
import com.syrolia.view.MyVoicePlayer;
import com.syrolia.view.NightSchoolMapOnlyAddress;
import com.syrolia.view.ToGmsTool;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 民情速递详情
 */
public class MqsdDetailActivity extends WorkMainOperateActivty implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Event id taken from the "guid" extra; it is sent as guid to the detail query and as sjId to
     * the button, evaluation and claim requests, and it is passed to every DetailDialog.
     */
    private String guid;//id
    /**
     * Picks the detail endpoint in searchData: "wajz" and "bfqy" have their own methods, and
     * anything else, including null, uses getMsfwDetail.
     */
    private String sjly;
    /**
     * Menu the list was opened from; it decides which button-list query runs and gates the
     * evaluation panels in onShowDetail and onClick.
     */
    private String menuid;
    private String userId;//用户id
    /**
     * Status code copied from the loaded detail; "sj_ybj" marks a finished event here, and the
     * value is handed to several DetailDialog modes.
     */
    private String sfbj;
    /**
     * Forwarded unchanged as the "is_photo" extra to MqsdPjAddActivity.
     */
    private String isPhoto;
    /**
     * Besides "1" showing layoutPj at start, the value "0" is one of the conditions for showing
     * layoutWgypj once the event is finished.
     */
    private String assessEnd;//1可以进行评价的开关
    /**
     * Comma-separated attachment paths from the detail; null until onShowDetail runs, which is why
     * initVedioData returns early on null. It is also forwarded as the "photo" extra.
     */
    private String fjpath;
    /**
     * Holds the most recently opened dialog; the photo broadcast receiver and the "zpry_msfw"
     * event forward to it.
     */
    private DetailDialog detailDialog;

    private TextView titleTv, wgmcTv, sblxTv, sblxtitleTv, lxrxmTv, lxrdhTv, szdzzTv, nrTv;
    private TextView addressTv;
    private TextView rlrDwTv, rlsjTv, rlrNameTv, sswgTv, bjrTv, bjyjTv, bjrqTv;
    private TextView blbmTv;
    private LinearLayout clgclayout, bjjglayout, ldpsLayout, ldpsContentLayout;
    private LinearLayout sswgLayout, rldwLayout, commentLayout, commentContentLayout, pjLayout;
    private LinearLayout imageLayout;
    private MyGridView imgGridView;
    private RadioGroup myGroup;
    /**
     * The two presenters split the work: this one loads the button list that comes back as
     * MenuAll, and the other sends the action saves from btnFucn.
     */
    private OperatePresenter btnViewPresenter;
    private OperatePresenter btnFuctpresenter;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.mqsd_detail_map)
    NightSchoolMapOnlyAddress mqsdDetailMap;
    @BindView(R.id.mqsd_detail_vedio_layout)
    LinearLayout mqsdDetailVedioLayout;
    @BindView(R.id.mqsd_detailvedio_player)
    NiceVideoPlayer mqsdDetailvedioPlayer;
    private boolean imgLayoutShow = false, pjImgLayoutShow = false;
    /**
     * Satisfaction code sent with the evaluation; onCheckedChanged sets it to "my", "jbmy" or
     * "bmy", and "my" is used when the radio group was never changed.
     */
    private String myd = "my"; //满意度评分

    @BindView(R.id.mqsd_wgydpj_btn)
    Button mqsdWgydpjBtn;
    @BindView(R.id.layout_pj)
    LinearLayout layoutPj;
    @BindView(R.id.layout_photo_pj)
    LinearLayout layoutPhotoPj;
    @BindView(R.id.photo_pj)
    MyGridView photoPj;
    @BindView(R.id.mqsd_detail_voice_myvaiceplayer)
    MyVoicePlayer mqsdDetailVoiceMyvaiceplayer;//语音播放
    @BindView(R.id.mqsd_detail_voice_layout)
    LinearLayout mqsdDetailVoiceLayout;//语音播放
    @BindView(R.id.mqsd_detail_voice_content)
    LinearLayout mqsdDetailVoiceContent;
    @BindView(R.id.layout_wgypj)
    LinearLayout layoutWgypj;
    private PhotoSelectUtils photoSelectUtils;
    private PhotoSelectUtils photoSelectUtilsPj;
    /**
     * Evaluation rows from the last loaded detail; null until then. A null or empty list counts as
     * "not yet evaluated" for both the pending-evaluation panel and the wgydpj button check.
     */
    private List<MqsdDetailComment> pjlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_mqsd_detail);
        // The extras must be read before initViews, because initViews checks assessEnd to decide
        // whether layoutPj starts visible.
        userId = CommentUtils.getUserid(this);
        guid = getIntent().getStringExtra("guid");
        sjly = getIntent().getStringExtra("sjly");//事件来源
        menuid = getIntent().getStringExtra("menuid");
        isPhoto = getIntent().getStringExtra("is_photo");
        assessEnd = getIntent().getStringExtra("assess_end");
        // Both presenters have to exist before getBtnView and searchData issue their queries
        // below.
        btnViewPresenter = new OperatePresenter(this, MenuAll.class);
        btnFuctpresenter = new OperatePresenter(this, MenuAll.class);
        // The map view receives the saved state here so it can later be given coordinates in
        // onShowDetail.
        mqsdDetailMap.initMap(savedInstanceState);
        // initViews reads bound fields such as mqsdWgydpjBtn and layoutPj, so the bindings must be
        // in place by this call.
        initViews();
        getBtnView();
        searchData();
        // The receiver passes "com.photo.change" broadcasts on to the open DetailDialog; it and
        // the EventBus subscription are both undone in onDestroy.
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each registration from onCreate is undone here, so neither the receiver nor this
        // subscriber outlives the activity.
        unregisterReceiver(refreshListBr);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up the plain views, wires every action button and the rating group to this activity,
     * and creates the two photo grids with long clicks turned off.
     */
    private void initViews() {
        title.setText("民情速递");
        titleTv = (TextView) this.findViewById(R.id.mqsd_detail_title);
        wgmcTv = (TextView) this.findViewById(R.id.mqsd_detail_wgname);//网格名称
        sblxTv = (TextView) this.findViewById(R.id.mqsd_detail_content_type);//事件来源
        sblxtitleTv = (TextView) this.findViewById(R.id.mqsd_detail_title_type);
        lxrxmTv = (TextView) this.findViewById(R.id.mqsd_detail_username);
        lxrdhTv = (TextView) this.findViewById(R.id.mqsd_detail_phone);//联系人电话
        szdzzTv = (TextView) this.findViewById(R.id.mqsd_detail_szdzz);
        addressTv = (TextView) this.findViewById(R.id.mqsd_detail_address);//事发地址
        nrTv = (TextView) this.findViewById(R.id.mqsd_detail_dest);
        //图片
        imageLayout = (LinearLayout) findViewById(R.id.mqsd_detail_image_layout);
        imgGridView = (MyGridView) findViewById(R.id.mqsd_detail_image_gridview);
        //受理信息
        rldwLayout = (LinearLayout) findViewById(R.id.mqsd_detail_unit_layout);
        rlrDwTv = (TextView) this.findViewById(R.id.mqsd_detail_receive_unit);//受理单位
        rlsjTv = (TextView) this.findViewById(R.id.mqsd_detail_receive_date);//接收时间
        rlrNameTv = (TextView) this.findViewById(R.id.mqsd_detail_receiver_name);//受理人
        //所属网格
        sswgLayout = (LinearLayout) findViewById(R.id.mqsd_detail_wginfo_layout);
        sswgTv = (TextView) this.findViewById(R.id.mqsd_detail_wginfo);//所属网格名称

        //pishi layout
        ldpsLayout = (LinearLayout) findViewById(R.id.mqsd_detail_leader_layout);
        ldpsContentLayout = (LinearLayout) findViewById(R.id.mqsd_detail_leader_content_layout);
        //处理过程
        clgclayout = (LinearLayout) this.findViewById(R.id.mqsd_detail_replay_detail_layout);
        //办结结果
        bjjglayout = (LinearLayout) this.findViewById(R.id.mqsd_detail_result_layout);
        bjrTv = (TextView) this.findViewById(R.id.mqsd_detail_result_user_title);
        bjyjTv = (TextView) this.findViewById(R.id.mqsd_detail_result_opinion);
        bjrqTv = (TextView) this.findViewById(R.id.mqsd_detail_result_date);

        //满意度评价
        commentLayout = (LinearLayout) findViewById(R.id.mqsd_detail_comment_layout);
        commentContentLayout = (LinearLayout) findViewById(R.id.mqsd_detail_comment_content_layout);

        pjLayout = (LinearLayout) findViewById(R.id.mobilemsfwbtnmydpj);//群众满意度评价
        blbmTv = (TextView) this.findViewById(R.id.mqsd_detail_common_dept);//办理部门
        myGroup = (RadioGroup) findViewById(R.id.mqsd_detail_common_csr_group);
        myGroup.setOnCheckedChangeListener(this);
        // The same onClick handles the rating submit and all the workflow buttons; which buttons
        // are visible is decided later by the MenuAll branch of onShowDetail.
        findViewById(R.id.mqsd_detail_common_btn).setOnClickListener(this);

        findViewById(R.id.mobilemsfwbtnps).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnrl).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnbj).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnzf).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnbl).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtndc).setOnClickListener(this);
        findViewById(R.id.MsfwHtButton).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnfj).setOnClickListener(this);
        findViewById(R.id.mobilemsfwbtnsc).setOnClickListener(this);
        findViewById(R.id.mobilexypthj).setOnClickListener(this);
        mqsdWgydpjBtn.setOnClickListener(this);
        // Only the exact string "1" opens the evaluation panel at start; onShowDetail can also
        // open it when the detail carries evaluation text.
        if ("1".equals(assessEnd)) {
            layoutPj.setVisibility(View.VISIBLE);
        }
        // The first grid shows the event's attachments and is given an upload folder name; the
        // second, for evaluation photos, keeps its default.
        photoSelectUtils = new PhotoSelectUtils(this, this, null, imgGridView, true, null);
        photoSelectUtils.setFtppath("zxjfsh");
        imgGridView.setLongClickable(false);

        photoSelectUtilsPj = new PhotoSelectUtils(this, this, null, photoPj, true, null);
        photoPj.setLongClickable(false);
    }


    /**
     * Sends userid and guid to one of three detail endpoints chosen by sjly; the answer is handled
     * in the MqsdDetail branch of onShowDetail.
     */
    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("guid", guid);
        if (sjly != null && sjly.equals("wajz"))
            query("mobileZmhd/default.do?method=qryWajzDetail", params);
        else if (sjly != null && sjly.equals("bfqy"))
            query("mobileZmhd/default.do?method=getBfqyDetail", params);
        else
            query("mobileZmhd/default.do?method=getMsfwDetail", params);
    }


    /**
     * The class returned here matches the type that onShowDetail checks for when the detail answer
     * arrives.
     */
    @Override
    public Class getOperateClass() {
        return MqsdDetail.class;
    }

    /**
     * Asks for the buttons the user may use under menuid. A null menuid still passes the empty
     * check, because "".equalsIgnoreCase(null) is false. For "mobilemsfwclz" the event id is added
     * as sjId and a per-event list is queried; any other menu uses the role menu list.
     */
    private void getBtnView() {
        if (!"".equalsIgnoreCase(menuid)) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("menuid", menuid);
            if ("mobilemsfwclz".equals(menuid)) {//处理中
                params.put("sjId", guid);
                btnViewPresenter.query("mobileZmhd/default.do?method=qryClzBtnList", params);
            } else {
                btnViewPresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
            }
        }
    }

    /**
     * Sends a confirmed action's form to the given url through the separate save presenter,
     * leaving btnViewPresenter for the button list only.
     */
    private void btnFucn(String url, Map<String, String> map) {
        btnFuctpresenter.save(url, map);

    }

    /**
     * Receives both query answers and branches on their type: a MqsdDetail fills the detail
     * sections, a MenuAll reveals buttons, and null or any other type is ignored.
     */
    @Override
    public void onShowDetail(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof MqsdDetail) {
            MqsdDetail detail = (MqsdDetail) o;
            MqsdDetalBase detalBase = detail.getFormData();
            // The coordinates stay null unless both parse. For example, lat "30.5" with an empty
            // lon makes Double.valueOf throw NumberFormatException, lon stays null, and the
            // address text is shown instead of the map.
            Double lat = null;
            Double lon = null;
            // A null lat or lon string makes Double.valueOf throw NullPointerException, which is
            // caught the same way as a malformed number.
            try {
                lat = Double.valueOf(detalBase.getLat());
                lon = Double.valueOf(detalBase.getLon());
            } catch (NumberFormatException | NullPointerException e) {
                // empty or non-numeric coordinates: the address text is shown
            }
            if (lat == null || lon == null) {
                addressTv.setVisibility(View.VISIBLE);
                addressTv.setText(detalBase.getAddress());
            } else {
                mqsdDetailMap.setVisibility(View.VISIBLE);
                mqsdDetailMap.setLatLng(lat, lon);
                mqsdDetailMap.setAddressData("", detalBase.getAddress());
                //点击地图跳转导航
                ToGmsTool tgt = new ToGmsTool(context);
                ToGmsTool.AddressData addressData = new ToGmsTool.AddressData(detalBase.getAddress(), lat, lon);
                mqsdDetailMap.setTag(addressData);
                mqsdDetailMap.setOnClickListener(tgt.toGmsClickListener);
            }
            titleTv.setText(detalBase.getTitle());
            wgmcTv.setText(detalBase.getXgbmname());
            sblxtitleTv.setText("事项分类：");
            sblxTv.setText(detalBase.getSjlyname());
            lxrxmTv.setText(detalBase.getLxrname());//联系人姓名
            lxrdhTv.setText(detalBase.getLxrdh());
            szdzzTv.setText(detalBase.getSsdzz());
            nrTv.setText(detalBase.getNr());
            fjpath = detalBase.getFullpath();//附件路径
            // When attachments are present, the grid's first entry is dropped, the paths parsed by
            // FileAPhotoUtils are appended, and message 0 is sent to the utility's handler to
            // update the grid.
            if (!StringUtils.isEmpty(fjpath)) {
                imageLayout.setVisibility(View.VISIBLE);
                photoSelectUtils.photoList.remove(0);
                photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(fjpath));
                photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            }

            // Without an accepting department name, the whole acceptance block is hidden.
            if (StringUtils.isEmpty(detalBase.getRlrbmname())) {
                rldwLayout.setVisibility(View.GONE);
            } else {
                rlrDwTv.setText(detalBase.getRlrbmname());// 受理单位
                rlsjTv.setText(detalBase.getRlsj());//接收时间
            }

            if (StringUtils.isEmpty(detalBase.getSbrwgname())) {
                sswgLayout.setVisibility(View.GONE);
            } else {
                sswgTv.setText(detalBase.getSbrwgname());// 所属网格名称
            }

            sfbj = detalBase.getSjzt();//是否办结
            // The result block appears only for "sj_ybj", and it uses the accepting department's
            // name as the finisher.
            if ("sj_ybj".equals(sfbj)) {
                bjjglayout.setVisibility(View.VISIBLE);
                bjrTv.setText(detalBase.getRlrbmname());//办结人
                bjyjTv.setText(detalBase.getBljg());//办结意见
                bjrqTv.setText(detalBase.getBjsj());//办结时间
            }
            // All three conditions must hold: menu MenuIds.msfw_ysb, status "sj_ybj", and
            // assessEnd exactly "0".
            if (menuid.equals(MenuIds.msfw_ysb) && "sj_ybj".equals(sfbj) && "0".equals(assessEnd)) {
                layoutWgypj.setVisibility(View.VISIBLE);
            }

            List<MqsdDetailPishiUser> pishiUserList = detail.getPs_list();
            if (pishiUserList != null && pishiUserList.size() > 0) {
                ldpsLayout.setVisibility(View.VISIBLE);
                int pishiSize = pishiUserList.size();
                // Each entry becomes one row, and bom is true only for the last index, so three
                // entries give false, false, true. Rows are appended to the container, and nothing
                // here removes earlier ones.
                for (int i = 0; i < pishiSize; i++) {
                    MqsdLeaderView view = new MqsdLeaderView(this);
                    MqsdDetailPishiUser pishi = pishiUserList.get(i);
                    boolean bom;
                    if (i == pishiSize - 1) {
                        bom = true;
                    } else {
                        bom = false;
                    }
                    ldpsContentLayout.addView(view.getView(pishi.getPlrname(), pishi.getPlsj(), pishi.getPlnr(), bom));
                }
            }
            List<MqsdDetailClgc> clgclist = detail.getBlgc_list();//处理过程
            if (clgclist != null && clgclist.size() > 0) {
                int clgcSize = clgclist.size();
                // The processing steps use the same last-row flag; they go into clgclayout without
                // any change to its visibility.
                for (int j = 0; j < clgcSize; j++) {
                    MqsdClgcView view = new MqsdClgcView(this, this);
                    MqsdDetailClgc clgc = clgclist.get(j);
                    boolean bom;
                    if (j == clgcSize - 1) {
                        bom = true;
                    } else {
                        bom = false;
                    }
                    clgclayout.addView(view.getView(clgc, bom));
                }
            }

            pjlist = detail.getPj_list();
            if (pjlist != null && pjlist.size() > 0) {//满意度评价
                commentLayout.setVisibility(View.VISIBLE);
                int pjsize = pjlist.size();
                // Evaluation rows follow the same pattern, and commentLayout is shown only when
                // the list is non-empty.
                for (int i = 0; i < pjsize; i++) {
                    MqsdPjView view = new MqsdPjView(this);
                    MqsdDetailComment pjBean = pjlist.get(i);
                    boolean bom;
                    if (i == pjsize - 1) {
                        bom = true;
                    } else {
                        bom = false;
                    }
                    commentContentLayout.addView(view.getView(pjBean.getPjr(), pjBean.getPjsj(), pjBean.getMyd(), bom));
                }
            }

            // The pending-evaluation panel needs menu "mobilemsfwysb", status "sj_ybj" and no
            // evaluation rows; onClick repeats this test to hold back the wgydpj button until the
            // rating is sent.
            if ("mobilemsfwysb".equals(menuid) && "sj_ybj".equals(sfbj) && (pjlist == null || pjlist.size() == 0)) {//待评价
                pjLayout.setVisibility(View.VISIBLE);
                blbmTv.setText("办理部门：" + detalBase.getRlrbmname());
            }
            // Evaluation text also opens layoutPj, so the panel can become visible either through
            // this check or through the assessEnd flag in initViews.
            if (!StringUtils.isEmpty(detalBase.getPj_content())) {//评价内容
                layoutPj.setVisibility(View.VISIBLE);
            }
            String pjPjpath = detalBase.getPj_fullpath();//评价上传的图片
            // Evaluation photos load into the second grid in the same order as the attachments:
            // drop the first entry, append the paths, then send message 0.
            if (!StringUtils.isEmpty(pjPjpath)) {
                layoutPhotoPj.setVisibility(View.VISIBLE);
                photoSelectUtilsPj.photoList.remove(0);
                photoSelectUtilsPj.photoList.addAll(FileAPhotoUtils.initPhotoList(pjPjpath));
                photoSelectUtilsPj.handlerPhoto.sendEmptyMessage(0);
            }

            //评价内容
            commentContent.setText(detalBase.getPj_content());

            //视频
            initVedioData(detalBase);

            //语音播放
            if (detalBase.getYp_fullpath() != null && !detalBase.getYp_fullpath().equalsIgnoreCase("")) {
                // Voice appears only for a non-null, non-empty path; starting it pauses the video
                // player so that audio and video do not play at once.
                mqsdDetailVoiceLayout.setVisibility(View.VISIBLE);
                mqsdDetailVoiceMyvaiceplayer.initUrl(detalBase.getYp_fullpath());
                mqsdDetailVoiceMyvaiceplayer.setOnVoicePlayListener(new MyVoicePlayer.OnVoicePlayListener() {
                    @Override
                    public void OnVoicePlay() {
                        mqsdDetailvedioPlayer.pause();
                    }
                });
            }

        } else if (o instanceof MenuAll) {
            MenuAll menuAll = (MenuAll) o;
            List<ButtonList> buttonLists = menuAll.getButtonlist();
            if (buttonLists != null) {
                for (ButtonList btn : buttonLists) {
                    // The id "mobilemsfwbtnmydpj" names pjLayout, whose visibility is set by the
                    // pending-evaluation rule in the detail branch, so the role list does not
                    // reveal it.
                    if (!"mobilemsfwbtnmydpj".equals(btn.getButtonid())) {
                        // Button ids are resolved to view ids by name; a result of 0 means the
                        // layout has no such view, and that button is skipped.
                        int viewId = Utils.getViewId(this, btn.getButtonid());
                        if (viewId != 0)
                            findViewById(viewId).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Scans the comma-separated attachment paths for items containing ".mp4" and sets up the
     * player for each match. With "a.jpg,b.mp4,c.mp4" the player ends up set to c.mp4, since every
     * match calls setUp again with a fresh controller titled with the event title and the
     * full-screen button hidden.
     */
    private void initVedioData(MqsdDetalBase detalBase) {
        // fjpath is null when the detail had no attachment path, and splitting it would throw.
        if (fjpath == null) {
            return;
        }
        List<String> fjList = Arrays.asList(fjpath.split(","));
        if (fjList != null && fjList.size() > 0) {
            for (String item : fjList) {
                if (item.contains(".mp4")) {//发现视频url
                    mqsdDetailVedioLayout.setVisibility(View.VISIBLE);
                    mqsdDetailvedioPlayer.setUp(item, null);
                    mqsdDetailvedioPlayer.setPlayerType(111);
                    TxVideoPlayerController controller = new TxVideoPlayerController(this);
                    controller.setTitle(detalBase.getTitle());
                    controller.setImage(R.drawable.chat_uploading);
                    controller.imageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    controller.imageView().setBackgroundColor(Color.WHITE);
                    mqsdDetailvedioPlayer.setController(controller);
                    mqsdDetailvedioPlayer.findViewById(R.id.full_screen).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Releasing here rather than in onDestroy stops playback whenever the screen leaves view,
     * including when another activity covers it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //关闭页面的时候，关闭视频播放
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        //关闭音乐播放
        mqsdDetailVoiceMyvaiceplayer.releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Only a successful result acts: the server message is toasted, ACTION_UPDATE is posted to
     * subscribers, and this screen finishes. A failed result leaves the screen as it is.
     */
    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The rating and claim actions post through btnFucn after the user confirms; the other
        // workflow buttons open a DetailDialog whose mode number and last argument vary by button.
        switch (view.getId()) {
            // Sends the rating currently held in myd; cancelling the dialog sends nothing.
            case R.id.mqsd_detail_common_btn:
                DialogAlert dialog = new DialogAlert(context, new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        //评价
                        Map<String, String> map = new HashMap<>();
                        map.put("sjId", guid);
                        map.put("userid", userId);
                        map.put("myd", myd);
                        btnFucn("mobileZmhd/default.do?method=sjPj", map);
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "信息确认", "是否进行评价", "确定", "取消");
                dialog.show();
                break;
            case R.id.mobilemsfwbtnps://批示
                // The instruction dialog takes the "psid" extra in place of the status; a missing
                // extra passes null.
                String psid = getIntent().getStringExtra("psid");
                detailDialog = new DetailDialog(this, this, 0, guid, psid, appContext);
                detailDialog.show();
                break;
            case R.id.mobilemsfwbtnrl://认领
                // A claim sends only the event and user ids, and only after confirmation.
                DialogAlert dia = new DialogAlert(context, new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        //认领
                        Map<String, String> map = new HashMap<>();
                        map.put("sjId", guid);
                        map.put("userid", userId);
                        btnFucn("mobileZmhd/default.do?method=sjRl", map);
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "信息确认", "是否认领", "确定", "取消");
                dia.show();
                break;
            case R.id.mobilemsfwbtnbj://办结 申请
                detailDialog = new DetailDialog(this, this, 3, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.mobilemsfwbtnzf://转发
                detailDialog = new DetailDialog(this, this, 2, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.mobilemsfwbtnbl://办理
                // Handling requires a non-empty "blid" extra; without it a toast reports the
                // failure and no dialog opens.
                String blid = getIntent().getStringExtra("blid");
                if (!StringUtils.isEmpty(blid)) {
                    detailDialog = new DetailDialog(this, this, 4, guid, blid, appContext);
                    detailDialog.show();
                } else {
                    Utils.showToast(context, "事件办理失败");
                }
                break;
            case R.id.mobilemsfwbtndc://督查
                detailDialog = new DetailDialog(this, this, 5, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.mobilemsfwbtnfj://附件
                detailDialog = new DetailDialog(this, this, 6, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.mobilemsfwbtnsc://首次答复
                detailDialog = new DetailDialog(this, this, 7, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.MsfwHtButton://回退
                detailDialog = new DetailDialog(this, this, 8, guid, sfbj, appContext);
                detailDialog.show();
                break;
            case R.id.mobilexypthj:
                // Passes the displayed title and content text, trimmed, together with the raw
                // attachment paths and the "msfw" flag, to CallResponseAddActivity.
                Intent intent = new Intent(appContext, CallResponseAddActivity.class);
                intent.putExtra("msfw", true);
                intent.putExtra("mqsd_detail_dest", nrTv.getText().toString().trim());
                intent.putExtra("mqsd_detail_title", titleTv.getText().toString().trim());
                intent.putExtra("photo", fjpath);
                startActivity(intent);
                break;
            case R.id.mqsd_wgydpj_btn:
                // Same pending-evaluation test as in onShowDetail: while the rating panel is due,
                // the user is told to finish it first.
                if ("mobilemsfwysb".equals(menuid) && "sj_ybj".equals(sfbj) && (pjlist == null || pjlist.size() == 0)) {
                    Utils.showLongToast(this, "请先完成满意度评价！");
                    return;
                }
                // Disabling the button keeps a second tap from starting another evaluation screen
                // before this one finishes.
                mqsdWgydpjBtn.setClickable(false);
                Intent intent1 = new Intent(appContext, MqsdPjAddActivity.class);
                intent1.putExtra("guid", guid);
                intent1.putExtra("is_photo", isPhoto);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each radio id maps to one code; any other id leaves myd unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.mqsd_detail_common_csr_yes:
                myd = "my";
                break;
            case R.id.mqsd_detail_common_csr_middle:
                myd = "jbmy";
                break;
            case R.id.mqsd_detail_common_csr_no:
                myd = "bmy";
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_UPDATE, including the one this activity posts itself after a save, closes the screen.
     * "zpry_msfw" hands the event to the open dialog and needs one to have been opened, since
     * detailDialog is null until then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        String action = event.getEventAction();
        if (MessageEvent.ACTION_UPDATE.equals(action)) {
            finish();
        } else if ("zpry_msfw".equals(action)) {
            //执行选人方法
            detailDialog.getRyData(event);
        }

    }

    /**
     * Created and registered in onCreate, and unregistered in onDestroy.
     */
    private RefreshListBroadCastReceiver refreshListBr;

    /**
     * Forwards the photo position, 0 when the extra is missing, to the open dialog; broadcasts
     * that arrive before any dialog was opened are ignored.
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            if (detailDialog != null) {
                int position = intent.getIntExtra("position", 0);
                detailDialog.refreshPhoto(position);
            }
        }
    }

}
