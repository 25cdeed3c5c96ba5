/*
 * Builds one member score entry. The user picks a score item through JfxSelectActivity, then one
 * or more members through TreeListActivity filtered by that item, and saving returns a new Dyjf
 * under the res extra. Each TextView shows names while its tag holds the matching ids, and the
 * save and member-picker paths read the tags, not the text. listTe carries the selected tree nodes
 * between the member picker, the saved entry and an entry passed in for editing.
 */
package com.common.work.jcdj.djkh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.common.common.activity.MainContentActivity;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.tree.TreeListActivity;
import com.common.common.wediget.tree.entity.TreeElment;
import com.common.common.wediget.tree.entity.TreeListParam;
import com.common.work.jcdj.djkh.entity.Dyjf;
import com.common.work.jcdj.djkh.entity.Jfx;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DyjfAddActivity extends MainContentActivity implements OnClickListener {
	private TextView jfx, jfdy;
	private Button saveBtn;
	private List<TreeElment> listTe = null;
	private Dyjf mDyjf;
	/**
	 * The score item request uses JfxSelectActivity.REQUEST_ACTIVITY_RESULT_FOR_JFX, so the two
	 * codes must stay distinct.
	 */
	public static final int REQUEST_ACTIVITY_RESULT_FOR_DY = 10002;
	private String djkhitemid;
	private TreeListParam tlParam = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_dyjf_add);
		title.setText("党员积分");
		// initMyView has to run before initData, which writes the incoming entry's names and ids
		// into those views.
		initMyView();
		initData();
		updateSuccessView();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			mDyjf = (Dyjf) intent.getSerializableExtra("item");
			djkhitemid = intent.getStringExtra("djkhitemid");
			if (mDyjf != null) {
				jfx.setText(mDyjf.getJfx());
				jfx.setTag(mDyjf.getJfxid());
				jfdy.setText(mDyjf.getJfdy());
				jfdy.setTag(mDyjf.getJfdyid());
				listTe = mDyjf.getTreeElments();
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initMyView() {
		jfx = (TextView) findViewById(R.id.jfx);
		jfx.setOnClickListener(this);
		jfdy = (TextView) findViewById(R.id.jfdy);
		jfdy.setOnClickListener(this);
		saveBtn = (Button) findViewById(R.id.dj_save_btn);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dj_save_btn:
			responseResult();
			break;
		case R.id.jfx:
			selectJfx();
			break;
		case R.id.jfdy:
			selectJfdy();
			break;
		}
	}

	/**
	 * 保存积分信息，并返回到前一个界面
	 */
	private void responseResult() {
		// Both ids are required. An empty or missing tag stops the save with a toast and keeps the
		// screen open.
		String temp = jfx.getTag() == null ? "" : jfx.getTag().toString();
		if (StringUtils.isEmpty(temp)) {
			Utils.showToast(this, "请选择积分项");
			return;
		}
		temp = jfdy.getTag() == null ? "" : jfdy.getTag().toString();
		if (StringUtils.isEmpty(temp)) {
			Utils.showToast(this, "请选择党员");
			return;
		}
		Intent intent = new Intent();
		// A fresh Dyjf is returned rather than the one passed in, so only these five values reach
		// the caller.
		Dyjf mDyjf = new Dyjf();
		mDyjf.setJfx(jfx.getText().toString());
		mDyjf.setJfxid(jfx.getTag().toString());
		mDyjf.setJfdy(jfdy.getText().toString());
		mDyjf.setJfdyid(jfdy.getTag().toString());
		mDyjf.setTreeElments(listTe);
		intent.putExtra("res", mDyjf);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 选择党员
	 */
	private void selectJfdy() {
		String jfxId = null;
		if (jfx.getTag() != null) {
			jfxId = jfx.getTag().toString();
		}
		// Members are loaded per score item, so opening the member picker is refused until a score
		// item id is set.
		if (StringUtils.isEmpty(jfxId)) {
			Utils.showToast(this, getString(R.string.ple_sel_jfx));
			return;
		}

		Intent intent = new Intent();
		tlParam = new TreeListParam();
		tlParam.setUserid(userID);
		tlParam.setId("");
		tlParam.setMulSel(true);
		tlParam.setOptionalNode(null);
		tlParam.setTitle(getString(R.string.sel_dy));
        tlParam.setRequestKey("param");
		tlParam.setSameOptionalSelected(true);
		tlParam.setUrl("mobileDyflManager/default.do?method=getDyTree");
		tlParam.setSelectedTreeElments(listTe);
		tlParam.setFilterNodeType("dy");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dyjfxitemid", jfxId);
		tlParam.setParams(params);
		intent.putExtra("param", tlParam);
		intent.setClass(this, TreeListActivity.class);
		startActivityForResult(intent, REQUEST_ACTIVITY_RESULT_FOR_DY);
	}

	/**
	 * 选择积分项
	 */
	private void selectJfx() {
		Intent intent = new Intent();
		intent.setClass(this, JfxSelectActivity.class);
		intent.putExtra("djkhitemid", djkhitemid);
		startActivityForResult(intent, JfxSelectActivity.REQUEST_ACTIVITY_RESULT_FOR_JFX);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results skip straight to the superclass.
		if (data != null && resultCode == Activity.RESULT_OK) {
			if (requestCode == JfxSelectActivity.REQUEST_ACTIVITY_RESULT_FOR_JFX) {
				if (data != null) {
					Jfx jfxItem = (Jfx) data.getSerializableExtra("result");
					jfx.setText(jfxItem.getMc());
					jfx.setTag(jfxItem.getGuid());
					// A new score item invalidates the chosen members. The node list is cleared in
					// place and both the member tag and text are blanked, which forces a fresh
					// pick.
					if (listTe != null) {
						listTe.clear();
					}
					jfdy.setTag("");
					jfdy.setText("");
				}
			} else if (requestCode == REQUEST_ACTIVITY_RESULT_FOR_DY) {
				// Reads the list under the key set as tlParam's request key, falling back to param
				// when tlParam is null.
				List<TreeElment> resList = (List<TreeElment>) data.getSerializableExtra(
						tlParam != null ? tlParam.getRequestKey() : "param");
				// 判断用户选择的节点是否含有党员节点,如果没有则返回.
				if (resList == null || !checkIsHaveDyNodes(resList)) {

					// Returning here skips super.onActivityResult and leaves the previous
					// selection intact.
					return;
				}

				// An existing list is refilled in place, so any other holder of the same list
				// object sees the new selection.
				if (listTe != null) {
					listTe.clear();
					listTe.addAll(resList);
				} else {
					listTe = resList;
				}
				List<TreeElment> dyTes = filterDyTreeElments(listTe);
				StringBuffer sbData = new StringBuffer();
				StringBuffer sbId = new StringBuffer();
				for (TreeElment te : dyTes) {
					sbData.append(te.getData()).append(",");
					sbId.append(te.getId()).append(",");
				}
				// Each id and name is followed by a comma, and the last character is cut off, so
				// A,B, becomes A,B. The earlier check guarantees at least one dy node, so the
				// buffers are never empty here.
				jfdy.setTag(sbId.toString().substring(0, sbId.toString().length() - 1));
				jfdy.setText(sbData.toString().substring(0, sbData.toString().length() - 1));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 过滤只含党员节点的数据
	 * @param listTe
	 * @return
	 */
	private List<TreeElment> filterDyTreeElments(List<TreeElment> listTe) {
		List<TreeElment> resultTe = new ArrayList<TreeElment>();
		for (TreeElment te : listTe) {
			// Keeps the original order and drops every node whose type is not exactly dy.
			if ("dy".equals(te.getNodetype())) {
				resultTe.add(te);
			}
		}
		return resultTe;
	}

	/**
	 * 判断选择节点 是否存在党员节点.
	 * 
	 * @param treeElments
	 */
	private boolean checkIsHaveDyNodes(List<TreeElment> treeElments) {

		// Stops at the first node of type dy; an empty list returns false.
		for (TreeElment elment : treeElments) {
			if ("dy".equals(elment.getNodetype())) {
				return true;
			}
		}
		return false;
	}
}
