/*
 * Displays recognition results handed over by intent: field values, a full picture and a head
 * picture. onCreate computes margins from the display metrics and reads either the result extras
 * or an "exception" string. It then binds views by resource name, decodes both images, and calls
 * showFields. showFields fills six edit texts when mainId is 2, or reveals the picture when an
 * exception was passed. Tapping the picture opens ImageActivity with its screen bounds, and the
 * back text view relaunches CameraActivity with the same CallParameterConfig. A touch outside a
 * focused EditText hides the soft keyboard.
 */
package com.syrirex.reader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reader.res.R;
import com.syrirex.reader.utils.PrefUtils;
import com.syrirex.reader.model.CallParameterConfig;

/****************************************************************************
 * 
 * 功能说明：显示识别到的结果信息 
 * 
 ****************************************************************************/
public class ShowResultActivity extends Activity implements View.OnClickListener {
	private InputMethodManager mInputMethodManager; // 输入法管理
	private String[] GetFieldName; // 用于接收传递过来的识别结果，选项名称
	/**
	 * For mainId 2, showFields reads indexes 1 to 6, so the array then needs at least seven
	 * entries.
	 */
	private String[] fieldvalue; // 用于接收传递过来的识别结果，选项值
	private String headJpgPath; // 用于接收传递过来的照片路径
	private String picPath;     //接收传过来的全文照片路径
	/**
	 * Defaults to 13 when the extra is missing. Only 2 fills the fields.
	 */
	private int mainId; // 选项Id
	private EditText fieldText0;
	private EditText fieldText1;
	private EditText fieldText2;
	private EditText fieldText3;
	private EditText fieldText4;
	private EditText fieldText5;
	private EditText fieldText6;
	private TextView backButton; // 返回按钮
	private TextView titleView; // 结果页面标题
	private ImageView picView; // 全图照片
	private ImageView headView; // 头像照片
	private RelativeLayout resultLayout; // 结果页面布局
	private String recogResultPath; // 记录用于保存识别信息的文件路径
	private Intent intent;
	// 调用识别页面配置参数
	private CallParameterConfig callConfig;
	/**
	 * Nothing in this class reassigns it, so the check in showFields sees 50.
	 */
	private int uploadLimit = 50;
	private int height = 0;
	private int width = 0;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private double screenDiagonal; // 屏幕对角线长度
	/**
	 * An empty string marks the normal result path. onCreate overwrites it only when the intent
	 * carries an exception.
	 */
	private String exception = "";

	private int offsetTop; // 屏幕宽度23%
	private int smallMargin; // 屏幕宽度5%
	private int largeMargin; // 屏幕宽度12%或15%
	private int mediumMargin; // 屏幕宽度9%

