/*
 * Shows one points record, chosen by the guid and ywlx extras, and lets the user withdraw it while
 * its status is unreviewed. onCreate picks the RdzxApiClient URL set from the isDjkh extra, then
 * queries SHOWDJKHDETAIL. onShowDetail receives the loaded object, keeps it in data, fills each
 * label, and reveals the delete layout only for the unreviewed status. The delete button opens a
 * confirm dialog whose OK calls delete with MOBILEDRAFTSTATE. onDeleteSuccess then shows a toast
 * and closes the screen.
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
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.NpcStarDetailBean;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.view.GridImageView;

import java.util.HashMap;
import java.util.Map;

public class NPCStarPointsDetailActivity extends WorkMainOperateActivty {
    @BindView(R.id.npcstardetail_imagelist)
    GridImageView npcstardetailImagelist;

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
    @BindView(R.id.npcstardetail_shyj)
    ActionLabelTextView npcstardetailShyj;
    @BindView(R.id.npcstardetail_delete)
    TextView npcstardetailDelete;
    @BindView(R.id.npcstardetail_delete_layout)
    LinearLayout npcstardetailDeleteLayout;

    private Boolean isDraft = false;
    /**
     * These start empty but are overwritten in onCreate. getStringExtra returns null when an extra
     * is missing, so null can reach the query parameters.
     */
    private String guid = "";
    private String ywlx = "";

    /**
     * Set only in onShowDetail. The confirm dialog reads data.getGuid(), so details must have
     * loaded before the delete button is used.
     */
    private NpcStarDetailBean data;
    private Boolean isDjkh = false;
    /**
     * Its URL set is chosen in onCreate before any request. Both SHOWDJKHDETAIL and
     * MOBILEDRAFTSTATE are read after that choice.
     */
    private RdzxApiClient mRdzxApiClient = new RdzxApiClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.acitivity_npcstarpointsdetail);
        this.updateSuccessView();
        // 读取传入参数
        guid = getIntent().getStringExtra("guid");
        ywlx = getIntent().getStringExtra("ywlx");
        // 标记是否党建考核
        isDjkh = getIntent().getBooleanExtra("isDjkh", false);
        // Only when isDjkh is true does npcstardetailShyj become visible. Otherwise it keeps its
        // layout visibility, although onShowDetail still fills it.
        if (isDjkh) {
            npcstardetailShyj.setVisibility(View.VISIBLE);
            // The URL set must be chosen here, before query reads SHOWDJKHDETAIL a few lines
            // below.
            mRdzxApiClient.setDjkhUrl();
        } else {
            mRdzxApiClient.setRdzxUrl();
        }
        Map<String, String> param = new HashMap<>();
        param.put("guid", guid);
        param.put("ywlx",ywlx);
        // 设置标题
        title.setText("积分详情");
        query(mRdzxApiClient.SHOWDJKHDETAIL, param);
    }

    @Override
    public Class getOperateClass() {
        return NpcStarDetailBean.class;
    }

    @Override
    public void onShowDetail(Object o) {
        // The cast relies on the loaded object matching getOperateClass, which returns
        // NpcStarDetailBean.
        data = (NpcStarDetailBean) o;
        // 设置图片
        npcstardetailImagelist.setImageUrl(data.getFullpath());
        npcstardetailJfdw.setContennText(data.getDwmc());
        npcstardetailJflb.setContennText(data.getJflb());
        npcstardetailJfxm.setContennText(data.getMc());
        // fz is turned into text before it is set on the label.
        npcstardetailJffz.setContennText(String.valueOf(data.getFz()));
        npcstardetailShbz.setContennText(data.getShbz());
        npcstardetailBz.setContennText(data.getBz());
        npcstardetailShyj.setContennText(data.getShsm());
        // 未审核情况下删除按钮再显示出来
        if ("未审核".equalsIgnoreCase(data.getZt())) {
            npcstardetailDeleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {
        // Shows a "withdrawn" toast, then closes the screen, so the user returns to the previous
        // one.
        Toast.makeText(context,"撤回成功",Toast.LENGTH_LONG).show();
        finish();
    }

    @OnClick(R.id.npcstardetail_delete)
    public void onViewClicked() {
        // Only the two-argument onDialogOk acts. Cancel and the other callbacks are empty, so
        // dismissing the dialog leaves the record untouched.
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Map<String, String> map = new HashMap<>();
                map.put("guid", data.getGuid());
                delete(mRdzxApiClient.MOBILEDRAFTSTATE, map);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "删除", "确定要撤回次积分吗？", "确定", "取消").show();
    }
}
