/*
 * Shows a financing-demand form that works in two modes, chosen by the boolean "add" extra. In add
 * mode the fields stay editable and the commit button is shown. commit validates every field and
 * saves to addRzxq; on a successful result it broadcasts a refresh and closes. Otherwise the
 * fields are disabled and the button hidden. The record named by the "guid" extra is then loaded
 * from getRzxqDetail and shown by onShowDetail, which casts the reply to the type returned by
 * getOperateClass.
 */
package com.common.work.ygms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.dialog.DialogSingleSelect;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.domian.RzxqDetailBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RzxqAddActivity extends WorkMainOperateActivty implements View.OnClickListener {
    @BindView(R.id.frdz_tv)
    EditText frdwdz_tv;
    @BindView(R.id.frmc_tv)
    EditText frdwmc_tv;
    @BindView(R.id.rzje_tv)
    EditText rzje_tv;
    @BindView(R.id.rzxq_tv)
    TextView rzxq_tv;
    @BindView(R.id.dywjz_tv)
    EditText dywjz_tv;
    @BindView(R.id.lxr_tv)
    EditText lxr_tv;
    @BindView(R.id.lxdh_tv)
    EditText lxdh_tv;
    @BindView(R.id.commit_btn)
    Button commit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_rzxq_add);
        title.setText("融资需求");
        commit_btn.setBackgroundColor(themeColor);
        commit_btn.setOnClickListener(this);
        rzxq_tv.setOnClickListener(this);
        // A missing "add" extra defaults to false, so the screen opens read-only and loads a
        // record.
        boolean add = getIntent().getBooleanExtra("add", false);
        if (add) {
            commit_btn.setVisibility(View.VISIBLE);
            updateSuccessView();
        } else {
            commit_btn.setVisibility(View.GONE);
            setEnbleFalse();
        }
    }

    /**
     * Disables every input, then queries the detail for the "guid" extra. The reply reaches
     * onShowDetail as the class returned by getOperateClass.
     */
    private void setEnbleFalse() {
        frdwdz_tv.setEnabled(false);
        frdwmc_tv.setEnabled(false);
        rzje_tv.setEnabled(false);
        rzxq_tv.setEnabled(false);
        dywjz_tv.setEnabled(false);
        lxr_tv.setEnabled(false);
        lxdh_tv.setEnabled(false);
        String guid = getIntent().getStringExtra("guid");
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("guid", guid);
        query("mobileXxfb/rtjz/default.do?method=getRzxqDetail", params);
    }

    @Override
    public Class getOperateClass() {
        return RzxqDetailBean.class;
    }


    @Override
    public void onShowDetail(Object o) {
        RzxqDetailBean bean = (RzxqDetailBean) o;
        frdwdz_tv.setText(bean.getFrdwdz());
        frdwmc_tv.setText(bean.getFrdwmc());
        rzje_tv.setText(bean.getRzxqje());
        // Shows the display name rzxqfsmc, while commit sends the selected code under rzxqfs.
        rzxq_tv.setText(bean.getRzxqfsmc());
        dywjz_tv.setText(bean.getDywjz());
        lxr_tv.setText(bean.getLxr());
        lxdh_tv.setText(bean.getLxdh());
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Re-enabled whether or not the save succeeded. A failed result leaves the form open and
        // ready for another try.
        commit_btn.setEnabled(true);
        if (resultCustom.isResult()) {
            // On success, screens listening for "refreshRzxqFrrzxqList" are told to reload before
            // this one closes.
            sendBroadcast(new Intent("refreshRzxqFrrzxqList"));
            Utils.showToast(this, "提交成功");
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                commit();
                break;
            case R.id.rzxq_tv:
                rzxqSelect();
                break;
        }
    }

    /**
     * Builds selection items by pairing the display array with the value array at the same index,
     * for example csr[0] with csr1[0]. The loop runs over csr, so rzxq_lb_value needs at least as
     * many entries as rzxq_lb.
     */
    private void rzxqSelect() {
        String[] csr = context.getResources().getStringArray(R.array.rzxq_lb);
        String[] csr1 = context.getResources().getStringArray(R.array.rzxq_lb_value);
        List<Gb> list = new ArrayList<>();
        for (int i = 0; i < csr.length; i++) {
            Gb gb = new Gb();
            gb.setMc(csr[i]);
            gb.setDm(csr1[i]);
            list.add(gb);
        }
        DialogSingleSelect dialogSingleSelect = new DialogSingleSelect(this, rzxq_tv, "融资需求", list);
        dialogSingleSelect.show();
    }


    private void commit() {
        // Checks fields in a fixed order and stops at the first empty one with a toast, so only
        // one message shows per tap.
        if (StringUtils.isEmpty(frdwmc_tv.getText().toString())) {
            Utils.showToast(this, "请填写法人单位名称");
            return;
        }
        if (StringUtils.isEmpty(frdwdz_tv.getText().toString())) {
            Utils.showToast(this, "请填写法人单位地址");
            return;
        }
        if (StringUtils.isEmpty(rzje_tv.getText().toString())) {
            Utils.showToast(this, "请填写融资金额");
            return;
        }
        if (StringUtils.isEmpty(rzxq_tv.getText().toString())) {
            Utils.showToast(this, "请填写融资需求");
            return;
        }
        if (StringUtils.isEmpty(dywjz_tv.getText().toString())) {
            Utils.showToast(this, "请填写抵押物及价值");
            return;
        }
        if (StringUtils.isEmpty(lxr_tv.getText().toString())) {
            Utils.showToast(this, "请填写联系人");
            return;
        }
        if (StringUtils.isEmpty(lxdh_tv.getText().toString())) {
            Utils.showToast(this, "请填写联系电话");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(appContext));
        map.put("frdwmc", frdwmc_tv.getText().toString());
        map.put("frdwdz", frdwdz_tv.getText().toString());
        map.put("rzxqje", rzje_tv.getText().toString());
        map.put("dywjz", dywjz_tv.getText().toString());
        map.put("lxr", lxr_tv.getText().toString());
        map.put("lxdh", lxdh_tv.getText().toString());
        // The demand type is sent as the value read by getTagValue from rzxq_tv, not as its
        // displayed text.
        map.put("rzxqfs", getTagValue(rzxq_tv));
        // Disabled before saving to stop repeat submits until onSaveSuccess turns it back on.
        commit_btn.setEnabled(false);
        save("mobileXxfb/rtjz/default.do?method=addRzxq", map);
    }

}
