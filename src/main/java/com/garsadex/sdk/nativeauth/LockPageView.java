/*
 * Builds a full-screen vertical Android layout around a LockPatternView that either checks a drawn
 * unlock pattern (auth) or records a new one (record). The constructor picks one of two pattern
 * listeners by type, then adds the parts for that type. Record adds a title bar with a reset
 * button. Auth adds a keyhole image and a "more operation" button. Both get a tips line with a
 * spinner and the pattern grid. Drawn cells become letter strings through LockPatternUtils and go
 * to the OnSubmitListener. Recording needs the same pattern twice, and NextPhaseHandler switches
 * to the second phase after a delay. mRecordState and mPassword are shared by the record listener,
 * the reset button and that handler.
 */
package com.garsadex.sdk.nativeauth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.nativeauth.LockPatternView.DisplayMode;
import com.garsadex.sdk.nativeauth.LockPatternView.OnPatternListener;
import com.garsadex.sdk.utils.BitmapCache;
import com.garsadex.sdk.utils.IOUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public class LockPageView extends LinearLayout{
    /**
     * The constructor compares the type only against TYPE_AUTH when choosing the listener, so any
     * other value gets the record listener.
     */
    public static final int TYPE_AUTH = 0;
    public static final int TYPE_RECORD = 1;
	private static final String TAG = "EasyApp.Lock.LockPageView";
	/**
	 * Used by setDisplayMode, which treats any value other than DISPLAY_WRONG as correct.
	 */
	public static final int DISPLAY_WRONG = 0;
	public static final int DISPLAY_CORRECT = 1;
	/**
	 * In the first phase the drawn pattern is stored in mPassword; in the second phase a new
	 * drawing is compared with it.
	 */
	private static final int RECORD_FIRST_PHASE = 0;
	private static final int RECORD_SECOND_PHASE = 1;
	TextView mTipsView = null;
	private ProgressBar mProgressBar = null;
	LockPatternView mLockView = null;
	Button mResetButton = null;
	
	OnSubmitListener mSubmitListener = null;
	OnMoreOperateListener mMoreOperateListener = null;
	/**
	 * Letter string of the first-phase pattern, such as "ABCF"; written only in the first phase
	 * and read only in the second.
	 */
	String mPassword = null;
	int mRecordState = RECORD_FIRST_PHASE;
	private final int mType;
	
	 Resources mRes;
	/**
	 * Looks up mMoreOperateListener at click time, so the listener can be set after construction;
	 * with none set the click does nothing.
	 */
	private final View.OnClickListener MORE_OPERATE_LISTENER = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mMoreOperateListener!=null){
                mMoreOperateListener.onMoreOperate();
            }
        }
    };
	
	/**
	 * Puts recording back at the first phase and restores the first prompt; mPassword is not
	 * cleared but is overwritten by the next valid first drawing.
	 */
	private final View.OnClickListener RESET_PATTERN_LISTENER = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mRecordState = RECORD_FIRST_PHASE;
			mLockView.clearPattern();
			mTipsView.setText(R.string.pattern_lock_record_draw);
			mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_normal));
			v.setVisibility(View.INVISIBLE);
		}
	};
	
    private final OnPatternListener mPatternListener;
	/**
	 * Submits every detected pattern whatever its length; deciding whether it is right is left to
	 * the submit listener, which can answer through setDisplayMode.
	 */
	private final OnPatternListener AUTH_PATTERN_LISTENER = new OnPatternListener() {
		@Override
		public void onPatternStart() {
		}
		
		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if(mSubmitListener != null) {
				String patternString = LockPatternUtils.patternToString(pattern);
				mSubmitListener.onSubmit(patternString);
			}
		}
		
		@Override
		public void onPatternCleared() {
		}
		
		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}
	};

	private final OnPatternListener RECORD_PATTERN_LISTENER = new OnPatternListener() {
		@Override
		public void onPatternStart() {
		}
		
		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			// A pattern shorter than four cells is rejected without changing the phase; for
			// example a three-cell "ABC" shows the error prompt and the user simply draws again.
			if (pattern.size() < 4) {
				mTipsView.setText(R.string.pattern_lock_record_draw_error);
				mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_error));
				mLockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				return;
			}
					
			if (mRecordState == RECORD_FIRST_PHASE) {
				mPassword = LockPatternUtils.patternToString(pattern);
				mLockView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				// The grid is disabled so nothing can be drawn during the 500 ms delay;
				// NextPhaseHandler re-enables it and moves to the second phase.
				mLockView.setEnabled(false);
				gotoNextPhaseDelay();
			} else {
				String password = LockPatternUtils.patternToString(pattern);
				// For example, a first drawing "ABCF" and a second "ABCF" are submitted, while
				// "ABCE" shows the mismatch. The phase stays second, so a further attempt is again
				// compared with "ABCF" unless reset is pressed.
				if (mPassword.equals(password)) {
					mTipsView.setText(R.string.pattern_lock_record_draw_done);
					mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_normal));
					mLockView.setDisplayMode(LockPatternView.DisplayMode.Correct);
					if(mSubmitListener != null) {
						mSubmitListener.onSubmit(mPassword);
					}
				} else {
					// wrong
					mTipsView.setText(R.string.pattern_lock_record_draw_mismatch);
					mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_error));
					mLockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					mResetButton.setVisibility(View.VISIBLE);
				}
			}
		}
		
		@Override
		public void onPatternCleared() {
			// Only the colour is restored here; the tip text stays until the next detection or
			// phase change.
			mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_normal));
		}
		
		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}
	};

	/**
	 * modifyCode only changes the auth prompt to ask for the old pattern; hideMoreOP makes the
	 * more-operation button invisible while it still takes its space.
	 */
	public LockPageView(Context context, int type, boolean modifyCode , boolean hideMoreOP) {
		super(context);
		mRes = context.getResources();
		mType = type;
		//根据mType选择使用不同的监听器
		if (mType== TYPE_AUTH){
			mPatternListener=AUTH_PATTERN_LISTENER;
		}else {
			mPatternListener=RECORD_PATTERN_LISTENER;
		}

		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER_HORIZONTAL);

		// title
		if(mType == TYPE_RECORD) {
			LinearLayout title = new LinearLayout(context);
			addView(title);
			title.setBackgroundResource(R.color.transparent);
			title.setOrientation(LinearLayout.HORIZONTAL);
			title.setGravity(Gravity.CENTER_VERTICAL);

			TypedValue typedValue = new TypedValue();
			int actionBarHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
			// The title bar takes the theme's action bar height when the attribute resolves, and
			// stays WRAP_CONTENT otherwise.
			if(context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
				int value = typedValue.data;
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				actionBarHeight = TypedValue.complexToDimensionPixelSize(value, metrics);
			}
			title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, actionBarHeight));

			// back button, not real, just hold a place
			ImageView backIcon = new ImageView(context);
			backIcon.setImageResource(R.drawable.back);
			backIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			backIcon.setVisibility(View.INVISIBLE);
			title.addView(backIcon);

			// Title
			TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.pattern_lock_textview, this, false);
			title.addView(titleView);
			titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			titleView.setTextColor(Color.WHITE);
			titleView.setText(R.string.pattern_lock_record_title);

			// spring
			View spring = new View(context);
			title.addView(spring);
			spring.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			spring.setVisibility(View.INVISIBLE);

			mResetButton = (Button) LayoutInflater.from(context).inflate(R.layout.pattern_lock_button, title, false);
			title.addView(mResetButton);
			mResetButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			// ColorStateList uses the first state set that matches; EMPTY_STATE_SET matches every
			// state, so it must stay last or the pressed colour would never show.
			int[][] state = new int[][]{
				Button.PRESSED_ENABLED_STATE_SET,
				Button.EMPTY_STATE_SET};
			int[] color = new int[]{
				mRes.getColor(R.color.pattern_lock_text_pressed),
				mRes.getColor(R.color.pattern_lock_text_normal)
			};
			ColorStateList csl = new ColorStateList(state, color);
			mResetButton.setTextColor(csl);
			mResetButton.setBackgroundColor(Color.TRANSPARENT);
			// Hidden until a second drawing mismatches, and hidden again by its own click handler.
			mResetButton.setVisibility(View.INVISIBLE);
			mResetButton.setOnClickListener(RESET_PATTERN_LISTENER);
			mResetButton.setText(R.string.pattern_lock_record_action_reset);
		}


		// keyhole
		View keyholeSpring = new View(context);
		addView(keyholeSpring);
		// Fixed-height invisible spacer that sets the gap above the keyhole or tips.
		int keyholeSpringHeight = mRes.getDimensionPixelOffset(R.dimen.pattern_lock_keyhole_top);
		keyholeSpring.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, keyholeSpringHeight));
		keyholeSpring.setVisibility(View.INVISIBLE);
		/*增加keyhole*/
		if (mType == TYPE_AUTH){
			Drawable keyholeBg;
			// Shared through the cache, so repeated pages reuse one decoded keyhole image.
			Bitmap keyhole = loadBitmapFromAssets(context, "pattern_lock_keyhole.png");
			keyholeBg = new BitmapDrawable(mRes, keyhole);

			View keyholeView = new View(context);
			addView(keyholeView);
			int keyholeWidth = mRes.getDimensionPixelSize(R.dimen.pattern_lock_keyhole_size);
			int keyholeHeight = mRes.getDimensionPixelSize(R.dimen.pattern_lock_keyhole_size);

			keyholeView.setLayoutParams(new LayoutParams(keyholeWidth, keyholeHeight));
			keyholeView.setBackgroundDrawable(keyholeBg);
		}


		// tips
		LinearLayout textLayout = new LinearLayout(context);
		// Height 0 with weight 1 here and weight 7 on lockLayout splits the leftover height; for
		// example 800 px free gives 100 px to tips and 700 px to the lock area.
		textLayout.setLayoutParams(new LayoutParams(
								LayoutParams.MATCH_PARENT, 
								0, 1));
		textLayout.setGravity(Gravity.CENTER);
		textLayout.setOrientation(HORIZONTAL);
		
		mTipsView = new TextView(context);
		textLayout.addView(mTipsView);
		mTipsView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		mTipsView.setGravity(Gravity.CENTER);
		mTipsView.setTextColor(Color.WHITE);
		mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
							  mRes.getDimension(R.dimen.pattern_lock_tips_text_size));
		if (mType==TYPE_AUTH){
			if (modifyCode) {
				mTipsView.setText(R.string.pattern_lock_verify_old_pattern);
			} else {
				mTipsView.setText(R.string.pattern_lock_verify_pattern);
			}
		}else {
			mTipsView.setText(R.string.pattern_lock_record_draw);
		}

		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mProgressBar.setVisibility(View.GONE);
		textLayout.addView(mProgressBar);
		addView(textLayout);

		LinearLayout lockLayout = new LinearLayout(context);
		addView(lockLayout);
		lockLayout.setOrientation(LinearLayout.VERTICAL);
		lockLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
													0,
		                                            7));
		lockLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		mLockView = new LockPatternView(context);
		lockLayout.addView(mLockView);
		// Inside lockLayout the grid has weight 6, and in auth mode the more-operation row has
		// weight 1, giving the grid six sevenths of the height.
		mLockView.setLayoutParams(
				new LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						0, 6));
		mLockView.setOnPatternListener(mPatternListener);


		if (mType == TYPE_AUTH) {
			// more operation
			LinearLayout linear = new LinearLayout(context);
			lockLayout.addView(linear);
			linear.setOrientation(LinearLayout.VERTICAL);
			LayoutParams moreOpearateLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			moreOpearateLayoutParam.gravity = Gravity.CENTER;
			linear.setGravity(Gravity.CENTER);
			linear.setLayoutParams(moreOpearateLayoutParam);
			int buttonHeight = mRes.getDimensionPixelOffset(R.dimen.lock_operate_text_mini_height);
			int buttonWidth = mRes.getDimensionPixelOffset(R.dimen.lock_operate_text_mini_width);
			int buttonPadding = mRes.getDimensionPixelOffset(R.dimen.lock_operate_text_padding);
			Button button = new Button(context);
			button.setBackground(context.getDrawable(R.drawable.selector_transparent_button));
			LayoutParams buttonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonLp.setMargins(0, buttonHeight, 0, 0);
			button.setLayoutParams(buttonLp);
			button.setMinHeight(buttonHeight);
			button.setMinWidth(buttonWidth);
			button.setMinimumHeight(buttonHeight);
			button.setMinimumWidth(buttonWidth);
			button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
			button.setPaddingRelative(20, 20, 20, 20);
			// INVISIBLE rather than GONE keeps the row's space, so the grid sits in the same place
			// whether or not the button is hidden.
			button.setVisibility(hideMoreOP ? View.INVISIBLE : View.VISIBLE);
			button.setOnClickListener(MORE_OPERATE_LISTENER);
			button.setText(R.string.more_operate);

			linear.addView(button);
		}

	}

	public void setOnSubmitListener(OnSubmitListener listener) {
		mSubmitListener = listener;
	}

	public void setOnMoreOperateListener(OnMoreOperateListener listener){
	    mMoreOperateListener=listener;
    }
	
	/**
	 * Clears only the drawn cells; the record phase, stored first pattern and tip text are left as
	 * they are.
	 */
	public void reset() {
		mLockView.clearPattern();
	}

    public void setLockInputEnabled(boolean is_enable) {	    
	    if (is_enable) {
	        mLockView.enableInput();
	    } else {
	        mLockView.disableInput();
	    }
    }

    /**
     * Shows the logging-out text with the spinner next to it; the null checks let it be called on
     * any constructed page.
     */
    public void updateLogoutView() {
        if (mTipsView != null) {
            mTipsView.setText(R.string.logouting);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the tip text and matches the grid mode and tip colour to the result.
     */
    public void setDisplayMode(final int displayMode, final String tips) {
        mTipsView.setText(tips);
        if (displayMode == DISPLAY_WRONG) {
            mLockView.setDisplayMode(DisplayMode.Wrong);
            mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_error));
        } else {
            mLockView.setDisplayMode(DisplayMode.Correct);
            mTipsView.setTextColor(mRes.getColor(R.color.pattern_lock_tips_normal));
        }
    }

	public interface OnMoreOperateListener {
		void onMoreOperate();
	}

	public interface OnSubmitListener {
		/**
		 * 结果
		 * @param password 密码
		 */
		void onSubmit(String password);
	}

	/**
	 * Each call makes a new handler bound to the calling thread's looper, and the phase switch
	 * arrives 500 ms later on that thread.
	 */
	final void gotoNextPhaseDelay() {
		new NextPhaseHandler(this).sendEmptyMessageDelayed(
				NextPhaseHandler.MSG_GOTO_NEXT_PHASE, 500);
	}

	/**
	 * Static with a weak reference, so a pending delayed message does not keep a detached page
	 * alive.
	 */
	private static class NextPhaseHandler extends Handler {
		private WeakReference<LockPageView> mTarget;
		public static final int MSG_GOTO_NEXT_PHASE = 0x123;
		
		public NextPhaseHandler(LockPageView target) {
			mTarget = new WeakReference<LockPageView>(target);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// If the page has already been collected the message is dropped.
			LockPageView target = mTarget.get();
			if (target == null)
				return;

			if (msg.what == MSG_GOTO_NEXT_PHASE) {
				target.mLockView.clearPattern();
				target.mTipsView.setText(R.string.pattern_lock_record_draw_next);
				target.mTipsView.setTextColor(target.mRes.getColor(R.color.pattern_lock_tips_normal));
				target.mLockView.setEnabled(true);
				target.mRecordState = RECORD_SECOND_PHASE;
			}
		}
	}
	/*从图片中获取资源*/
	private static Bitmap loadBitmapFromAssets(Context context, String fileName) {
		// Checks the shared cache under the file name first, and only on a miss decodes the asset
		// and stores it; on any exception the result is null.
		Bitmap bitmap = null;

		BitmapCache bitmapCache = NativeAuthManager.getInstance().getBitmapCache();

		bitmap = bitmapCache.getBitmap(fileName);

		if (bitmap != null) {
			return bitmap;
		}

		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			bitmap = BitmapFactory.decodeStream(is);

			bitmapCache.putBitmap(fileName, bitmap);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including when opening the asset failed and is is still null.
			IOUtils.closeQuietly(is);
		}
		return bitmap;
	}
}
