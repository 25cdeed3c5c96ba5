/*
 * A form screen whose mode comes from the "flag" Intent extra. In "add" mode the person and
 * approval rows are hidden and only the commit button shows. In every other mode a Baodaobean from
 * the "dataobj" extra fills the form: "detail" shows no buttons, "edit" shows commit, and any
 * other value shows cancel. The community and sub-area pickers launch SearchListActivity and store
 * each result as the view's text plus an id in its tag. Commit in add mode posts a new record to
 * saveZxbd. Edit posts to modifyZxbd with approvalstate "1", and cancel posts to the same endpoint
 * with approvalstate "4". onSaveSuccess toasts the server message and closes the screen only on
 * success.
 */
package com.common.main.doubleregister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.bean.Baodaobean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.ui.SearchListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * title, context, save, selectDanXuanByUrl and getTagValue are not declared here; they come from
 * the WorkMainOperateActivty superclass chain.
 */
public class BaodaoAddActivity extends WorkMainOperateActivty implements View.OnClickListener {

    @BindView(R.id.ll_person_name)
    LinearLayout llpersonname;
    @BindView(R.id.ll_person_dw)
    LinearLayout llpersondw;
    @BindView(R.id.ll_person_tel)
    LinearLayout llpersontel;

    @BindView(R.id.person_name_tv)
    TextView personName;
    @BindView(R.id.person_dw_tv)
    TextView personDw;
    @BindView(R.id.person_tel_tv)
    TextView personTel;

    @BindView(R.id.baodao_shequ)
    TextView bdshequ;

    @BindView(R.id.baodao_lingyu)
    TextView bdlingyu;

    @BindView(R.id.baodao_status_tv)
    TextView baodaostatus;
    @BindView(R.id.shenpi_yijian_tv)
    TextView shenpiyijian;

    @BindView(R.id.ll_shenpi_status)
    LinearLayout llshenpistatus;
    @BindView(R.id.ll_shenpi_yijian)
    LinearLayout llshenpiyijian;

    @BindView(R.id.baodao_add_commit_btn)
    Button commitBtn;
    @BindView(R.id.baodao_cancel_commit_btn)
    Button cancelBtn;
    @BindView(R.id.baodao_xiaoqu)
    TextView baodaoXiaoqu;
    @BindView(R.id.baodao_louhao)
    EditText baodaoLouhao;

    /**
     * Set from the Intent in initAllView. It is null when the extra is absent, which takes the
     * non-add branch.
     */
    String flag;
    /**
     * Stays null in add mode. cancelBaodao dereferences it, and that method is only reached in
     * non-add modes: the cancel button is hidden in add mode, and commit there calls commit()
     * instead.
     */
    Baodaobean person = null;

