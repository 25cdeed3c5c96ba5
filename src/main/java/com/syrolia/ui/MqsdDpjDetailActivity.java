/*
 * Shows the read-only detail of one record, looked up by the "guid" intent extra. Depending on the
 * "assess_end" extra, it also shows either a button that hands off to MqsdPjAddActivity or the
 * evaluation already given. onCreate reads the extras, builds the OperatePresenter and one
 * PhotoSelectUtils per photo grid, then calls searchData to query by user id and guid. showDetail,
 * the IOperateView callback that takes an MqsdDetail, fills the bound views and appends one child
 * view per leader note, process step and evaluation. Two boolean flags hold each grid's expanded
 * state between taps in onViewClicked.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdDetail;
import com.syrolia.bean.MqsdDetailClgc;
import com.syrolia.bean.MqsdDetailComment;
import com.syrolia.bean.MqsdDetailPishiUser;
import com.syrolia.bean.MqsdDetalBase;
import com.syrolia.view.MqsdClgcView;
import com.syrolia.view.MqsdLeaderView;
import com.syrolia.view.MqsdPjView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MqsdDpjDetailActivity extends MainContentActivity implements IOperateView<MqsdDetail> {
    @BindView(R.id.mqsd_detail_title)
    TextView mqsdDetailTitle;
    @BindView(R.id.mqsd_detail_wgname)
    TextView wgmcTv;
    @BindView(R.id.mqsd_detail_title_type)
    TextView sblxtitleTv;
    @BindView(R.id.mqsd_detail_content_type)
    TextView sblxTv;
    @BindView(R.id.mqsd_detail_username)
    TextView lxrxmTv;
    @BindView(R.id.mqsd_detail_phone)
    TextView lxrdhTv;
    @BindView(R.id.mqsd_detail_address)
    TextView addressTv;
    @BindView(R.id.mqsd_detail_dest)
    TextView nrTv;
    @BindView(R.id.mqsd_detail_image_title)
    TextView mqsdDetailImageTitle;
    @BindView(R.id.mqsd_detail_image_gridview)
    MyGridView imgGridView;
    @BindView(R.id.mqsd_detail_image_layout)
    LinearLayout imageLayout;
    @BindView(R.id.mqsd_detail_user_title)
    TextView mqsdDetailUserTitle;
    @BindView(R.id.mqsd_detail_receive_unit)
    TextView rlrDwTv;
    @BindView(R.id.mqsd_detail_receive_date)
    TextView rlsjTv;
    @BindView(R.id.mqsd_detail_receiver_name)
    TextView rlrNameTv;
    @BindView(R.id.mqsd_detail_unit_layout)
    LinearLayout rldwLayout;
    @BindView(R.id.mqsd_detail_wginfo)
    TextView sswgTv;
    @BindView(R.id.mqsd_detail_wginfo_layout)
    LinearLayout sswgLayout;
    @BindView(R.id.mqsd_detail_leader_content_layout)
    LinearLayout ldpsContentLayout;
    @BindView(R.id.mqsd_detail_leader_layout)
    LinearLayout ldpsLayout;
    @BindView(R.id.mqsd_detail_replay_detail_layout)
    LinearLayout clgclayout;
    @BindView(R.id.mqsd_detail_result_user_title)
    TextView bjrTv;
    @BindView(R.id.mqsd_detail_result_opinion)
    TextView bjyjTv;
    @BindView(R.id.mqsd_detail_result_date)
    TextView bjrqTv;
    @BindView(R.id.mqsd_detail_result_layout)
    LinearLayout bjjglayout;//办理结果布局
    @BindView(R.id.mqsd_detail_comment_content_layout)
    LinearLayout commentContentLayout;
    @BindView(R.id.mqsd_detail_comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.mobilemsfwbtnmydpj)
    LinearLayout mobilemsfwbtnmydpj;
    @BindView(R.id.tv_pj_show)
    TextView tvPjShow;
    //评价办理环节显示结果
    @BindView(R.id.photo_pj)
    MyGridView photoPj;     //评价相关界面上加载的图片控件
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.layout_photo_pj)
    LinearLayout layoutPhotoPj;
    @BindView(R.id.layout_pj)
    LinearLayout layoutPj;
    //评价办理环节显示结果
    private MqsdDetalBase detalBase;
    private OperatePresenter operatePresenter;
    private String guid;
    private String userId;
    /**
     * sfbj gets the record status in showDetail and is only compared with "sj_ybj". isPhoto is
     * passed unchanged to MqsdPjAddActivity. assessEnd is the raw extra: "1" shows layoutPj, "0"
     * shows the evaluate button, and any other value or null shows neither.
     */
    private String sfbj, isPhoto, assessEnd;//1为允许办件，0为允许评价
    /**
     * Both flags start false, so the first tap on a grid's title always sets that grid VISIBLE.
     */
    private boolean imgLayoutShow = false;
    private boolean pjImgLayoutShow = false;
    /**
     * Each grid needs its own PhotoSelectUtils, because showDetail edits each instance's photoList
     * separately.
     */
    private PhotoSelectUtils photoSelectUtils;
    private PhotoSelectUtils photoSelectUtilsPj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_mqsd_dpj_detail);
        userId = CommentUtils.getUserid(this);
        // A missing extra leaves guid null, and it is then sent as-is in the query.
        guid = getIntent().getStringExtra("guid");
        isPhoto = getIntent().getStringExtra("is_photo");
        assessEnd = getIntent().getStringExtra("assess_end");
        // The constant goes on the left of equals, so a null extra is a no-match and not a
        // NullPointerException.
        if ("1".equals(assessEnd)) {
            layoutPj.setVisibility(View.VISIBLE);
        }
        // The presenter is typed with MqsdDetail.class, the same type that showDetail receives.
        operatePresenter = new OperatePresenter<MqsdDetail>(this, MqsdDetail.class);
        initViews();
        // initViews must come before the query, because showDetail dereferences both
        // PhotoSelectUtils instances that initViews creates.
        searchData();
    }

    private void initViews() {
        title.setText("民情速递");
        if ("0".equals(assessEnd)) {
            mobilemsfwbtnmydpj.setVisibility(View.VISIBLE);
        }
        photoSelectUtils = new PhotoSelectUtils(this, this, null, imgGridView, true, null);
        // Only the first grid's helper gets an ftp path; the evaluation grid keeps its default.
        photoSelectUtils.setFtppath("zxjfsh");
        imgGridView.setLongClickable(false);
        photoSelectUtilsPj = new PhotoSelectUtils(this, this, null, photoPj, true, null);
        photoPj.setLongClickable(false);
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("guid", guid);
        operatePresenter.query("mobileZmhd/default.do?method=getMsfwDetail", params);
    }

    @OnClick({R.id.mqsd_detail_image_title, R.id.mqsd_detail_common_btn, R.id.tv_pj_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The flag is read before it flips. Starting from false, the first tap sets VISIBLE
            // and the flag to true, and the second tap sets GONE and the flag to false.
            case R.id.mqsd_detail_image_title:
                if (imgLayoutShow) {
                    imgGridView.setVisibility(View.GONE);
                } else {
                    imgGridView.setVisibility(View.VISIBLE);
                }
                imgLayoutShow = !imgLayoutShow;
                break;
            // finish() runs right after the launch, so this detail screen leaves the back stack
            // and the evaluation screen does not return to it.
            case R.id.mqsd_detail_common_btn:
                Intent intent = new Intent(appContext, MqsdPjAddActivity.class);
                intent.putExtra("guid", guid);
                intent.putExtra("is_photo", isPhoto);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_pj_show:
                if (pjImgLayoutShow) {
                    photoPj.setVisibility(View.GONE);
                } else {
                    photoPj.setVisibility(View.VISIBLE);
                }
                pjImgLayoutShow = !pjImgLayoutShow;
                break;
        }
    }

    /**
     * Required by IOperateView; no save or delete is issued from this screen, so both callbacks do
     * nothing.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showDetail(MqsdDetail detail) {
        // A null detail leaves every view as the layout defined it.
        if (null != detail) {
            detalBase = detail.getFormData();
            mqsdDetailTitle.setText(detalBase.getTitle());
            wgmcTv.setText(detalBase.getXgbmname());
            // The label pair is picked by whether nrflname is empty. For example, nrflname ""
            // shows "治理类别：" with cszllbname, while a non-empty nrflname shows "事项分类：" with that
            // value.
            if (StringUtils.isEmpty(detalBase.getNrflname())) {
                sblxtitleTv.setText("治理类别：");
                sblxTv.setText(detalBase.getCszllbname());
            } else {
                sblxtitleTv.setText("事项分类：");
                sblxTv.setText(detalBase.getNrflname());
            }
            lxrxmTv.setText(detalBase.getLxrname());
            lxrdhTv.setText(detalBase.getLxrdh());
            addressTv.setText(detalBase.getAddress());
            nrTv.setText(detalBase.getNr());
            String fjpath = detalBase.getFullpath();
            if (!StringUtils.isEmpty(fjpath)) {
                imageLayout.setVisibility(View.VISIBLE);
                // remove(0) drops the list's first entry before the parsed paths are added, so
                // photoList must be non-empty here or this throws. The empty message then tells
                // the helper's handler to redraw the grid.
                photoSelectUtils.photoList.remove(0);
                photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(fjpath));
                photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            }
            // The receiving-unit row appears only when rlrbmname is non-empty, and then also shows
            // rlsj.
            if (StringUtils.isEmpty(detalBase.getRlrbmname())) {
                rldwLayout.setVisibility(View.GONE);
            } else {
                rldwLayout.setVisibility(View.VISIBLE);
                rlrDwTv.setText(detalBase.getRlrbmname());
                rlsjTv.setText(detalBase.getRlsj());
            }
            if (StringUtils.isEmpty(detalBase.getSbrwgname())) {
                sswgLayout.setVisibility(View.GONE);
            } else {
                sswgLayout.setVisibility(View.VISIBLE);
                sswgTv.setText(detalBase.getSbrwgname());
            }
            sfbj = detalBase.getSjzt();
            // The handling-result block is made visible only for status "sj_ybj", and it reuses
            // rlrbmname as the handler shown.
            if ("sj_ybj".equals(sfbj)) {
                bjjglayout.setVisibility(View.VISIBLE);
                bjrTv.setText(detalBase.getRlrbmname());
                bjyjTv.setText(detalBase.getBljg());
                bjrqTv.setText(detalBase.getBjsj());
            }
            List<MqsdDetailPishiUser> userList = detail.getPs_list();//领导批示
            if (null != userList && userList.size() > 0) {
                ldpsLayout.setVisibility(View.VISIBLE);
                int size = userList.size();
                // bom is true only on the last pass; for example, with size 3 only i == 2 gets
                // true. Each view builder receives it for the final row. Rows are appended without
                // clearing the container first.
                for (int i = 0; i < size; i++) {
                    MqsdLeaderView view = new MqsdLeaderView(this);
                    MqsdDetailPishiUser user = userList.get(i);
                    boolean bom = i == size - 1;
                    ldpsContentLayout.addView(view.getView(user.getPlrname(), user.getPlsj(), user.getPlnr(), bom));
                }
            }
            // Unlike the leader and evaluation blocks, this container's visibility is not changed
            // here; only rows are added.
            List<MqsdDetailClgc> clgclist = detail.getBlgc_list();//处理反馈信息
            if (null != clgclist && clgclist.size() > 0) {
                int size = clgclist.size();
                for (int i = 0; i < size; i++) {
                    MqsdClgcView view = new MqsdClgcView(this, this);
                    MqsdDetailClgc clgc = clgclist.get(i);
                    boolean bom = i == size - 1;
                    clgclayout.addView(view.getView(clgc, bom));
                }
            }
            List<MqsdDetailComment> pjlist = detail.getPj_list();//评价
            // The evaluation block becomes visible only when the list has at least one entry.
            if (null != pjlist && pjlist.size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                int size = pjlist.size();
                for (int i = 0; i < size; i++) {
                    MqsdPjView view = new MqsdPjView(this);
                    MqsdDetailComment clgc = pjlist.get(i);
                    boolean bom = i == size - 1;
                    commentContentLayout.addView(view.getView(clgc.getPjr(), clgc.getPjsj(), clgc.getMyd(), bom));
                }
            }
            String pjPjpath = detalBase.getPj_fullpath();
            // Same steps as the attachment grid above, applied to the evaluation photos and their
            // own helper.
            if (!StringUtils.isEmpty(pjPjpath)) {
                layoutPhotoPj.setVisibility(View.VISIBLE);
                photoSelectUtilsPj.photoList.remove(0);
                photoSelectUtilsPj.photoList.addAll(FileAPhotoUtils.initPhotoList(pjPjpath));
                photoSelectUtilsPj.handlerPhoto.sendEmptyMessage(0);
            }

            // Set on every non-null detail, even when the content is empty or null.
            commentContent.setText(detalBase.getPj_content());
        }
    }
}
