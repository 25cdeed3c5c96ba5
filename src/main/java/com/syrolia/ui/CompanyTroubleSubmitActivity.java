/*
 * Collects a report form and posts it to reportSj. The form holds a title, sszj, company, address,
 * phone, description, category (nrfl) and up to five photos. Submission runs in stages: the commit
 * button checks each field in turn and then asks PhotoSelectUtils to upload the images; the upload
 * callback calls commit, which builds the parameters and calls save. onSaveSuccess then closes the
 * screen and either posts an EventBus update or opens MqsdActivity. The sszj, company and category
 * values come from server-backed dialogs and are read back with getTagValue, and a broadcast
 * receiver removes entries from the shared photo list.
 */
package com.syrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.dialog.DialogSingleSelectAndFilterByUrl;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompanyTroubleSubmitActivity extends WorkMainOperateActivty implements View.OnClickListener,
		onClickPhotoAddListener {

	@BindView(R.id.title1)
	EditText titleEt;
	@BindView(R.id.sszj)
	TextView sszj;
	@BindView(R.id.company_id)
	TextView companyId;
	@BindView(R.id.address)
	EditText addressEt;
	@BindView(R.id.mqsd_add_sswg_tv)
	TextView wgNameTv;
	@BindView(R.id.lxrdh)
	EditText phoneTv;
	@BindView(R.id.nr)
	EditText tbsxEt;
	@BindView(R.id.nrfl)
	TextView nrflTv;
	@BindView(R.id.mqsd_add_imgs)
	MyGridView imgGridView;
	@BindView(R.id.mqsd_add_commit_btn)
	Button commitBtn;

	/* 拍照 */
	private PhotoSelectUtils photoSelectUtils;
	/**
	 * Passed to setLimitnum as the cap on photos attached to one report.
	 */
	private static final int LIMITIMAGECOUNT = 5;
	private String sszjStr;
	private String sszjValueStr;
	private String companyIdStr;
    private TextView rightTv;
	/**
	 * Set from the "flag" extra in initData and may become null there; onSaveSuccess checks for
	 * null before comparing it.
	 */
	String flag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_company_trouble_submit);
		title.setText("帮企业解困难");
		updateSuccessView();

		initAllView();
		initData();
	}

	private void initAllView() {
		companyId.setOnClickListener(this);
		sszj.setOnClickListener(this);
		nrflTv.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		commitBtn.setBackgroundColor(themeColor);
        rightTv = findViewById(R.id.module_title_right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("历史记录");
        rightTv.setOnClickListener(this);

		//初始化存放照片的文件夹命名  和  显示照片的控件
		photoSelectUtils = new PhotoSelectUtils(this, this, new MyOnPhotoSelectFinishListener1(),
				imgGridView, true,this);

		photoSelectUtils.setFtppath("zxjfsh");
        photoSelectUtils.setLimitnum(LIMITIMAGECOUNT);
		photoSelectUtils.isDelete = true;
		// The receiver is registered here and unregistered in onDestroy. initAllView runs once,
		// from onCreate, so the pair stays balanced over the activity's life.
		refreshListBr=new RefreshListBroadCastReceiver();
		registerReceiver(refreshListBr,new IntentFilter("com.photo.change"));
	}

	private void initData() {
		/* 初始化数据 */
		wgNameTv.setText(CommentUtils.getDzzname(this));
		phoneTv.setText(CommentUtils.getPhone(this));
		addressEt.setText(CommentUtils.getAddress(this));
        flag = getIntent().getStringExtra("flag");
	}

	@Override
	public Class getOperateClass() {
		return null;
	}

	@Override
	public void onShowDetail(Object bean) {
	}

	@Override
	public void onSaveSuccess(ResultCustom rc) {
		// When the result is false nothing happens, and the form stays open with its content.
		// finish only schedules the close, so the branch below still runs.
		if (rc.isResult()) {
			Toast.makeText(this, rc.getMessage(),
					Toast.LENGTH_LONG).show();
			finish();

            String onlyKey = "fromMSSD";
			// Only a flag of exactly fromMSSD posts the update event. Any other value, null
			// included, opens MqsdActivity with the same extras the title button uses.
			if (flag != null && onlyKey.equals(flag)) {
				//通知列表刷新
				EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
			} else {
				//跳转到随手办列表
				Intent ysbI = new Intent(this, MqsdActivity.class);
				ysbI.putExtra("from", "tab");
				ysbI.putExtra("menuid", MenuIds.msfw_ysb);
				startActivity(ysbI);
			}
		}
	}

	@Override
	public void onDeleteSuccess() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo helper sees every activity result first, and the base class then receives the
		// same result.
		photoSelectUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	private RefreshListBroadCastReceiver refreshListBr;

	class RefreshListBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing position extra defaults to 0, so such a broadcast removes the first entry.
			// An out-of-range position, or a helper or list not yet built, is ignored.
			int position=intent.getIntExtra("position",0 );
			if (photoSelectUtils == null || photoSelectUtils.photoList == null
					|| position < 0 || position >= photoSelectUtils.photoList.size()) {
				return;
			}
			photoSelectUtils.isUpdate="1";
	 		photoSelectUtils.photoList.remove(position);
			int size= photoSelectUtils.photoList.size();
			Photo photo2=size > 0 ? photoSelectUtils.photoList.get(size-1) : null;
			// After removal the list must end with a type-1 Photo, so one is appended if the list
			// is now empty or its last entry is type 0. For example, [type 0, type 0] with
			// position 1 becomes [type 0] and gets a type-1 entry; [type 0, type 1] with position
			// 0 becomes [type 1] and needs none.
			if(photo2 == null || photo2.getType()==0)
			{
				photo2=new Photo();
				photo2.setType(1);
				photoSelectUtils.photoList.add(photo2);
			}
			photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This matches the registerReceiver call in initAllView; without it the receiver would
		// stay registered after the activity is destroyed.
		unregisterReceiver(refreshListBr);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sszj://所在镇街
			selectSszj();
			break;
		case R.id.company_id://企业名称
			// The company dialog is filtered by the sszj tag, so a company cannot be chosen until
			// sszj has one.
			sszjStr = getTagValue(sszj);
			if (StringUtils.isEmpty(sszjStr)) {
				Toast.makeText(appContext, "请先选择所在镇街道", Toast.LENGTH_LONG)
						.show();
				return;
			}
			selectCompany();
			break;
		case R.id.nrfl://问题分类
			selectTroubleType();
			break;
		case R.id.mqsd_add_commit_btn:
			// Fields are checked in screen order, and the first empty one shows its toast and ends
			// the click. sszjStr and companyIdStr are saved here for commit to use once the upload
			// finishes.
			String title = titleEt.getText().toString();
			if (StringUtils.isEmpty(title)) {
				Toast.makeText(this, "请填写标题", Toast.LENGTH_LONG).show();
				return;
			}
			sszjStr = getTagValue(sszj);
			sszjValueStr = sszj.getText().toString();
			if (StringUtils.isEmpty(sszjStr)) {
				Toast.makeText(appContext, "请选择所在镇街道", Toast.LENGTH_LONG)
						.show();
				return;
			}
			companyIdStr = getTagValue(companyId);
			if (StringUtils.isEmpty(companyIdStr)) {
				Toast.makeText(appContext, "请选择企业名称", Toast.LENGTH_LONG)
						.show();
				return;
			}
			String address = addressEt.getText().toString();
			if (StringUtils.isEmpty(address)) {
				Toast.makeText(this, "请填写企业地址", Toast.LENGTH_LONG).show();
				return;
			}

			if (StringUtils.isEmpty(phoneTv.getText().toString())) {
				Toast.makeText(this, "请填写联系人电话", Toast.LENGTH_LONG).show();
				return;
			}
			String tbsx = tbsxEt.getText().toString();
			if (StringUtils.isEmpty(tbsx)) {
				Toast.makeText(this, "请填写事项描述", Toast.LENGTH_LONG).show();
				return;
			}
			if (StringUtils.isEmpty(getTagValue(nrflTv))) {
				Toast.makeText(this, "请选择问题分类", Toast.LENGTH_LONG).show();
				return;
			}

			// The report is not sent here. commit is called from the upload-finished callback; on
			// failure, commit never runs and nothing is saved.
			photoSelectUtils.uploadImage();
			break;
        case R.id.module_title_right_tv:
            Intent ysbI = new Intent(this, MqsdActivity.class);
            ysbI.putExtra("from", "tab");
            ysbI.putExtra("menuid", MenuIds.msfw_ysb);
            startActivity(ysbI);
            break;
        default:
            break;
		}
	}

	@Override
	public void onClickAdd() {
		photoSelectUtils.takePhoto();
	}

	// 选择所在镇街
	private void selectSszj() {
		HashMap<String, String> whereMap = new HashMap<String, String>();
		whereMap.put("lb_dm", "");
		new DialogSingleSelectByUrl(themeColor, this, sszj, "所属镇街",
				"mobileGetCompany/default.do?method=qryZjdList",
				appContext, null, whereMap,
				new OnClickCustomListener() {
					// Whenever this callback fires it blanks the company text and tag, so a
					// company chosen under an earlier sszj must be picked again.
					@Override
					public void onClickCustom(Object obj1, Object obj2,
							String str) {
						companyId.setText("");
						companyId.setTag("");
					}
				}).show();
	}

	private void selectCompany() {
		HashMap<String, String> whereMap = new HashMap<String, String>();
		whereMap.put("lb_dm", "");
		// sszjStr was read in onClick just before this call, so the company list is filtered by
		// the current sszj tag.
		whereMap.put("sszj", sszjStr);
		new DialogSingleSelectAndFilterByUrl(themeColor, this, companyId, "选择企业",
				"mobileGetCompany/default.do?method=qryCompanyList", appContext, null, whereMap, null).show();
	}

	private void selectTroubleType() {
		HashMap<String, String> whereMap = new HashMap<String, String>();
		whereMap.put("lb_dm", "");
		new DialogSingleSelectByUrl(themeColor, this, nrflTv, "问题分类",
				"mobileUnitType/default.do?method=qryUnitTypeList", appContext, null, whereMap,
				null).show();
	}

	class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

		@Override
		public void onImageUploadFinsh() {
			// 图片上传完成后提交上报信息
			commit();
		}

		@Override
		public void onImageUploadFailed(String message) {
			Utils.showHanderMessage(context, message);
			// After a failure the message is shown and the helper's collected urls and names are
			// cleared; commit does not run.
			photoSelectUtils.clearImgUrlsAndNames();
		}

	}

	private void commit() {
		// The text fields are read again at send time, so what is sent is their content after the
		// upload. companyId comes from companyIdStr, captured during validation, and sjly is
		// always bfqy for this form.
		Map<String, String> param = new HashMap<String, String>();
		param.put("userid", CommentUtils.getUserid(this));
		param.put("title", titleEt.getText().toString());
		param.put("lxrdh", phoneTv.getText().toString());
		param.put("address", addressEt.getText().toString());
		param.put("nr", tbsxEt.getText().toString());
		param.put("fjpath", photoSelectUtils.getImageUrl());
		param.put("fjname", photoSelectUtils.getImageNames());
		param.put("nrfl", getTagValue(nrflTv));
		param.put("sjly", "bfqy");
		param.put("companyId", companyIdStr);
		save("mobileZmhd/default.do?method=reportSj", param);
	}

}
