/*
 * Lets the user pick one scoring item (Jfx): a tap on the category field opens TreeListActivity
 * for a single-choice tree, the returned node id drives a server query for that category's items,
 * and a tap on a listed item returns it to the caller as the "result" extra with RESULT_OK. The
 * djkhitemid from the launching intent goes into both the tree request and the item query.
 * jfxTreeList is created once in initViews and shared with JfxAdapter, so the query callback
 * refills it in place and notifies the adapter instead of replacing the list. Cancel finishes with
 * no result set.
 */
package com.common.work.jcdj.djkh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.common.activity.MainActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.tree.TreeListActivity;
import com.common.common.wediget.tree.entity.TreeElment;
import com.common.common.wediget.tree.entity.TreeListParam;
import com.common.work.jcdj.djkh.adapter.JfxAdapter;
import com.common.work.jcdj.djkh.entity.Jfx;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JfxSelectActivity extends MainActivity implements View.OnClickListener {

    /**
     * 选择积分类别树的请求码，需唯一以便接收返回值处理
     */
    private static final int REQUEST_ACTIVITY_RESULT_FOR_JFXTREE = 10000;
    public static final int REQUEST_ACTIVITY_RESULT_FOR_JFX = 10001;

    private TextView ok;//确认按钮

    private TextView cancel;//取消按钮

    private TextView jflb;//积分类别

    private ListView listview;//积分项列表

    /**
     * Built in selectJflb and read again in onActivityResult for the request key; if it is null
     * there, as after recreation, the key "param" is used instead.
     */
    private TreeListParam tlParam = null;

    /**
     * Read from the launching intent's "djkhitemid" extra; if the extra is absent it stays null
     * and is put into both request maps as null.
     */
    private String djkhitemid;

    /**
     * The same list instance backs mJfxAdapter; it is only cleared and refilled, never reassigned,
     * so the adapter always sees the current items.
     */
    private List<Jfx> jfxTreeList = null;

    private JfxAdapter mJfxAdapter = null;

    private IHttpRequestPlusModel mHttpRequestPlusModel1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews so the findViewById lookups resolve against
        // activity_jfx_select.
        setContentView(R.layout.activity_jfx_select);
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            djkhitemid = intent.getStringExtra("djkhitemid");
        }
    }

    private void initViews() {
        jfxTreeList = new ArrayList<>();
        mJfxAdapter = new JfxAdapter(this, jfxTreeList);

        ok = (TextView) this.findViewById(R.id.ok);
        cancel = (TextView) this.findViewById(R.id.cancel);
        jflb = (TextView) this.findViewById(R.id.jflb);
        listview = (ListView) this.findViewById(R.id.listview);

        listview.setAdapter(mJfxAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is looked up by the row id l cast to int; the chosen Jfx goes back
                // under the "result" extra and the activity closes at once.
                if (jfxTreeList != null && jfxTreeList.get((int) l) != null) {
                    Jfx mJfx = jfxTreeList.get((int) l);
                    Intent intent = new Intent();
                    intent.putExtra("result", mJfx);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        jflb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on ok reach no case and do nothing here; an item is chosen by tapping the list.
        switch (view.getId()) {
            case R.id.jflb:
                selectJflb();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }


    /**
     * Builds the request for TreeListActivity: single selection, optional node "1", same-level
     * choice enabled, and the chosen node returned under key "param"; reqtype and djkhitemid are
     * passed as extra server parameters. The object is also kept in tlParam so onActivityResult
     * can read the key back.
     */
    private void selectJflb() {
        Intent intent = new Intent();
        tlParam = new TreeListParam();
        tlParam.setUserid(userID);
        tlParam.setId("");
        tlParam.setMulSel(false);
        tlParam.setOptionalNode("1");
        tlParam.setTitle(getString(R.string.jfx_sel));
        tlParam.setRequestKey("param");
        tlParam.setSameOptionalSelected(true);
        tlParam.setUrl("mobileDyflManager/default.do?method=qryDyfljfxTree");
        HashMap<String, String> params = new HashMap<>();
        params.put("reqtype", "djkh");
        params.put("djkhitemid", djkhitemid);
        tlParam.setParams(params);

        intent.putExtra("param", tlParam);
        // 切换Activity
        intent.setClass(this, TreeListActivity.class);
        startActivityForResult(intent, REQUEST_ACTIVITY_RESULT_FOR_JFXTREE);
    }

    // 接收积分类别树的选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to the tree request is handled; other request codes and
        // cancelled results go straight to super.
        if (data != null && resultCode == RESULT_OK
                && requestCode == REQUEST_ACTIVITY_RESULT_FOR_JFXTREE) {
            TreeElment te = (TreeElment) data.getSerializableExtra(
                    tlParam != null ? tlParam.getRequestKey() : "param");
            if (te != null) {
                // The node id is kept as the field's tag and its data shown as text even when the
                // id is empty.
                jflb.setTag(te.getId());
                jflb.setText(te.getData());
            }
            // The item query runs only for a non-empty id, so an empty id leaves the previous
            // category's items in the list.
            if (te != null && !StringUtils.isEmpty(te.getId())) {
                queryJfxList(te.getId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //查询积分类别下的积分项
    private void queryJfxList(String id) {
        Map map = new HashMap();
        map.put("userid", userID);
        map.put("sjid", id);
        map.put("djkhitemid", djkhitemid);
        map.put("reqtype", "djkh");
        // Asks for page 1 with a page size of 99; no further pages are requested.
        map.put("page_size", "99");
        map.put("page_goto", "1");

        mHttpRequestPlusModel1 = new HttpRequestPlusModel("mobileDyflManager/default.do?method=queryDyfljfxItemList",
                new OnListHttpFinishListener<Jfx>() {
                    @Override
                    public void onFinishSuccess(ResultCustomPlus<List<Jfx>> resultCustomPlus) {
                        // Replaces the previous category's items in place, keeping the list shared
                        // with the adapter.
                        jfxTreeList.clear();
                        jfxTreeList.addAll(resultCustomPlus.getData());
                        mJfxAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinishFailure(ResultCustom resultCustom) {
                        Utils.showToast(JfxSelectActivity.this, "查询积分项失败");
                    }
                }, Jfx.class);
        mHttpRequestPlusModel1.execute(map);
    }
}
