/*
 * Shows one points or star report as read-only and lets the user withdraw it while it is still
 * unreviewed. onCreate chooses the title and layout mode from pdlbAttr and requests the record.
 * The loaded record arrives in onShowDetail, which fills the rows and decides whether the withdraw
 * row appears. Withdrawal goes through a confirmation dialog and a delete request, after which
 * onDeleteSuccess closes the screen.
 */
package com.common.main.peoplescongressstar.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.main.peoplescongressstar.appclient.DbxjApiClient;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.StartLevelIntegralBean;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.view.GridImageView;

import java.util.HashMap;
import java.util.Map;

public class StralLevelDetailActivity extends WorkMainOperateActivty {


    @BindView(R.id.npcstardetail_jfdw)
    ActionLabelTextView npcstardetailJfdw;
    @BindView(R.id.npcstardetail_jflb)
    ActionLabelTextView npcstardetailJflb;
    @BindView(R.id.npcstardetail_jfxm)
    ActionLabelTextView npcstardetailJfxm;
    @BindView(R.id.npcstardetail_jffz)
    ActionLabelTextView npcstardetailJffz;
    @BindView(R.id.npcstardetail_shbz)
    ActionLabelTextView npcstardetailShbz;
    @BindView(R.id.npcstardetail_bz)
    ActionLabelTextView npcstardetailBz;
    @BindView(R.id.npcstardetail_imagelist)
    GridImageView npcstardetailImagelist;
    @BindView(R.id.npcstardetail_delete)
    TextView npcstardetailDelete;
    @BindView(R.id.npcstardetail_delete_layout)
    LinearLayout npcstardetailDeleteLayout;

    /**
     * Holds the loaded record; the withdraw dialog reads its guid, and the withdraw row becomes
     * visible only after this is set.
     */
    private StartLevelIntegralBean data;

    private String guid = "";

    private RdzxApiClient mRdzxApiClient = new RdzxApiClient();

    private String pdlbAttr = "1";
    /**
     * Chooses which detail endpoint onCreate queries.
     */
    private Boolean isRanking=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.acitivity_npcstarpointsdetail);
        // The screen is shown at once, and the fields stay empty until the detail arrives.
        updateSuccessView();
        guid = getIntent().getStringExtra("guid");
        // equalsIgnoreCase is called on this value below with no null check, so the launching
        // intent has to carry pdlbAttr; the extra replaces the "1" default.
        pdlbAttr=getIntent().getStringExtra("pdlbAttr");
        isRanking=getIntent().getBooleanExtra("isRanking",false);

        Map<String, String> param = new HashMap<>();
        param.put("guid", guid);
        param.put("pdlb_attr",pdlbAttr);

        //类别属性不是1或2时，去掉积分类别并改为评级
        if (pdlbAttr.equalsIgnoreCase("1")||pdlbAttr.equalsIgnoreCase("2")) {
            title.setText("积分详情");
        }else {
            // Unlike the submit screen, which checks only for "3", any value other than "1" or "2"
            // selects the star layout here.
            title.setText("奖星详情");
            npcstardetailJflb.setVisibility(View.GONE);

            npcstardetailJffz.toRating();
        }
        npcstardetailJfdw.setLabel("上报人");

        // Ranking entries come from GETPDDETAIL and others from SHOWPDSHDETAIL; both requests send
        // guid and pdlb_attr.
        query(isRanking ? DbxjApiClient.GETPDDETAIL:DbxjApiClient.SHOWPDSHDETAIL, param);
    }

    @Override
    public Class getOperateClass() {
        return StartLevelIntegralBean.class;
    }

    @Override
    public void onShowDetail(Object o) {
        data = (StartLevelIntegralBean) o;

        npcstardetailImagelist.setImageUrl(data.getFullpath());
        // The reporter row shows the reporter name sbrxm, while the submit screen shows dwmc for a
        // loaded record.
        npcstardetailJfdw.setContennText(data.getSbrxm());
        npcstardetailJflb.setContennText(data.getPdlb_name());
        npcstardetailJfxm.setContennText(data.getPdx_name());
        npcstardetailJffz.setContennText(String.valueOf(data.getPdz()));
        npcstardetailShbz.setContennText(data.getShbz());
        npcstardetailBz.setContennText(data.getBz());

        // Withdrawal is offered only when the status text equals the unreviewed state; for any
        // other status the row keeps the visibility set by the layout.
        if("未审核".equalsIgnoreCase(data.getZt())){
            npcstardetailDeleteLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }
    @Override
    public void onDeleteSuccess() {
        Toast.makeText(context, "撤回成功", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Confirms, then withdraws the record through WITHDRAWPDSH using only its guid; unlike the
     * draft delete on the submit screen, no user id is sent.
     */
    @OnClick(R.id.npcstardetail_delete)
    public void onViewClicked() {
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Map<String, String> map = new HashMap<>();
                map.put("guid", data.getGuid());
                delete(DbxjApiClient.WITHDRAWPDSH, map);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {
            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "删除", "确定要撤回次积分吗？", "确定", "取消")
                .show();
    }
}
