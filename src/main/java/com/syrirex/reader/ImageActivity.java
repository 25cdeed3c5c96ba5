/*
 * Shows one picture full screen in immersive mode, starting from the screen bounds of the view
 * that launched it. onCreate hides the system bars and records the screen size. onStart reads the
 * file path, on-screen location and size from the launching intent, decodes the file, and passes
 * all of it to myImageView through setOriginalInfo and startTransform. That view then replaces the
 * layout as the content view. The back key releases the bitmap before finishing.
 */
package com.syrirex.reader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.reader.res.R;
import com.syrirex.view.myImageView;

public class ImageActivity extends Activity {

	private myImageView imageView;// 自定义图像浏览控件
	private Bitmap bitmap;
	private int mPosition;
	private int locationX;
	private int locationY;
	private int mWidth;
	private int mHeight;
	private int screenWidth;
	private int screenHeight;

	private String picPath;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	// 全屏并隐藏导航栏
	@TargetApi(19)
	private void hideSystemUi(View view) {
		// The immersive and layout flags exist only from API 19, so older devices keep the default
		// system UI.
		if (Build.VERSION.SDK_INT >= 19) {
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(19)
	@Override
	/** 初始化activity的时候 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any setContentView call, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		hideSystemUi(getWindow().getDecorView());
		setContentView(R.layout.idcard_carmera);
		// Stored here because onStart, which runs after onCreate, passes these sizes to the view
		// constructor.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held back key acts only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Detaching the bitmap from the view before recycling keeps the view from drawing
			// recycled pixels. Nulling the field stops it from being recycled a second time.
			if (bitmap != null && !bitmap.isRecycled()) {
				imageView.setImageBitmap(null);
				bitmap.recycle();
				bitmap = null;
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	/** 读取传入参数并显示图片 */
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		// Missing extras default to 0. mPosition is read and stored here.
		mPosition = intent.getIntExtra("position", 0);
		locationX = intent.getIntExtra("locationX", 0);
		locationY = intent.getIntExtra("locationY", 0);
		mWidth = intent.getIntExtra("width", 0);
		mHeight = intent.getIntExtra("height", 0);
		picPath = intent.getStringExtra("picPathString");
		// With no path, bitmap stays as it was, which is null on first start. decodeFile also
		// yields null for an unreadable file.
		if (picPath != null && !picPath.equals("")) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// These options let older platforms purge the pixel memory; newer platforms ignore
			// them.
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			bitmap = BitmapFactory.decodeFile(picPath, opts);
		}
		// onStart runs each time the activity becomes visible, so the file is decoded and a new
		// view is built each time.
		imageView = new myImageView(this, bitmap, screenWidth, screenHeight);
		imageView.setImageBitmap(bitmap);
		imageView.setOriginalInfo(mWidth, mHeight, locationX, locationY);
		imageView.startTransform();

		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Replaces the layout that onCreate set.
		setContentView(imageView);
	}
}
