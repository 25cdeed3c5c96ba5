/*
 * Collects a report from a form (title, place, matter text and a category and type picked from
 * server-backed lists) plus optional video, image and sound attachments, then sends it through the
 * presenter. Pressing submit validates the form and starts all three attachment uploads. Each
 * upload's finish listener sets its own flag and calls commit, which builds the request only once
 * all three flags are true and then clears them. Form text is copied at submit time and read later
 * by commit. A successful save posts an update event on the default EventBus and closes the
 * screen.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.MenuIds;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.fileAphoto.PhotoSelectUtilssound;
import com.common.common.fileAphoto.PhotoSelectUtilsvideo;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainAddActivity2 extends WorkMainOperateActivty implements View.OnClickListener {
	private TextView rightTv,wgNameTv;
	private EditText titleEt,addressEt,tbsxEt;
	private TextView phoneTv,sxlbTV,sxlxTV;
	private MyGridView imgGridView,videoGridView,soundGridView;
	/**
	 * Copied from the form on the submit click and read by commit once the uploads report back;
	 * the title is never checked, so it may be empty.
	 */
	private String mqsdTbsx;
	private String mqsdAddress;
	private String mqsdTitle;
	private PhotoSelectUtilsLy imgSelectUtils;
	/**
	 * Set by the image upload listener; with videoCommit and soundCommit it gates commit, and all
	 * three are cleared before the request is built.
	 */
	Boolean imgCommit=false;
	private PhotoSelectUtilsvideo videoSelectUtils;
	private PhotoSelectUtilssound soundSelectUtils;
	Boolean videoCommit=false;
	Boolean soundCommit=false;
	private OperatePresenter presenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_main_add);
		title.setText("民生服务");
		updateSuccessView();
		initAllView();
		initData();
		// Created after the views are set up; commit uses it to send the report.
		presenter = new OperatePresenter(this, MenuAll.class);
		// Runs after initAllView, so this text and this click listener are what the title-bar
		// right view keeps, even when the type extra matched there.
		TextView rightTx = (TextView) findViewById(R.id.module_title_right_tv);
		rightTx.setText("已上报");
		rightTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toYsb();
			}
		});
		rightTx.setVisibility(View.VISIBLE);
	}

	private void toYsb(){
		Intent intent = new Intent(this, MqsdYsbActivity.class);
		startActivity(intent);
	}

	private void initAllView() {
		// The history link is set up only when the launching intent's type extra equals this
		// literal; a missing extra leaves it untouched.
		final String type = this.getIntent().getStringExtra("type");
		final String wysb = "我要上报";
		if(!StringUtils.isEmpty(type) && wysb.equals(type)) {
			rightTv = (TextView) findViewById(R.id.module_title_right_tv);
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText("历史记录");
			rightTv.setOnClickListener(this);
		}

		videoGridView = (MyGridView) findViewById(R.id.mqsd_add_videos);
		imgGridView = (MyGridView) findViewById(R.id.mqsd_add_imgs);
		soundGridView = (MyGridView) findViewById(R.id.mqsd_add_sounds);
		wgNameTv=(TextView)findViewById(R.id.mqsd_add_sswg_tv);
		titleEt=(EditText)findViewById(R.id.mqsd_add_title_et);
		addressEt=(EditText)findViewById(R.id.mqsd_add_address_et);
		phoneTv=(TextView)findViewById(R.id.mqsd_add_phone_tv);
		tbsxEt=(EditText)findViewById(R.id.mqsd_add_tbsx_tv);
		sxlbTV=(TextView)findViewById(R.id.mqsd_add_sxlb_tv);
		sxlxTV=(TextView)findViewById(R.id.mqsd_add_sxlx_tv);

		sxlbTV.setOnClickListener(this);
		sxlbTV.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Any change to the category text clears the chosen type and its tag, so a
				// selected type always belongs to the current category.
				sxlxTV.setText("");
				sxlxTV.setTag("");
			}
		});
		sxlxTV.setOnClickListener(this);

		Button submit = (Button)findViewById(R.id.mqsd_add_commit_btn);
		submit.setOnClickListener(this);
		submit.setBackgroundColor(themeColor);

		// Each selector gets its own finish listener, grid and add callback that starts capture;
		// all three use the same ftp path literal.
		videoSelectUtils=new PhotoSelectUtilsvideo(this,this, new MyOnPhotoSelectFinishListenerVedio(),videoGridView, true, new onClickPhotoAddListener() {
			@Override
			public void onClickAdd() {
				videoSelectUtils.takePhoto();
			}
		});
		videoSelectUtils.setFtppath("zxjfsh");
		videoSelectUtils.isDelete=true;
		// At most one video with a duration setting of 15; the sound selector below also allows
		// one item, with 180.
		videoSelectUtils.setLimitnum(1);
		videoSelectUtils.setVideoDuration(15);

		soundSelectUtils=new PhotoSelectUtilssound(this,this, new MyOnPhotoSelectFinishListenerSound(),soundGridView, true, new onClickPhotoAddListener() {
			@Override
			public void onClickAdd() {
				soundSelectUtils.takePhoto();
			}
		});
		soundSelectUtils.setFtppath("zxjfsh");
		soundSelectUtils.isDelete=true;
		soundSelectUtils.setLimitnum(1);
		soundSelectUtils.setVideoDuration(180);

		// No limit is set for images here, so the selector's own default applies.
		imgSelectUtils =new PhotoSelectUtilsLy(this,this, new MyOnPhotoSelectFinishListener1(),imgGridView, true, new onClickPhotoAddListener() {
			@Override
			public void onClickAdd() {
				imgSelectUtils.takePhoto();
			}
		});
		imgSelectUtils.setFtppath("zxjfsh");
		imgSelectUtils.isDelete=true;
	}

	private void initData(){
		// Prefilled from stored user data; the address stays editable and is what gets sent.
		wgNameTv.setText(CommentUtils.getDzzname(this));
		phoneTv.setText(CommentUtils.getPhone(this));
		addressEt.setText(CommentUtils.getAddress(this));
	}

	@Override
	public Class getOperateClass() {
		return null;
	}

	@Override
	public void onShowDetail(Object o) {

	}

	@Override
	public void onSaveSuccess(ResultCustom baseInfo) {
		// Only a true result is acted on; on false nothing is shown and the screen stays open.
		if(baseInfo.isResult()){
			Toast.makeText(this,baseInfo.getMessage(), Toast.LENGTH_LONG).show();
			EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
			finish();
		}
	}

	@Override
	public void onDeleteSuccess() {

	}


	/**
	 * On success each listener sets its kind's flag and tries commit; on failure it shows the
	 * message and clears that selector's URLs and names, leaving its flag false so commit keeps
	 * waiting.
	 */
	class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {
		@Override
		public void onImageUploadFinsh() {
			imgCommit=true;
			commit();
		}

		@Override
		public void onImageUploadFailed(String msg) {
			Utils.showHanderMessage(context,msg);
			imgSelectUtils.clearImgUrlsAndNames();
		}
	}

	class MyOnPhotoSelectFinishListenerVedio implements OnImageUploadFinsh {
		@Override
		public void onImageUploadFinsh() {
			videoCommit=true;
			commit();
		}

		@Override
		public void onImageUploadFailed(String msg) {
			Utils.showHanderMessage(context,msg);
			videoSelectUtils.clearImgUrlsAndNames();
		}
	}

	class MyOnPhotoSelectFinishListenerSound implements OnImageUploadFinsh {
		@Override
		public void onImageUploadFinsh() {
			soundCommit=true;
			commit();
		}

		@Override
		public void onImageUploadFailed(String msg) {
			Utils.showHanderMessage(context,msg);
			soundSelectUtils.clearImgUrlsAndNames();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Results go to the video and image selectors before the superclass sees them.
		videoSelectUtils.onActivityResult(requestCode,resultCode,data);
		imgSelectUtils.onActivityResult(requestCode,resultCode,data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.mqsd_add_commit_btn:
				mqsdTitle=titleEt.getText().toString();
				mqsdAddress=addressEt.getText().toString();
				// Only an exact empty string is rejected here and for the matter text, so
				// whitespace-only input passes.
				if("".equals(mqsdAddress)){
					Toast.makeText(appContext, "请填写发生地点", Toast.LENGTH_LONG).show();
					return;
				}
				mqsdTbsx=tbsxEt.getText().toString();
				if("".equals(mqsdTbsx)){
					Toast.makeText(appContext, "请填写提报事项", Toast.LENGTH_LONG).show();
					return;
				}
				// The category is checked by the tag the selection dialog sets, not by the visible
				// text.
				if(StringUtils.isEmpty(getTagValue(sxlbTV))){
					Toast.makeText(appContext, "请选择事项类别", Toast.LENGTH_LONG).show();
					return;
				}

				// Nothing is sent here; commit runs from whichever finish callback completes the
				// set.
				videoSelectUtils.uploadImage();
				imgSelectUtils.uploadImage();
				soundSelectUtils.uploadImage();
				break;
			case R.id.mqsd_add_sxlb_tv:
				selectDanXuanByUrl(sxlbTV,"事项类别","mssxdl");
				break;
			case R.id.mqsd_add_sxlx_tv:
				if(StringUtils.isEmpty(getTagValue(sxlbTV))){
					Toast.makeText(this, "请先选择事项类别", Toast.LENGTH_LONG).show();
					return;
				}
				// The type list is fetched with the category's tag as its key, which is why a
				// category must be chosen first.
				selectDanXuanByUrl(sxlxTV,"事项类型",getTagValue(sxlbTV));
				break;
			case R.id.module_title_right_tv:
				Intent ysbI = new Intent(this,MqsdActivity.class);
				ysbI.putExtra("from", "tab");
				ysbI.putExtra("menuid", MenuIds.msfw_ysb);
				startActivity(ysbI);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each selector's receiver is released after the activity's own teardown.
		videoSelectUtils.unregisterReceiver();
		imgSelectUtils.unregisterReceiver();
		soundSelectUtils.unregisterReceiver();
	}

	private void commit(){
		// Flags are cleared before building, so another finish callback alone cannot trigger a
		// second request.
		if(imgCommit&&videoCommit&&soundCommit){
			imgCommit=false;
			videoCommit=false;
			soundCommit=false;
			Map<String, String> param = new HashMap<String, String>();
			param.put("userid", CommentUtils.getUserid(this));
			param.put("title", mqsdTitle);
			param.put("lxrdh", CommentUtils.getPhone(this));
			param.put("address", mqsdAddress);
			param.put("nr", mqsdTbsx);
			String fjPath = "";
			String fjName = "";
			// Video and image attachments share one comma-joined list, video first: video a.mp4
			// and image b.jpg give "a.mp4,b.jpg"; with no video the image URL stands alone with no
			// leading comma.
			if (!videoSelectUtils.getImageUrl().equalsIgnoreCase(""))
			{
				fjPath += videoSelectUtils.getImageUrl();
				fjName += videoSelectUtils.getImageNames();
			}
			if (!imgSelectUtils.getImageUrl().equalsIgnoreCase(""))
			{
				fjPath += (fjPath.equalsIgnoreCase("") ? "" : ",") + imgSelectUtils.getImageUrl();
				fjName += (fjName.equalsIgnoreCase("") ? "" : ",") + imgSelectUtils.getImageNames();
			}
			param.put("fjpath", fjPath);
			param.put("fjname", fjName);
			// Sound attachments go in their own path and name fields, not in fjpath.
			param.put("yppath", soundSelectUtils.getImageUrl());
			param.put("ypname", soundSelectUtils.getImageNames());
			// The category tag is sent as sjly.
			param.put("sjly",getTagValue(sxlbTV));
			presenter.save("mobileZmhd/default.do?method=reportSj", param);
		}
	}
}