	/****************************************************************************
	 * 
	 * 函数名称 ：bindViews 函数功能描述 ：找到控件 参数 ： 无 返回值 ： 无 调用格式 ：bindViews();
	 * 
	 ****************************************************************************/
	@SuppressWarnings("deprecation")
	private void bindViews() {
		// getIdentifier returns 0 for an unknown name, so every name here must exist in the layout
		// set in onCreate. That layout must be set before this method runs.
		fieldText0 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName", "id", this.getPackageName()));
		fieldText1 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName1", "id", this.getPackageName()));
		fieldText2 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName2", "id", this.getPackageName()));
		fieldText3 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName3", "id", this.getPackageName()));
		fieldText4 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName4", "id", this.getPackageName()));
		fieldText5 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName5", "id", this.getPackageName()));
		fieldText6 = (EditText) findViewById(this.getResources()
				.getIdentifier("et_FieldName6", "id", this.getPackageName()));
		headView = (ImageView) findViewById(this.getResources().getIdentifier(
				"iv_headJpg", "id", this.getPackageName()));
		backButton = (TextView) findViewById(this.getResources().getIdentifier(
				"imgbtn_showpage_back", "id", this.getPackageName()));

		// Forwards callConfig only when non-null. This activity is finished and its transition set
		// before the camera screen starts.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				intent = new Intent();
				intent.setClass(ShowResultActivity.this, CameraActivity.class);
				if (callConfig != null) {
					intent.putExtra("CallParameterConfig", callConfig);
				}
				ShowResultActivity.this.finish();
				overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
				ShowResultActivity.this.startActivity(intent);
			}
		});
		titleView = (TextView) findViewById(this.getResources().getIdentifier(
				"tv_title_recog_result", "id", this.getPackageName()));

		titleView.setTextSize(20);
		picView = (ImageView) ShowResultActivity.this
				.findViewById(ShowResultActivity.this.getResources()
						.getIdentifier("iv_Jpg", "id", ShowResultActivity.this.getPackageName()));
		picView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records isShowImage as true in preferences before opening the viewer.
				PrefUtils.putBoolean(getApplicationContext(),
						"isShowImage",true);
				Intent intent = new Intent(ShowResultActivity.this,
						ImageActivity.class);
					intent.putExtra("position", 0);
					intent.putExtra("picPathString", picPath);
				// getLocationOnScreen fills the absolute top-left pixel position. Together with
				// the width and height, ImageActivity hands these to setOriginalInfo.
				int[] positions = new int[2];
				picView.getLocationOnScreen(positions);
				intent.putExtra("locationX", positions[0]);
				intent.putExtra("locationY", positions[1]);
				intent.putExtra("width", picView.getWidth());
				intent.putExtra("height", picView.getHeight());
				startActivity(intent);
				// Turns off the system activity animation for this switch.
				overridePendingTransition(0, 0);
			}
		});
		resultLayout = (RelativeLayout) ShowResultActivity.this
				.findViewById(ShowResultActivity.this
						.getResources()
						.getIdentifier("layout_show_result", "id",
								ShowResultActivity.this.getPackageName()));
	}

	/****************************************************************************
	 * 
	 * 函数名称 ：dispatchTouchEvent 函数功能描述 ：当触摸屏幕时同时隐藏键盘 参数 ： ev 返回值 ： 是否已处理 调用格式 ：
	 * dispatchTouchEvent( ev);
	 * 
	 ****************************************************************************/
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;
		// Checking only ACTION_DOWN hides the keyboard once per gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isTouchOutside(view, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// view is non-null here, because isTouchOutside returns true only for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			// The down event is still dispatched normally, so the touched view receives it too.
			result = super.dispatchTouchEvent(ev);
		} else {

			// Other actions follow the default order: first the window's view tree, then
			// onTouchEvent only if nothing consumed the event.
			result = getWindow().superDispatchTouchEvent(ev) ? true
					: onTouchEvent(ev);
		}
		return result;
	}

	/****************************************************************************
	 * 
	 * 函数名称 ：isTouchOutside 函数功能描述 ：判断触摸点是否在输入框之外 参数 ： view, ev 返回值 ： 是否在输入框之外 调用格式 ：
	 * isTouchOutside( view, ev);
	 * 
	 ****************************************************************************/
	public boolean isTouchOutside(View view, MotionEvent ev) {
		boolean b = false;
		if (view != null && view instanceof EditText) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);

			int x = location[0];
			int y = location[1];

			// Edges count as outside. For an EditText at x=40 with width 200, a touch at x=100 is
			// inside, and one at x=240 returns true.
			if (ev.getX() <= x || ev.getX() >= (x + view.getWidth())
					|| ev.getY() <= y || ev.getY() >= (y + view.getHeight()))
				b = true;
		}
		return b;
	}

	
	@Override
	public void onClick(View view) {

		int menuId = view.getId();

		switch (menuId) {
		default:
			break;
		}
	}

	/****************************************************************************
	 * 
	 * 函数名称 ：showFields 函数功能描述 ：显示各识别结果值 参数 ： 无 返回值 ： 无 调用格式 ：showFields();
	 * 
	 ****************************************************************************/
	private void showFields() {
		// All seven fields are shown whatever mainId is. fieldText6 gets no text in this method.
		fieldText0.setVisibility(View.VISIBLE);
		fieldText1.setVisibility(View.VISIBLE);
		fieldText2.setVisibility(View.VISIBLE);
		fieldText3.setVisibility(View.VISIBLE);
		fieldText4.setVisibility(View.VISIBLE);
		fieldText5.setVisibility(View.VISIBLE);
		fieldText6.setVisibility(View.VISIBLE);
		if (exception.equals("")) {
			switch (mainId) {
			
			// Maps fieldvalue[1] through fieldvalue[6] to fieldText0 through fieldText5, skipping
			// index 0. For example, fieldvalue[3] goes to fieldText2.
			case 2:
				fieldText0.setVisibility(View.VISIBLE);
				fieldText1.setVisibility(View.VISIBLE);
				fieldText2.setVisibility(View.VISIBLE);
				fieldText3.setVisibility(View.VISIBLE);
				fieldText4.setVisibility(View.VISIBLE);
				fieldText5.setVisibility(View.VISIBLE);
				if (uploadLimit >= 0) {
					fieldText0.setText(fieldvalue[1]);
					fieldText1.setText(fieldvalue[2]);
					fieldText2.setText(fieldvalue[3]);
					fieldText3.setText(fieldvalue[4]);
					fieldText4.setText(fieldvalue[5]);
					fieldText5.setText(fieldvalue[6]);
				} 
				
				break;

			// Other ids leave the fields visible with whatever text the layout gives them.
			default:
				break;
			}
		} else {
			// Error path: reveals the full picture view and writes no field text.
			picView.setVisibility(View.VISIBLE);
			
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede bindViews, which searches this layout.
		setContentView(R.layout.activity_show_page_result_new);

		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		// Diagonal in inches: each side in pixels is divided by its dpi, then Pythagoras is
		// applied. For 1080x1920 at 420 dpi, the sides are 2.57 and 4.57, giving about 5.24, which
		// selects the 12% margin.
		screenDiagonal = Math.sqrt(Math.pow(displayMetrics.widthPixels
				/ displayMetrics.xdpi, 2)
				+ Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi,
						2));
		// Each margin is a fraction of width, truncated by the int cast. A width of 1080 gives 54,
		// 129 or 162, 97 and 248.
		smallMargin = (int) (width * 0.05);
		if (screenDiagonal <= 6.5) {
			largeMargin = (int) (width * 0.12);
		} else {
			largeMargin = (int) (width * 0.15);
		}
		mediumMargin = (int) (width * 0.09);
		offsetTop = (int) (width * 0.23);
		intent = getIntent();
		
		// The presence of the exception extra picks the mode. Only the normal mode reads the
		// arrays, image paths and mainId. Both modes read callConfig.
		if (intent.getStringExtra("exception") == null) {
			GetFieldName = intent.getStringArrayExtra("GetFieldName");
			fieldvalue = intent.getStringArrayExtra("fieldvalue");
			headJpgPath = intent.getStringExtra("HeadJpgPath");
			picPath = intent.getStringExtra("picPathString");
			recogResultPath = intent.getStringExtra("recogResultPath");
			mainId = intent.getIntExtra("nMainId", 13);

			callConfig = (CallParameterConfig) intent
					.getSerializableExtra("CallParameterConfig");
		} else {
			exception = intent.getStringExtra("exception");
			callConfig = (CallParameterConfig) intent
					.getSerializableExtra("CallParameterConfig");
		}
		// Runs after the extras are read and before decoding, because picView and headView must be
		// bound before images are set on them.
		bindViews();

		if (getApplication().getPackageName()
				.equals("com.example.passportreader")
				|| getApplication().getPackageName()
						.equals("com.example.idcard")
				|| getApplication().getPackageName().equals(
						"com.example.idcard1")
				|| getApplication().getPackageName().equals(
						"com.example.passport")
				|| getApplication().getPackageName().equals(
						"com.example.drivinglicense")) {

		} else if (getApplication().getPackageName().equals(
				"com.example.idcard.free")) {
			
		}

		// Decoded only when a path was passed. A failed decode yields null, which leaves the view
		// without an image.
		if (picPath != null) {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inInputShareable = true;
			opts.inPurgeable = true;

			Bitmap pic = BitmapFactory.decodeFile(picPath, opts);

			picView.setImageBitmap(pic);

		}
	
		if (headJpgPath != null) {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inInputShareable = true;
			opts.inPurgeable = true;

			Bitmap headbitmap = BitmapFactory.decodeFile(headJpgPath, opts);

			headView.setImageBitmap(headbitmap);
		}
		// The first branch holds when the stored uploadFlag is 0 and callConfig does not set
		// uploadFuction to "on", compared case-insensitively.
		if (PrefUtils.getInt(
				getApplicationContext(), "uploadFlag", 0) == 0
				&& (callConfig == null || callConfig.uploadFuction == null || !callConfig.uploadFuction
						.toLowerCase().equals("on"))) {
			int limit = uploadLimit;
		} else if (getApplication().getPackageName()
				.equals("com.example.passportreader")
				|| getApplication().getPackageName()
						.equals("com.example.idcard")
				|| getApplication().getPackageName().equals(
						"com.example.idcard1")
				|| getApplication().getPackageName().equals(
						"com.example.passport")
				|| getApplication().getPackageName().equals(
						"com.example.drivinglicense")) {

		} else if (getApplication().getPackageName().equals(
				"com.example.idcard.free")) {
			
		}

		
		// Called last, since it needs the bound views plus the final exception and mainId values.
		showFields();

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the back text view, the back key just finishes without relaunching
		// CameraActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