    /**
     * These codes tell the two SearchListActivity launches apart when their results arrive in
     * onActivityResult.
     */
    public static final int REQUESTCODE_BDSQ = 1009;
    public static final int REQUESTCODE_BDXQ = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initAllView touches any of the bound views.
        setMyContentView(R.layout.activity_baodao_add);
        title.setText("在线报到");
        updateSuccessView();
        initAllView();
        initData();
    }

    private void initAllView() {
        bdshequ.setOnClickListener(this);
        bdlingyu.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        baodaoXiaoqu.setOnClickListener(this);

        flag = getIntent().getStringExtra("flag");

        if (flag != null && "add".equals(flag)) {
            llpersonname.setVisibility(View.GONE);
            llpersondw.setVisibility(View.GONE);
            llpersontel.setVisibility(View.GONE);
            llshenpistatus.setVisibility(View.GONE);
            llshenpiyijian.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            commitBtn.setVisibility(View.VISIBLE);
        } else {

            llpersonname.setVisibility(View.VISIBLE);
            llpersondw.setVisibility(View.VISIBLE);
            llpersontel.setVisibility(View.VISIBLE);
            llshenpistatus.setVisibility(View.VISIBLE);
            llshenpiyijian.setVisibility(View.VISIBLE);

            // Every mode except "add", including a missing flag, requires "dataobj" to hold a
            // Baodaobean, because the lines below read it without a null check.
            person = (Baodaobean) getIntent().getSerializableExtra("dataobj");

            personName.setText(person.getOpername());
            personDw.setText(person.getSzdw());
            personTel.setText(person.getTelnumber());
            // Each picker view keeps a display name in its text and an id in its tag. commit and
            // cancelBaodao send both, so they must be set together.
            bdlingyu.setTag(person.getOperexpertiseid());
            bdlingyu.setText(person.getOperexpertisename());
            bdshequ.setText(person.getSqdzzname());
            bdshequ.setTag(person.getSqdzzid());
            baodaostatus.setText(person.getApprovalstatename());
            shenpiyijian.setText(person.getApprovalcomments());
            baodaoXiaoqu.setText(person.getXqwgdzzname());
            baodaoXiaoqu.setTag(person.getXqwgdzzid());
            baodaoLouhao.setText(person.getBuildingno());

            // Example: flag "edit" shows the form with only commit visible, so a save goes through
            // onClick to cancelBaodao(true). An unrecognised flag such as "cancel" shows only the
            // cancel button.
            if (flag != null && "detail".equals(flag)) {
                cancelBtn.setVisibility(View.GONE);
                commitBtn.setVisibility(View.GONE);
            } else if (flag != null && "edit".equals(flag)) {
                cancelBtn.setVisibility(View.GONE);
                commitBtn.setVisibility(View.VISIBLE);
            } else {
                cancelBtn.setVisibility(View.VISIBLE);
                commitBtn.setVisibility(View.GONE);
            }

        }
    }

    private void initData() {
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object dto) {

    }

    /**
     * Both outcomes show the server message. Only a successful result finishes the activity, so
     * after a failure the user stays on the filled form and can retry.
     */
    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.baodao_shequ:
                // Opens the single-select community list. The id and name come back as "resultid"
                // and "resultname" under REQUESTCODE_BDSQ.
                Intent intent = new Intent(context, SearchListActivity.class);
                intent.putExtra("key", "sqdzz");
                intent.putExtra("isSingle", true);//是否单选
                intent.putExtra("values", "");
                startActivityForResult(intent, REQUESTCODE_BDSQ);
                break;
            case R.id.baodao_xiaoqu:
                // The sub-area list is requested by parentid, so it needs a community id. The tag
                // is null before any community is chosen in add mode, and it is empty if the
                // loaded record had none.
                if (bdshequ.getTag() == null || StringUtils.isEmpty(bdshequ.getTag().toString())) {
                    Toast.makeText(context, "请先选负责社区!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(context, SearchListActivity.class);
                intent1.putExtra("parentid", bdshequ.getTag().toString());

                startActivityForResult(intent1, REQUESTCODE_BDXQ);
                break;
            case R.id.baodao_lingyu:
                // Expertise is chosen through the inherited single-select helper. getTagValue
                // later reads the chosen id back from this view.
                selectDanXuanByUrl(bdlingyu, "擅长领域", "demand_category");
                break;
            case R.id.baodao_cancel_commit_btn:
                // Cancel sends only the guid and a new approvalstate, leaving the other fields
                // untouched.
                cancelBaodao(false);
                break;
            case R.id.baodao_add_commit_btn:
                // Checks test displayed text, not tags; the pickers and the edit form set each tag
                // together with its text.
                String bdsq = bdshequ.getText().toString();
                if (StringUtils.isEmpty(bdsq)) {
                    Toast.makeText(this, "请选择报到社区", Toast.LENGTH_LONG).show();
                    return;
                }
                String xqbax = baodaoXiaoqu.getText().toString();
                if (StringUtils.isEmpty(xqbax)) {
                    Toast.makeText(this, "请选择居民小区", Toast.LENGTH_LONG).show();
                    return;
                }

                String dd = bdlingyu.getText().toString();

                if (StringUtils.isEmpty(dd)) {
                    Toast.makeText(this, "请选择擅长领域", Toast.LENGTH_LONG).show();
                    return;
                }
                String cc = baodaoLouhao.getText().toString();
                if (StringUtils.isEmpty(cc)) {
                    Toast.makeText(this, "请输入楼栋单元号", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only "add" creates a new record. The commit button is visible otherwise only in
                // "edit" mode, which resubmits the existing record through cancelBaodao(true).
                if (flag != null && "add".equals(flag)) {
                    commit();
                } else {
                    cancelBaodao(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The user id and name come from CommentUtils. The community and sub-area ids come from the
     * view tags, so those tags must be non-null here; toString would otherwise throw.
     */
    private void commit() {
        Map<String, String> param = new HashMap<>();
        param.put("operid", CommentUtils.getUserid(this));
        param.put("opername", CommentUtils.getUserName(this));
        param.put("sqdzzid",bdshequ.getTag().toString());
        param.put("sqdzzname", bdshequ.getText().toString());
        param.put("xqwgdzzid", baodaoXiaoqu.getTag().toString());
        param.put("xqwgdzzname", baodaoXiaoqu.getText().toString());
        param.put("buildingno", baodaoLouhao.getText().toString());
        param.put("operexpertiseid", getTagValue(bdlingyu));
        param.put("operexpertisename", bdlingyu.getText().toString());

        // The request goes through the inherited save with a relative path. onSaveSuccess is the
        // override here that reacts to a ResultCustom reply.
        save("mobileZxbd/default.do?method=saveZxbd", param);
    }

    /**
     * isedit chooses between resubmitting every form field with approvalstate "1" and cancelling
     * with approvalstate "4". Both branches modify the record identified by person's guid.
     */
    private void cancelBaodao(boolean isedit) {
        Map<String, String> param = new HashMap<>();
        param.put("guid", person.getGuid());
        if (isedit) {
            param.put("sqdzzid", bdshequ.getTag().toString());
            param.put("sqdzzname", bdshequ.getText().toString());
            param.put("xqwgdzzid", baodaoXiaoqu.getTag().toString());
            param.put("xqwgdzzname", baodaoXiaoqu.getText().toString());
            param.put("buildingno", baodaoLouhao.getText().toString());
            param.put("operexpertiseid", getTagValue(bdlingyu));
            param.put("operexpertisename", bdlingyu.getText().toString());
            param.put("approvalstate", "1");
        } else {
            param.put("approvalstate", "4");
        }

        save("mobileZxbd/default.do?method=modifyZxbd", param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent returns early, so the null checks inside
        // each case always pass.
        if (data == null || resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUESTCODE_BDSQ:

                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    bdshequ.setText(resultname);
                    bdshequ.setTag(resultid);
                    // Changing the community clears the sub-area text and tag, because sub-areas
                    // are listed per parent community id. The cleared text makes commit validation
                    // require a fresh sub-area choice.
                    baodaoXiaoqu.setText("");
                    baodaoXiaoqu.setTag("");
                }

                break;
            case REQUESTCODE_BDXQ:

                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    baodaoXiaoqu.setText(resultname);
                    baodaoXiaoqu.setTag(resultid);
                }

                break;
        }
    }
}
