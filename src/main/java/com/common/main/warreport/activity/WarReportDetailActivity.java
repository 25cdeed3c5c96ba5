/*
 * Shows one war report in read-only form inside the submit layout. The activity reads a
 * WarReportData from the "data" extra and fills in the text, the photo grid, the category labels,
 * the creator name and the avatar. It then disables the input, hides the commit layout and shows
 * the praise list and team data. Two requests keyed by the report's guid follow: one loads the
 * list of people who praised the report into a RecyclerView, and one adds a view count. The order
 * in onCreate matters. Views are bound after the content view is set, photoSelectUtils needs the
 * bound grid, and both requests read mData, which initMyView sets.
 */
package com.common.main.warreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.wediget.MyGridView;
import com.common.main.warreport.adapter.WarReportPraiseAdapter;
import com.common.main.warreport.beans.PraiseData;
import com.common.main.warreport.beans.WarReportData;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.MyTimePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 战报-详情
 *
 *
 */

public class WarReportDetailActivity extends WorkMainOperateActivty {
    @BindView(R.id.warreport_detail_photo)
    RoundCornerImageView warreportDetailPhoto;
    @BindView(R.id.warreport_detail_rylb)
    TextView warreportDetailRylb;
    @BindView(R.id.warreport_detail_gzfx)
    TextView warreportDetailGzfx;
    @BindView(R.id.warreport_detail_creator)
    TextView warreportDetailCreator;
    @BindView(R.id.warreport_detail_teamdatalayout)
    LinearLayout warreportDetailTeamdatalayout;
    @BindView(R.id.warreport_commit_reportcontent)
    EditText warreportCommitReportcontent;
    @BindView(R.id.warreport_commit_reportpic)
    MyGridView warreportCommitReportpic;
    /**
     * Drives the photo grid warreportCommitReportpic. It is built in onCreate and its receiver is
     * unregistered in onDestroy.
     */
    private PhotoSelectUtilsLy photoSelectUtils;
    private TextView newSlectTimeView;
    private String selectDate;
    private OperatePresenter presenter;
    @BindView(R.id.warreport_commit_commit)
    TextView warreportCommitCommit;
    @BindView(R.id.warreport_commit_commitlayout)
    RelativeLayout warreportCommitCommitlayout;
    @BindView(R.id.warreport_detail_praiselist)
    RecyclerView warreportDetailPraiselist;
    /**
     * Starts as an empty list and is replaced by the server list when the praise query succeeds.
     */
    private List<PraiseData> mPraiseData;
    private WarReportPraiseAdapter mWarReportPraiseAdapter;
    private MyTimePickerView timePicker;
    /**
     * The report passed in through the intent. searchPraiseList and addViews both read its guid.
     */
    private WarReportData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_warreport_submit);
        updateSuccessView();
        // Binding has to follow setMyContentView, because views are looked up in the window's view
        // hierarchy.
        ButterKnife.bind(this);
        presenter = new OperatePresenter<RedPropertyEventBean>(this, RedPropertyEventBean.class);
        // Created after binding, because it takes the bound grid view.
        photoSelectUtils = new PhotoSelectUtilsLy(this, this, null, warreportCommitReportpic, true, null);
        title.setText("动态详情");
        initMyView();
        // Runs after initMyView, which is where mData is assigned.
        addViews();
    }


    private void initMyView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The key "data" must match the key the caller used when it put the report into the intent
        // extras.
        mData = (WarReportData) bundle.get("data");
        if (mData != null) {
            photoSelectUtils.photoList.get(0);
            // Removes the first entry of the photo list, then appends the photos built from the
            // report's full path.
            photoSelectUtils.photoList.remove(0);
            photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(mData.getFullpath()));
            // Signals photoSelectUtils' handler with message 0 after its photo list changed.
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            warreportCommitReportcontent.setText(mData.getDynamic());
            warreportDetailRylb.setText(mData.getRyfl_name());
            warreportDetailGzfx.setText(mData.getGzfx_name());

        }
        // Editing is disabled and the commit area is hidden, so this screen only displays the
        // report.
        warreportCommitReportcontent.setEnabled(false);
        warreportCommitCommitlayout.setVisibility(View.GONE);
        warreportDetailPraiselist.setVisibility(View.VISIBLE);
        warreportDetailTeamdatalayout.setVisibility(View.VISIBLE);
        mPraiseData = new ArrayList<>();
        warreportDetailPraiselist.setLayoutManager(new LinearLayoutManager(context));
        // DiskCacheStrategy.NONE skips Glide's disk cache for the avatar. photo_error is shown
        // both while the image loads and if loading fails.
        Glide
                .with(context)
                .load(mData.getPhotourl())
                .placeholder(R.drawable.photo_error)
                .error(R.drawable.photo_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(warreportDetailPhoto);
        warreportDetailCreator.setText(mData.getOpername());
        searchPraiseList();

    }


    /**
     * The operate callbacks below do nothing and getOperateClass returns null, because this screen
     * never saves or deletes.
     */
    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object o) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }


    //查询点赞人列表
    private void searchPraiseList() {
        // Each success builds a new adapter over the returned list. A failure leaves the
        // RecyclerView without an adapter, so no praise rows appear.
        HttpPresenter townSearch = new HttpPresenter<PraiseData>().initQueryListPresenTer("mobileLfzb/default.do?method=qryPraiseList",
                PraiseData.class, new HttpPresenter.HttpQueryListCallBackListener<PraiseData>() {

                    @Override
                    public void onSuccess(List<PraiseData> dataList) {
                        mPraiseData = dataList;
                        mWarReportPraiseAdapter = new WarReportPraiseAdapter(context, mPraiseData);
                        warreportDetailPraiselist.setAdapter(mWarReportPraiseAdapter);
                    }

                    @Override
                    public void onFail(ResultCustom resultCustom) {

                    }
                });
        Map<String, String> par = new HashMap<>();
        // The server selects the praise list by the report's guid, sent as lfzbid.
        par.put("lfzbid", mData.getGuid());

        townSearch.execute(par);
    }

    //添加浏览量
    private void addViews() {
        // Increments the view count for this report. On success it only logs, and a failure is
        // ignored.
        HttpPresenter fabulousPresenter = new HttpPresenter().initModifyPresenTer("mobileLfzb/default.do?method=addSlejViews",
                new HttpPresenter.HttpModifyCallBackListener() {
                    @Override
                    public void onSuccess(ResultCustom resultCustom) {
                        System.out.println("添加浏览量成功");
                    }

                    @Override
                    public void onFail(ResultCustom resultCustom) {

                    }
                });
        Map<String, Object> paramsmap = new HashMap<>();

        // Uses the same lfzbid key as the praise query.
        paramsmap.put("lfzbid", mData.getGuid());

        fabulousPresenter.execute(paramsmap);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the receiver held by photoSelectUtils.
        photoSelectUtils.unregisterReceiver();
    }
}
