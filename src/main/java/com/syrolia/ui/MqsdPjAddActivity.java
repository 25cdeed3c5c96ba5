/*
 * Collects an evaluation text and, when the is_photo extra is "1", at least one taken photo, then
 * submits both for the record given by the guid extra. A submit tap validates the input, disables
 * the button and starts the image upload. MyOnPhotoSelectFinishListener then either calls commit
 * to send the form through basePresenter or restores the button. The outcome arrives in doSuccess
 * or doFail, and both re-enable submit.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.IBasePresenter;
import com.common.common.activity.view.IBaseView;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价意见
 */
public class MqsdPjAddActivity extends MainContentActivity implements View.OnClickListener, onClickPhotoAddListener,IBaseView<ResultCustom> {
	@BindView(R.id.submit)
	Button submit;
	@BindView(R.id.comment_content)
	EditText commentContent;
	private PhotoSelectUtilsLy photoSelectUtils;
	@BindView(R.id.mqsd_add_imgs)
	MyGridView imgGridView;
	IBasePresenter basePresenter;

	private String guid;
	private String isPhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_mqsd_wgy_pj);
		// Both extras are read once here. The guid identifies the record in commit, and isPhoto
		// controls the grid, the photo check and the attachment fields.
		guid = getIntent().getStringExtra("guid");
		isPhoto = getIntent().getStringExtra("is_photo");
		title.setText("评价意见");
		submit.setOnClickListener(this);
		submit.setBackgroundColor(themeColor);
		updateSuccessView();
		initAllView();
	}

	private void initAllView(){
		basePresenter = new IBasePresenter(this,ResultCustom.class);

		photoSelectUtils = new PhotoSelectUtilsLy(this, this, new MyOnPhotoSelectFinishListener(), imgGridView, true, this);
		photoSelectUtils.setFtppath("zxjfsh");
		photoSelectUtils.isDelete = true;
		// Only the exact string "1" turns on the photo grid. Null or any other value hides it and
		// skips the photo requirement.
		if ("1".equals(isPhoto)) {
			imgGridView.setVisibility(View.VISIBLE);
		} else {
			imgGridView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photo results go to PhotoSelectUtilsLy before the superclass handles the activity
		// result.
		photoSelectUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		photoSelectUtils.unregisterReceiver();
	}

	/**
	 * 提交成功
	 */
	@Override
	public void doSuccess(ResultCustom resultCustom) {
		submit.setClickable(true);
		// A result that is not true only re-enables the button and keeps the screen open. A true
		// result shows the server message, posts an ACTION_UPDATE MessageEvent so other screens
		// can refresh, and closes.
		if (resultCustom.isResult()) {
			Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
			EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
			finish();
		}
	}

	/**
	 * 提交失败
	 */
	@Override
	public void doFail() {
		submit.setClickable(true);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit) {
			// A null photo list or one of size 1 is treated as having no photo.
			if ("1".equals(isPhoto) && (photoSelectUtils.photoList == null || photoSelectUtils.photoList.size() == 1)) {
				Utils.showToast(appContext, "图片不能为空，请先拍照");
				return;
			}
			if (StringUtils.isEmpty(commentContent.getText().toString())) {
				Utils.showToast(appContext, "意见不能为空，请填写意见");
				return;
			}
			// Submit stays disabled from here until the upload fails or the server answers, so one
			// tap sends one request.
			submit.setClickable(false);
			photoSelectUtils.uploadImage();
		}
	}

	@Override
	public void onClickAdd() {
		photoSelectUtils.takePhoto();
	}

	class MyOnPhotoSelectFinishListener implements OnImageUploadFinsh {
		@Override
		public void onImageUploadFinsh() {
			// Runs only after the images are uploaded, so commit can read their URLs and names.
			commit();
		}

		@Override
		public void onImageUploadFailed(String result) {
			Utils.showHanderMessage(context, result);
			// Clears the stored image URLs and names so a retry does not carry partial results
			// from this attempt.
			photoSelectUtils.clearImgUrlsAndNames();
			submit.setClickable(true);
		}
	}

	private void commit() {
		Map<String, String> param = new HashMap<>();
		param.put("userid", CommentUtils.getUserid(this));
		param.put("guid", guid);
        param.put("is_photo", isPhoto);
		param.put("pj_content", commentContent.getText().toString());
		// When photos are not required, empty attachment fields are still sent, so the request
		// always has the same keys.
		if ("1".equals(isPhoto)) {
			param.put("fjpath", photoSelectUtils.getImageUrl());
			param.put("fjname", photoSelectUtils.getImageNames());
		} else {
			param.put("fjpath","");
			param.put("fjname","");
		}
		basePresenter.query("mobileZmhd/default.do?method=AssessSave", param);
	}
}
