/*
 * Android screen for creating, viewing, auditing, recalling and deleting a report record whose
 * mode comes from the intent's "title" extra. An existing record is fetched with query(). It
 * arrives in onShowDetail, fills the fields in showDeatil, and shjgVisible then decides which
 * buttons stay usable by mode and status code. Picker dialogs put a display text and a code tag on
 * each TextView, and onClickCustom clears or fills the dependent fields. Saving and submitting
 * both validate the tags, then upload photos through PhotoSelectUtils, whose finish callback reads
 * cgOrSubmit to send either the draft or the report. Successful requests broadcast
 * XczxApiClient.LIST_BR and close the screen.
 */
package com.common.work.jcdj.xczx;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.TimeUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.apiclient.XczxApiClient;
import com.common.work.jcdj.xczx.entity.JfDetail;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 积分上报
 */
public class JfsbActivity extends WorkMainOperateActivty implements
		View.OnClickListener, OnClickCustomListener,onClickPhotoAddListener{

	private LinearLayout shjgLl;// 审核结果布局
	private Button btnWithdraw; // 召回按钮
	private Button commitBtn;// 提交按钮
	private Button saveBtn; // 保存按钮
	private Button deleteBtn;// 删除按钮
	private TextView jflbTv;// 积分类别TextView
	private TextView jfdxTv;// 积分对象TextView
	private TextView gjsqTv;
	private TextView slcjTv;
	private TextView cjzwTv;
	private EditText phoneTv;// 手机
	private TextView jfxmTv;// 积分项目TextView
	private TextView jfzTv;// 积分值TextView
	private TextView shjgTv; // 审核结果TextView
	private EditText bzTv;// 备注TextView
	private EditText shyjTv;// 审核意见TextView
	private LinearLayout shyjLl;
	private OperatePresenter mPresenter;// presenter
	private RefreshListBroadCastReceiver refreshListBr;
	/**
	 * Owns the photo grid's list, where getUrl collects only type-0 entries and a type-1 entry is
	 * kept last; the receiver and showDeatil both edit this list.
	 */
	PhotoSelectUtils  photoSelectUtils;

	/**
	 * Set to XczxApiClient.isNotBak in initAllView and sent unchanged as the isbak parameter by
	 * commit and saveCg.
	 */
	private String isBak;
	private MyGridView imgLl;// 图片
	/**
	 * Null for a new report; onShowDetail stores the loaded record here, which switches
	 * saveToLocal from inserting a row to updating one.
	 */
	private JfDetail localBean;
	/**
	 * Value of the "title" extra; setAllVisible and shjgVisible compare it with the mode strings,
	 * and any unmatched value, null included, is treated as a new report.
	 */
	private String type;

	/**
	 * Read from the "lrr" extra at the top of setAllVisible, before any branch calls searchData,
	 * which sends it.
	 */
	private String lrr;
	/**
	 * Chooses what the upload-finished callback sends: "cg" calls saveCg, anything else calls
	 * commit, so it must be set before uploadImage starts.
	 */
	private String cgOrSubmit = "cg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initAllView, otherwise its findViewById calls would return
		// null.
		setMyContentView(R.layout.activity_jfsb);
		type = getIntent().getStringExtra("title");
		title.setText("积分上报");
		initAllView();

	}

	private void initAllView() {
		isBak = XczxApiClient.isNotBak;
		jflbTv = (TextView) findViewById(R.id.jflb_tv);
		jflbTv.setOnClickListener(this);
		jfdxTv = (TextView) findViewById(R.id.jfdx_tv);
		jfdxTv.setOnClickListener(this);
		gjsqTv = (TextView) findViewById(R.id.gjsq_tv);
		slcjTv = (TextView) findViewById(R.id.slcj_tv);
		cjzwTv = (TextView) findViewById(R.id.cjzw_tv);
		phoneTv = (EditText) findViewById(R.id.phone_tv);
		jfxmTv = (TextView) findViewById(R.id.jfxm_tv);
		jfxmTv.setOnClickListener(this);
		jfzTv = (TextView) findViewById(R.id.jfz_tv);
		bzTv = (EditText) findViewById(R.id.bz_tv);

		shyjTv = (EditText) findViewById(R.id.shyj_tv);
		shjgTv = (TextView) findViewById(R.id.shjg_tv);
		shjgLl = (LinearLayout) findViewById(R.id.shjg_ll);
		shyjLl = (LinearLayout) findViewById(R.id.shyj_ll);
		saveBtn = (Button) findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(this);
		commitBtn = (Button) findViewById(R.id.commit_btn);
		commitBtn.setOnClickListener(this);
		btnWithdraw = (Button) findViewById(R.id.dj_withdraw_btn);
		btnWithdraw.setOnClickListener(this);
		deleteBtn = (Button) findViewById(R.id.delete_btn);
		deleteBtn.setOnClickListener(this);
		imgLl = (MyGridView) findViewById(R.id.imgLl);
		// The listener created here is what finally sends the draft or the report once uploadImage
		// finishes.
		photoSelectUtils=new PhotoSelectUtils(this,this,new MyOnPhotoSelectFinishListener1(),imgLl,true,this);
		photoSelectUtils.setFtppath("integral");
		// Unregistered in onDestroy; it removes a photo when a "com.photo.change" broadcast names
		// a position.
		refreshListBr = new RefreshListBroadCastReceiver();
		registerReceiver(refreshListBr, new IntentFilter(
				"com.photo.change"));
		// Requests sent through mPresenter report to MyIOperateView, not to this activity's own
		// onSaveSuccess override.
		mPresenter = new OperatePresenter(new MyIOperateView(), JfDetail.class);

		// Runs last because every branch touches views found above.
		setAllVisible();

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshListBr);
	}

	private void setAllVisible() {
		lrr = getIntent().getStringExtra("lrr");

		// History and list modes are read-only; searchData may show the audit sections again when
		// a guid is present.
		if ("历史记录".equals(type)) {
			imgLl.setLongClickable(false);
			lookDetail();
			forbid();
			commitBtn.setVisibility(View.GONE);
			searchData();
		} else if ("查看草稿".equals(type)) {
			photoSelectUtils.isDelete = true;
			updateSuccessView();
			shjgLl.setVisibility(View.GONE);
			shyjLl.setVisibility(View.GONE);
			cgOrSubmit = "cg";
			searchCgData();
		} else if ("积分审核".equals(type)) {
			cgOrSubmit = "submit";
			title.setText("积分审核");
			imgLl.setLongClickable(false);
			commitBtn.setText("审核");
			lookDetail();
			getDrawableTxt(shjgTv);
			shjgTv.setHint("点击选择");
			shjgTv.setOnClickListener(this);
			getDrawableTxt(shyjTv);
			searchData();
		} else if ("积分列表".equals(type)) {
			cgOrSubmit = "submit";
			imgLl.setLongClickable(false);
			lookDetail();
			forbid();
			commitBtn.setVisibility(View.GONE);
			searchData();
		} else {
			updateSuccessView();
			photoSelectUtils.isDelete = true;
			shjgLl.setVisibility(View.GONE);
			shyjLl.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Disables the report fields and strips their hints and drawables; the audit result and
	 * opinion are locked separately by forbid.
	 */
	private void lookDetail() {
		saveBtn.setVisibility(View.GONE);
		deleteBtn.setVisibility(View.GONE);

		jflbTv.setEnabled(false);
		jflbTv.setCompoundDrawables(null, null, null, null);
		jflbTv.setHint("");
		jfdxTv.setEnabled(false);
		jfdxTv.setHint("");
		jfdxTv.setCompoundDrawables(null, null, null, null);
		jfxmTv.setEnabled(false);
		jfxmTv.setHint("");
		jfxmTv.setCompoundDrawables(null, null, null, null);
		phoneTv.setEnabled(false);
		phoneTv.setCompoundDrawables(null, null, null, null);
		phoneTv.setHint("");


		bzTv.setEnabled(false);
		bzTv.setCompoundDrawables(null, null, null, null);
		bzTv.setHint("");

	}

	@Override
	public void searchData() {
		super.searchData();
		String guid = getIntent().getStringExtra("guid");
		if (StringUtils.isEmpty(guid)) {
			shjgLl.setVisibility(View.GONE);
			shyjLl.setVisibility(View.GONE);
		} else {
			shjgLl.setVisibility(View.VISIBLE);
			shyjLl.setVisibility(View.VISIBLE);
			Map<String, String> properity = new HashMap<String, String>();
			properity.put("userid", CommentUtils.getUserid(this));
			properity.put("cx_guid", guid);
			properity.put("type", "jfpm");
			properity.put("lrr", lrr);
			query("mobileRuralDevelop/default.do?method=getIntegralDetail",
					properity);
		}

	}

	/**
	 * Unlike searchData this sends no type or lrr and queries even when the guid extra is absent.
	 */
	private void searchCgData() {
		String guid = getIntent().getStringExtra("guid");

		Map<String, String> properity = new HashMap<String, String>();
		properity.put("userid", CommentUtils.getUserid(appContext));
		properity.put("cx_guid", guid);
		query("mobileRuralDevelop/default.do?method=showDraftDetail", properity);

	}

	@Override
	public Class getOperateClass() {
		return JfDetail.class;
	}

	/**
	 * Keeps the report in the local LitePal table: a new JfDetail is inserted when no record has
	 * been loaded; otherwise the row whose id is the intent's "id" extra (0 if absent) is updated
	 * through DataSupport.update.
	 */
	public void saveToLocal(String isBak) {
		JfDetail localBean;
		if (this.localBean == null) {
			// 新建的记录只保存到数据库，不记到当前详情字段
			localBean = new JfDetail();
			localBean.setGuid(CommentUtils.get());
			localBean.setSpzt("未审批");
			localBean.setIsBak(isBak);
			localBean.setUserid(CommentUtils.getUserid(appContext));
			localBean.setCjzwmc(""+cjzwTv.getText());
			localBean.setSjh(""+phoneTv.getText());
			localBean.setJfxid(""+jfxmTv.getTag());
			localBean.setJfxmc(""+jfxmTv.getText());
			localBean.setJfz(""+jfzTv.getText());
			localBean.setSpyj(shyjTv.getText().toString());
			localBean.setBz(
					bzTv.getText() == null ? "" : bzTv.getText().toString());
			localBean.setJfxlxmc(jflbTv.getText().toString());
			// The tag is read only when text is shown; text with a null tag would throw on
			// toString().
			if (!StringUtils.isEmpty(jflbTv.getText().toString())) {
				localBean.setJfxlx(jflbTv.getTag().toString());
			}
			localBean.setJfrxm(jfdxTv.getText().toString());
			if (!StringUtils.isEmpty(jfdxTv.getText().toString())) {
				localBean.setJfrid(jfdxTv.getTag().toString());
			}
			localBean.setSzdw(gjsqTv.getText().toString());
			localBean.setRzczmc(slcjTv.getText().toString());
			localBean.setJfsj(TimeUtils.getNowTimeString());
			// imageurl is written only when the photo list has entries.
			if(photoSelectUtils.photoList!=null&&photoSelectUtils.photoList.size()>0){
				localBean.setImageurl(getUrl());
			}
			// Clearing the saved state makes save() insert this object as a new row.
			localBean.clearSavedState();
			localBean.save();
		} else {
			localBean = this.localBean;
			localBean.setSpzt(shjgTv.getText().toString());
			ContentValues values = new ContentValues();
			values.put("guid", localBean.getGuid());
			values.put("isBak", isBak);
			values.put("cjzwmc", ""+cjzwTv.getText());
			values.put("sjh", ""+phoneTv.getText());
			values.put("jfxid", ""+jfxmTv.getTag());
			values.put("jfxmc", ""+jfxmTv.getText());
			values.put("jfz",""+jfzTv.getText());
			values.put("bz", bzTv.getText().toString());
			values.put("jfxlxmc", jflbTv.getText().toString());
			if (!StringUtils.isEmpty(jflbTv.getText().toString())) {
				values.put("jfxlx", jflbTv.getTag().toString());
			}
			if (!StringUtils.isEmpty(jfdxTv.getText().toString())) {
				values.put("jfrid", jfdxTv.getTag().toString());
			}
			values.put("jfrxm", jfdxTv.getText().toString());
			values.put("szdw", gjsqTv.getText().toString());

			values.put("rzczmc", slcjTv.getText().toString());
			if(photoSelectUtils.photoList!=null&&photoSelectUtils.photoList.size()>0){
				values.put("imageurl", getUrl());
			}

			DataSupport.update(JfDetail.class, values,
					getIntent().getIntExtra("id", 0));
			// Result code 1 is also what the draft-mode success dialog sets for the caller.
			setResult(1);
		}

	}

	/**
	 * Joins the imageurl of type-0 entries, adding a comma after each one not at the list's last
	 * index; for example, a list holding only type-0 entries A and B gives "A,B".
	 */
	private String getUrl() {
		String url = "";
		for (int i = 0; i < photoSelectUtils.photoList.size(); i++) {
			if (photoSelectUtils.photoList.get(i).getType() == 0) {
				if (i != photoSelectUtils.photoList.size() - 1) {
					url += (photoSelectUtils.photoList.get(i).getImageurl() + ",");
				} else {
					url += (photoSelectUtils.photoList.get(i).getImageurl());
				}
			}
		}
		return url;
	}

	@Override
	public void onShowDetail(Object o) {
		JfDetail detail = (JfDetail) o;
		this.localBean = detail;
		showDeatil(detail);
	}

	private void showDeatil(JfDetail detail) {

		// Text and tag are set in pairs because checkInfo and commit read the codes from the tags.
		jflbTv.setText(detail.getJfxlxmc());
		jflbTv.setTag(detail.getJfxlx());
		jfdxTv.setText(detail.getJfrxm());
		jfdxTv.setTag(detail.getJfrid());
		gjsqTv.setText(detail.getSzdw());
		slcjTv.setText(detail.getRzczmc());
		cjzwTv.setText(detail.getCjzwmc());
		// Phone, remark and opinion are overwritten only when the record has a value, so empty
		// values leave the field as it is.
		if (!StringUtils.isEmpty(detail.getSjh())) {
			phoneTv.setText(detail.getSjh());
		}
		jfxmTv.setText(detail.getJfxmc());
		jfxmTv.setTag(detail.getJfxid());

		jfzTv.setText(detail.getJfz());
		if (!StringUtils.isEmpty(detail.getBz())) {
			bzTv.setText(detail.getBz());
		}

		if (!StringUtils.isEmpty(detail.getSpyj())) {
			shyjTv.setText(detail.getSpyj());
		}

		// The check is on spzt, but the text shown is spztmc.
		if (!StringUtils.isEmpty(detail.getSpzt())) {
			shjgTv.setText(detail.getSpztmc());
		}
		shjgVisible(detail);

		// Drops index 0, so the list must be non-empty, then appends the loaded images and a new
		// type-1 entry last; message 0 is the same signal the receiver sends after editing the
		// list.
		photoSelectUtils.photoList.remove(0);
		photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(detail.getFullpath()));
		Photo photo = new Photo();
		photo.setType(1);
		photoSelectUtils.photoList.add(photo);
		photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
	}

	private void shjgVisible(JfDetail detail) {
		// Recall shows only in history mode for status "0" when isdqdw is "1"; status "4" reopens
		// editing with save, submit and delete; status "3" with isdqdw "1" allows resubmission;
		// status "0" in audit mode keeps the audit controls; anything else is read-only.
		if (type != null && "历史记录".equals(type)
				&& !StringUtils.isEmpty(detail.getSpzt())
				&& "0".equals(detail.getSpzt()) && detail.getIsdqdw() != null
				&& "1".equals(detail.getIsdqdw())) {
			// Branch order matters: this case shows only recall, and the locking already done by
			// setAllVisible for history mode still applies.
			btnWithdraw.setVisibility(View.VISIBLE);
		} else if (!StringUtils.isEmpty(detail.getSpzt())
				&& "4".equals(detail.getSpzt())) {
			deleteBtn.setVisibility(View.VISIBLE);
			commitBtn.setVisibility(View.VISIBLE);
			saveBtn.setVisibility(View.VISIBLE);
		}  else if (!StringUtils.isEmpty(detail.getSpzt())
				&& "3".equals(detail.getSpzt()) && detail.getIsdqdw() != null
				&& "1".equals(detail.getIsdqdw())) {
			photoSelectUtils.isDelete = true;
			commitBtn.setVisibility(View.VISIBLE);
		} else if (!"积分审核".equals(type) || !"0".equals(detail.getSpzt())) {
			lookDetail();
			forbid();
			commitBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Locks the audit result and opinion fields; callers pair it with lookDetail for a fully
	 * read-only view.
	 */
	private void forbid() {
		shyjTv.setEnabled(false);
		shjgTv.setEnabled(false);
		shyjTv.setCompoundDrawables(null, null, null, null);
		shyjTv.setHint("");
		shjgTv.setCompoundDrawables(null, null, null, null);
		shjgTv.setHint("");
	}

	@Override
	public void onSaveSuccess(ResultCustom result) {
		if (result.isResult()) {
			Utils.showToast(appContext, "处理成功!");
			Intent refreshListIntent = new Intent(
					XczxApiClient.LIST_BR);
			sendBroadcast(refreshListIntent);
			finish();
		}
	}

	@Override
	public void onDeleteSuccess() {

	}

	@Override
	public void onClick(View v) {
		// The category code is read once up front; the object and item pickers are refused until
		// it is set, since both send it as a filter.
		String jflb = (String) jflbTv.getTag();
		switch (v.getId()) {
			case R.id.commit_btn:
				// Set before the upload starts because the upload callback reads it to pick commit
				// or saveCg.
				cgOrSubmit = "submit";
				// Audit mode relabels the button "审核", so any text other than "提交" takes the audit
				// path, which requires a chosen result code.
				if ("提交".equals(commitBtn.getText().toString())) {
					if (checkInfo()) {
						photoSelectUtils.uploadImage();
					}
				} else {
					if (StringUtils.isEmpty((String) getTagValue(shjgTv))) {
						Utils.showToast(appContext, "请选择审核结果");
						return;
					}
					audit();
				}
				break;
			case R.id.shjg_tv:
				selectShjg();
				break;
			case R.id.dj_withdraw_btn:
				recall();
				break;
			case R.id.jflb_tv:
				selectJflb();
				break;
			case R.id.jfdx_tv:
				if (StringUtils.isEmpty(jflb)) {
					Toast.makeText(JfsbActivity.this, "请先选择积分类别",
							Toast.LENGTH_SHORT).show();
				} else {
					selectJfdx();
				}
				break;
			case R.id.jfxm_tv:
				if (StringUtils.isEmpty(jflb)) {
					Toast.makeText(JfsbActivity.this, "请先选择积分类别",
							Toast.LENGTH_SHORT).show();
				} else {
					selectJfxm();
				}
				break;
			case R.id.save_btn:
				// A draft runs the same validation and upload as a submission; only cgOrSubmit
				// differs.
				cgOrSubmit = "cg";
				if (checkInfo()) {
					photoSelectUtils.uploadImage();
				}
				break;
			case R.id.delete_btn:
				delete();
				break;
		}
	}

	@Override
	public void doRecall() {
		super.doRecall();
		HashMap<String, String> properity = new HashMap<String, String>();
		properity.put("guid", getIntent().getStringExtra("guid"));
		mPresenter.save(
				"mobileRuralDevelop/default.do?method=mobileDraftState",
				properity);
	}

	@Override
	public void doDelete() {
		super.doDelete();
		HashMap<String, String> properity = new HashMap<String, String>();
		properity.put("guid", getIntent().getStringExtra("guid"));
		mPresenter.save("mobileRuralDevelop/default.do?method=delDraft",
				properity);
	}

	/**
	 * Sends the result code from shjgTv's tag with the typed opinion; onClick has already rejected
	 * an empty code.
	 */
	private void audit() {
		String guid = getIntent().getStringExtra("guid");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("userid", CommentUtils.getUserid(getApplicationContext()));
		properties.put("guid", guid);
		properties.put("spyj", shyjTv.getText().toString());
		properties.put("spzt", (String) shjgTv.getTag());
		save("mobileRuralDevelop/default.do?method=auditIntegral", properties);
	}

	/**
	 * Unlike the other pickers, no OnClickCustomListener is passed; the choice is read back later
	 * from shjgTv's tag.
	 */
	private void selectShjg() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lb_dm", "jfsh_xczx");
		new DialogSingleSelectByUrl(themeColor, this, shjgTv, "审核结果",
				"mobileRuralDevelop/default.do?method=queryIntegralAudit",
				appContext, userID, map).show();
	}

	/**
	 * guid is null when there is no "guid" extra, as for a new report, and empty only when there
	 * is no intent; attachments come from PhotoSelectUtils after the upload.
	 */
	private void commit() {
		String guid = "";
		if (getIntent() != null)
			guid = getIntent().getStringExtra("guid");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("userid", CommentUtils.getUserid(getApplicationContext()));
		properties.put("guid", guid);
		properties.put("jfxlx", (String) getTagValue(jflbTv));
		properties.put("sjh", phoneTv.getText().toString());
		properties.put("jfxid", (String) getTagValue(jfxmTv));
		properties.put("jfz", jfzTv.getText().toString());
		properties.put("jfrid", (String) getTagValue(jfdxTv));
		properties.put("bz", bzTv.getText().toString());
		properties.put("isbak", isBak);
		properties.put("jfdwid", CommentUtils.getId(getApplicationContext()));
		properties.put("fjpath", photoSelectUtils.getImageUrl());
		properties.put("fjname",  photoSelectUtils.getImageNames());
		properties.put("sfdc", "0");
		save("mobileRuralDevelop/default.do?method=saveIntegralReport", properties);
	}

	/**
	 * Same parameters as commit, sent to mobileSaveDraft instead.
	 */
	private void saveCg() {
		String guid = "";
		if (getIntent() != null)
			guid = getIntent().getStringExtra("guid");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("userid", CommentUtils.getUserid(getApplicationContext()));
		properties.put("guid", guid);
		properties.put("jfxlx", (String) getTagValue(jflbTv));
		properties.put("sjh", phoneTv.getText().toString());
		properties.put("jfxid", (String) getTagValue(jfxmTv));
		properties.put("jfz", jfzTv.getText().toString());
		properties.put("jfrid", (String) getTagValue(jfdxTv));
		properties.put("bz", bzTv.getText().toString());
		properties.put("isbak", isBak);
		properties.put("jfdwid", CommentUtils.getId(getApplicationContext()));
		properties.put("fjpath", photoSelectUtils.getImageUrl());
		properties.put("fjname", photoSelectUtils.getImageNames());
		properties.put("sfdc", "0");
		save("mobileRuralDevelop/default.do?method=mobileSaveDraft", properties);
	}

	/**
	 * Checks the category, object and item codes in that order and reports only the first missing
	 * one; phone and remark are optional. A category change resets the other two tags to "", so
	 * they must be picked again.
	 */
	private boolean checkInfo() {
		String jflb = (String) getTagValue(jflbTv);
		String jfdx = (String) getTagValue(jfdxTv);
		String jfxm = (String) getTagValue(jfxmTv);

		if (StringUtils.isEmpty(jflb)) {
			Utils.showToast(this, "请选择积分类别");
			return false;
		}
		if (StringUtils.isEmpty(jfdx)) {
			Utils.showToast(this, "请选择积分对象");
			return false;
		}
		if (StringUtils.isEmpty(jfxm)) {
			Utils.showToast(this, "请选择积分项目");
			return false;
		}
		return true;
	}

	/**
	 * Passes this as listener so onClickCustom can clear the dependent fields after a category
	 * change.
	 */
	private void selectJflb() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lb_dm", "jflb_xczx");
		new DialogSingleSelectByUrl(themeColor, this, jflbTv, "积分类别",
				"mobileRuralDevelop/default.do?method=queryIntegralType",
				appContext, userID, map, this).show();
	}

	private void selectJfdx() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lb_dm", "jfdx_xczx");
		// The category code is sent under the key "cjzw".
		map.put("cjzw", (String) getTagValue(jflbTv));
		new DialogSingleSelectByUrl(themeColor, this, jfdxTv, "积分对象",
				"mobileRuralDevelop/default.do?method=queryPersonList",
				appContext, userID, map, this).show();
	}

	private void selectJfxm() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lb_dm", "jfxm_xczx");
		map.put("jfxlx", (String) getTagValue(jflbTv));
		// Lists the items for the chosen category; onClickCustom may open further levels.
		new DialogSingleSelectByUrl(themeColor, this, jfxmTv, "积分项目",
				"mobileRuralDevelop/default.do?method=queryIntegralItem",
				appContext, userID, map, this).show();
	}

	@Override
	public void onClickCustom(Object obj0, Object obj1, String title) {
		if ("积分项目".equals(title)) {
			final Gb jfde = (Gb) obj1;
			// The item's jfz fills the value field and its dm becomes the tag before any deeper
			// level is asked for.
			jfzTv.setText(jfde.getJfz());
			jfxmTv.setTag(jfde.getDm());
			// When ishavenextlevel is "1", another item picker opens with sjid set to this code;
			// each deeper pick overwrites the value and tag, so the last level chosen is what gets
			// sent.
			if (!StringUtils.isEmpty(jfde.getIshavenextlevel())
					&& "1".equals(jfde.getIshavenextlevel())) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lb_dm", jfde.getDm());
				map.put("jfxlx", (String) jflbTv.getTag());
				map.put("sjid", jfde.getDm());
				new DialogSingleSelectByUrl(themeColor, this, jfxmTv,
						"积分项目",
						"mobileRuralDevelop/default.do?method=queryIntegralItem",
						appContext, userID, map, this).show();
			}
		} else if ("积分类别".equals(title)) {
			// Changing the category invalidates object and item choices, so their displayed values
			// and their codes are cleared.
			jfdxTv.setText("");
			jfdxTv.setTag("");
			gjsqTv.setText("");
			slcjTv.setText("");
			cjzwTv.setText("");
			jfxmTv.setText("");
			jfxmTv.setTag("");
			jfzTv.setText("");
		} else if ("积分对象".equals(title)) {
			// szdw, rzczmc and cjzwmc of the chosen entry fill the three fields below, and its
			// guid becomes the tag that checkInfo and commit read.
			final Gb item = (Gb) obj1;
			gjsqTv.setText(item.getSzdw());
			slcjTv.setText(item.getRzczmc());
			cjzwTv.setText(item.getCjzwmc());
			jfdxTv.setTag(item.getGuid());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PhotoSelectUtils sees camera and picker results before the base class.
		photoSelectUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClickAdd() {
		// Starts PhotoSelectUtils.takePhoto; its result comes back through onActivityResult.
		photoSelectUtils.takePhoto();
	}

	private void getDrawableTxt(TextView button) {
		Drawable drawableWeiHui = getResources().getDrawable(
				R.drawable.right);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to a 12dp
		// square first; lookDetail and forbid remove it by passing nulls.
		drawableWeiHui.setBounds(0, 0, (int) getResources().getDimension(
				R.dimen.dp_12), (int) getResources().getDimension(
				R.dimen.dp_12));
		button.setCompoundDrawables(null, null, drawableWeiHui, null);
	}

	public void showScuccessDialog() {
		// The three callbacks act alike: in draft mode result 1 is set for the caller, LIST_BR is
		// broadcast and the screen closes, whichever button is pressed.
		new DialogAlert(this, new DialogAlertListener() {
			private final String ckcg = "查看草稿";
			private final String title="title";

			@Override
			public void onDialogCreate(Dialog dlg, Object param) {

			}

			@Override
			public void onDialogOk(Dialog dlg, Object param) {
				if (ckcg.equals(getIntent().getStringExtra(title))) {
					setResult(1);
				}
				Intent refreshListIntent = new Intent(
						XczxApiClient.LIST_BR);
				sendBroadcast(refreshListIntent);
				finish();
			}

			@Override
			public void onDialogOk(Dialog dlg, Object param, Object params) {
				if (ckcg.equals(getIntent().getStringExtra(title))) {
					setResult(1);
				}
				Intent refreshListIntent = new Intent(
						XczxApiClient.LIST_BR);
				sendBroadcast(refreshListIntent);
				finish();
			}

			@Override
			public void onDialogCancel(Dialog dlg, Object param) {
				if (ckcg.equals(getIntent().getStringExtra(title))) {
					setResult(1);
				}
				Intent refreshListIntent = new Intent(
						XczxApiClient.LIST_BR);
				sendBroadcast(refreshListIntent);
				finish();
			}
		}, "信息确认", "信息提交成功,请确认图片是否正常,如正常请及时删除草稿,如有问题请联系党建办及时废除并至本地草稿重新上传", "确定", "取消").show();
	}

	/**
	 * 广播接受者
	 *
	 */
	class RefreshListBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context con, Intent intent) {
			// A missing extra means position 0; a null list or an out-of-range position is
			// ignored.
			int position = intent.getIntExtra("position", 0);
			if (photoSelectUtils.photoList == null || position < 0
					|| position >= photoSelectUtils.photoList.size()) {
				return;
			}
			photoSelectUtils.isUpdate = "1";
			// After removal a type-1 entry is appended if the list is empty or ends with a type-0
			// image. For example, removing index 2 from [A, B, add] leaves [A, B] and appends a
			// new type-1 entry; removing index 0 leaves [B, add] and adds nothing.
			photoSelectUtils.photoList.remove(position);
			int size = photoSelectUtils.photoList.size();
			Photo photo = size > 0 ? photoSelectUtils.photoList.get(size - 1) : null;
			if (photo == null || photo.getType() == 0) {
				Photo photo1 = new Photo();
				photo1.setType(1);
				photoSelectUtils.photoList.add(photo1);
			}
			photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
		}
	}
	/**
	 * 图片上传结果回调
	 *
	 */
	class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

		@Override
		public void onImageUploadFinsh() {
			// onClick set cgOrSubmit just before uploadImage, so "cg" sends the draft and anything
			// else submits.
			if ("cg".equals(cgOrSubmit)) {
				saveCg();
			} else {
				commit();
			}
		}

		@Override
		public void onImageUploadFailed(String msg) {
			// On failure neither request is sent; the message is shown and the stored image URLs
			// and names are cleared.
			Utils.showHanderMessage(context, msg);
			photoSelectUtils.clearImgUrlsAndNames();
		}
	}

	/**
	 * Receives mPresenter's callbacks; only saveSuccess acts, and on a true result it shows the
	 * server message, broadcasts LIST_BR and closes the activity.
	 */
	private class MyIOperateView implements IOperateView {
		@Override
		public void showDetail(Object o) {
		}

		@Override
		public void saveSuccess(ResultCustom result) {
			if (result != null && result.isResult()) {
				Utils.showToast(appContext, result.getMessage());
				Intent refreshListIntent = new Intent(
						XczxApiClient.LIST_BR);
				sendBroadcast(refreshListIntent);
				JfsbActivity.this.finish();
			}
		}

		@Override
		public void deleteSuccess() {
		}

		@Override
		public void doSearch() {
		}

		@Override
		public void showLoading() {
		}

		@Override
		public void hideLoding() {

		}

		@Override
		public void updateErrorView() {

		}

		@Override
		public void updateSuccessView() {

		}

		@Override
		public void updateNoNetView() {

		}

	}
}
