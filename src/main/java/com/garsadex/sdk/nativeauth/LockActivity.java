/*
 * Hosts the app lock screen, which either verifies the user or records a new unlock method, by
 * placing a fingerprint or gesture fragment into one container. onCreate reads the launch extras
 * first. It then picks the first fragment from the settings flags, or else from the ticket lock
 * mode and from which methods are already configured. The fragments report back through the
 * verify, record and switch callbacks, which update the shared lock model and save it. A bottom
 * sheet offers switching to gesture, skipping recording or VPN logout, depending on the tag the
 * fingerprint fragment passes. The activity attaches to NativeAuthManager on create, detaches on
 * destroy, and sets FLAG_SECURE on its window.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.nativeauth.fingerprint.FingerprintHelper;
import com.garsadex.sdk.nativeauth.util.SFBlurUtil;
import com.garsadex.sdk.nativeauth.util.TicketAuthManager;
import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.ui.SheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码Activity
 */
public class LockActivity extends Activity
		implements FragmentManager.OnBackStackChangedListener, SFLogoutListener,
                   FingerFragment.FingerFragmentCallback,LockVerifyCallback {
	//调试发布的时候 值置为true
	private static final boolean DISABLE = true;
	private static final String TAG = "Lock.LockActivity";
	/**
	 * 打开锁屏页面认证
	 */
	public static final int TYPE_AUTH_LOCK_ACTIVITY = 0;
	/**
	 * 录制页面认证
	 */
	public static final int TYPE_RECORD_PATTERN_LOCK = 1;

	/**
	 * Each fragment tag is used both as the fragment's tag and as the name of its back-stack
	 * entry.
	 */
	public static final String FRAGMENT_TAG_FINGER = "TAG.Fragment.Finger";
    public static final String FRAGMENT_TAG_GESTURE = "TAG.Fragment.Gesture";
	public static final String FRAGMENT_TAG_SHEET_DIALOG = "TAG.Fragment.Sheet.Dialog";
	/**
	 * These extras are read once in getIntentData; the settings flags bypass the ticket lock mode
	 * and pick the fragment directly.
	 */
	public static final String KEY_IS_FROM_SETTINGS = "Lock.IsFromSettings";
	public static final String KEY_SHOW_GESTURES_PATTERN = "Lock.ShowGesturesPattern";
	public static final String KEY_SHOW_FINGERPRINT_PATTERN = "Lock.ShowFingerprintPattern";
	public static final String KEY_RECORD_PATTERN = "Lock.RecordPattern";

	//是否允许返回 默认
	public static final String KEY_ALLOW_GO_BACK = "EasyApp.Lock.AllowGoBack";
	//是否需要退出登录 (同KEY_ALLOW_GO_BACK 一样为一个参数)
	public static final String KEY_ALLOW_LOGOUT = "EasyApp.Lock.AllowLogout";
	//认证类型
	public static final String KEY_AUTH_TYPE = "EasyApp.Lock.AuthType";
	//指纹
	public static final int TYPE_UNLOCK_FINGER = 1;
	/** 手势 */
	public static final int TYPE_UNLOCK_GESTURE = 2;
	/**
	 * 解锁方式
	 */
	public static final String KEY_TYPE_UNLOCK = "Key.Type.UnLock";
	/**
	 * 使用码验证密码
	 */
	public static final int TYPE_AUTH_GENERAL = 2;
	public static final String KEY_AUTH_PASSWORD = "EasyApp.Lock.AuthPassword";
	/**
	 * 验证旧的图案锁
	 */
	public static final String KEY_IS_VERIFY_OLD_PATTERN = "EasyApp.Lock.IsVerifyOldPattern";
	/**
	 * 跳过设置图案锁操作
	 */
    public static final String KEY_SKIP_RECORD = "Key.Skip.Record";

    /**
     * 是否允许回到界面
     */
    public static final String KEY_ALLOW_NAVIGATE_TO_LAUNCHER = "allow_goto_launcher";
    /**
     * LockActivity转台
     */
	private int mType = TYPE_AUTH_LOCK_ACTIVITY;
	private TicketAuthManager mTicketAuthManager = null;
	private FragmentManager mFragmentManager = null;
	private FingerprintHelper mFingerprintHelper = null;
	/**
	 * Read from KEY_ALLOW_GO_BACK. It decides whether the title bar shows a back arrow and whether
	 * back at the root entry closes the screen.
	 */
	private boolean mAllowGoBack = false;
	private boolean mAllowLogout = false;
    private boolean mIsFromSettings = false;
    private boolean mShowGesturePattern = false;
    private boolean mShowFingerprintPattern = false;
    /**
     * Shared lock state from NativeAuthManager; every verify, record, skip and logout path sets
     * fields on it and then calls save().
     */
    private IActivityLockServerModel mActivityLockModel;
	/**
	 * Created only by showVPNLogoutProgressDialog; onLogout and onDestroy dismiss it if it is
	 * showing.
	 */
	private ProgressDialog mProgressDialog = null;
	private TitleBuilder mTitleBuilder;
	private ImageView mIvNativeAuthBg;
    /**
     * Assigned just before the sheet is shown, so the item listener can dismiss it when an item is
     * clicked.
     */
    SheetDialog mSheetDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SFLogN.info(TAG, "Lock activity onCreate. " + getIntent().toUri(0));
		// Registers this screen with the manager; onDestroy calls the matching onDetachLockView.
		NativeAuthManager.getInstance().onAttachLockView(LockActivity.this);
		// Android requires requestFeature before any content is added, so this must stay ahead of
		// setContentView or it throws.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mTicketAuthManager = TicketAuthManager.getInstance();
		mFragmentManager = getFragmentManager();
		mFingerprintHelper = FingerprintHelper.getInstance();
		mActivityLockModel = getActivityLockServerModel();
        registerVPNLogoutEvent();
        //get intent data
        getIntentData();
        // The layout must exist before selectLockFragment so native_auth_container is there when
        // the transaction runs, and the extras are read first because the selection depends on
        // them.
        this.setContentView(R.layout.activity_lock);
		mFragmentManager.addOnBackStackChangedListener(this);
		//选择指纹还是手势锁起点
		selectLockFragment();
        // selectLockFragment may already have called finish() in the free mode; finish does not
        // end onCreate, so the title bar and window setup below still run.
        initTitleBar();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // FLAG_SECURE keeps the lock content out of screenshots and the recent-apps thumbnail.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The background view is only looked up here; freshBackground reads it in onResume, which
        // always runs after onCreate.
        mIvNativeAuthBg = (ImageView) findViewById(R.id.iv_native_auth_bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
		// The arrow is shown only when going back is allowed, matching onBackPressed, which
		// finishes at the root only in that case.
		if (mAllowGoBack) {
			mTitleBuilder.showLeftImage();
		} else {
			mTitleBuilder.hideLeftImage();
		}
        freshBackground();
	}

    /**
     * The arrow's click goes through onBackPressed, so it follows the same pop-or-finish rule as
     * the hardware back key.
     */
    private void initTitleBar() {
        mTitleBuilder = new TitleBuilder(this).setLeftImage(R.drawable.back)
                .setLeftText("")
                .setTitleText("")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    /**
     * The stored background is used only when one exists and wallpaper changes are allowed;
     * otherwise the bundled default is used.
     */
    private void freshBackground() {
		Drawable bg = DataStorageManager.getInstance().getNativeAuthBg();
		boolean isChangeBg = DataStorageManager.getInstance().isAllowChangeWallpaper();
		if (bg == null || !isChangeBg) {
			SFLogN.info(TAG,"use default login_background");
			bg = getResources().getDrawable(R.drawable.login_background);
		}
        // The cast requires a BitmapDrawable, so any other drawable type throws ClassCastException
        // here.
        Bitmap blurBitmap = SFBlurUtil.toBlur(((BitmapDrawable)bg).getBitmap(),8);
		mIvNativeAuthBg.setImageBitmap(blurBitmap);
    }

	private IActivityLockServerModel getActivityLockServerModel() {
		return NativeAuthManager.getInstance().getActivityLockServerModel();
	}

	private void registerVPNLogoutEvent() {
    }

	private void unRegisterVPNLogoutEvent() {
	}

	/**
	 * get intent data
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		// mType defaults to verifying the lock; only TYPE_RECORD_PATTERN_LOCK changes the record,
		// selection and sheet-title behaviour in this class.
		mType = intent.getIntExtra(KEY_AUTH_TYPE, TYPE_AUTH_LOCK_ACTIVITY);
		// Missing extras read as false, so by default the user cannot go back and the settings
		// branch is not taken.
		mAllowGoBack = intent.getBooleanExtra(KEY_ALLOW_GO_BACK, false);
        mIsFromSettings = intent.getBooleanExtra(KEY_IS_FROM_SETTINGS, false);
        mShowGesturePattern = intent.getBooleanExtra(KEY_SHOW_GESTURES_PATTERN, false);
        mShowFingerprintPattern = intent.getBooleanExtra(KEY_SHOW_FINGERPRINT_PATTERN, false);
        SFLogN.info(TAG, "LockActivity Create.Type:" + mType  + ". From settings:" + mIsFromSettings);
	}

    /**
     * select lock fragment at different condition
     */
    private void selectLockFragment() {
        //distinct different condition by type
        if (mIsFromSettings) {
            // From settings, the fragment is added without a back-stack entry, so the count stays
            // 0 and back only finishes the activity when mAllowGoBack is set. Gesture wins if both
            // flags are set.
            if (mShowGesturePattern) {
                loadGestureFragment(false);
            } else if (mShowFingerprintPattern) {
                loadFingerFragment(false);
            } else {
                // With neither flag, no fragment is loaded and the container stays empty.
                SFLogN.error(TAG,"This from settings, need some params!!!");
            }
            return;
        }
        // Outside settings, the ticket lock mode decides, and each chosen fragment is added with
        // one back-stack entry.
        switch (mTicketAuthManager.getTicketLockConfig()) {
            case TICKET_AUTH_GESTURE:
                //手势
                loadGestureFragment(true);
                break;
            // Fingerprint mode falls back to gesture only when there is no sensor and a gesture is
            // already configured. For example, with no sensor and no gesture yet, the fingerprint
            // fragment still loads.
            case TICKET_AUTH_FIGURE:
                //指纹
                if (!mFingerprintHelper.isHardwareDetected()
                        && mTicketAuthManager.isGestureConfigured()) {
                    //跳转到手势录制界面
                    loadGestureFragment(true);
                } else {
                    loadFingerFragment(true);
                }
                break;
            case TICKET_AUTH_INVALID:
            case TICKET_AUTH_BOTH:
                //还没设置 isBOTH是否都支持
                if (mType == TYPE_RECORD_PATTERN_LOCK && !mFingerprintHelper.isFingerprintAvailable()) {//手机不支持指纹
                    loadGestureFragment(true);
                } else {
                    if (!mTicketAuthManager.isFingerprintConfigured()
                            && !mTicketAuthManager.isGestureConfigured()) {
                        loadFingerFragment(true);
                    } else if (mTicketAuthManager.isFingerprintConfigured()) {
                        loadFingerFragment(true);
                    } else if (mTicketAuthManager.isGestureConfigured()) {
                        loadGestureFragment(true);
                    } else {
                        loadFingerFragment(true);
                    }
                }
                break;
            case TICKET_AUTH_FREE:
                // Recording in free mode chooses by sensor hardware alone and ignores what is
                // already configured.
                if (mType == TYPE_RECORD_PATTERN_LOCK) {
					//手机不支持指纹重定向到手势
                    if (!mFingerprintHelper.isHardwareDetected()) {
                        loadGestureFragment(true);
                    } else {
                        loadFingerFragment(true);
                    }
                } else {
                    // Verifying in free mode prefers a configured fingerprint, then a configured
                    // gesture. With neither, the model is saved as unlocked and the activity
                    // finishes without showing any fragment.
                    if (mTicketAuthManager.isFingerprintConfigured()) {
                        loadFingerFragment(true);
                    } else if (mTicketAuthManager.isGestureConfigured()) {// 手势锁已设置
                        loadGestureFragment(true);
                    } else {
                        // 指纹与手势锁都未设置，直接解锁
                        mActivityLockModel.setLocked(false)
                                .updateLastHiddenTimeIfNeed()
                                .save();
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * 跳转到指纹界面
     *
     * @param addToBackStack
     */
    private void loadFingerFragment(boolean addToBackStack) {
        FingerFragment fingerFragment = new FingerFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(FRAGMENT_TAG_FINGER);
        }
        // The fragment is added, not replaced, so a second load stacks on top of any fragment
        // already in the container.
        ft.add(R.id.native_auth_container, fingerFragment, FRAGMENT_TAG_FINGER)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).commit();
    }

    /**
     * 跳转到手势界面
     *
     * @param addToBackStack
     */
    private void loadGestureFragment(boolean addToBackStack) {
        GestureFragment gestureFragment = new GestureFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(FRAGMENT_TAG_GESTURE);
        }
        ft.add(R.id.native_auth_container, gestureFragment, FRAGMENT_TAG_GESTURE)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).commit();
	}

	/**
	 * Called by a fragment after a successful unlock; it updates and saves the model but does not
	 * finish the activity itself.
	 */
	@Override
	public void onUnLockVerifySuccess(int authType) {
		SFLogN.info(TAG,"AppLock UnLock Verify Success[%s]",authType);
		//检查是否在后台开启了
		if (!DataStorageManager.getInstance().getNativeAuthEnable()) {
			// A successful verify means the feature is in use, so the stored enable flag is turned
			// back on if it was off.
			DataStorageManager.getInstance().setNativeAuthEnable(true);
		}
		// The wrong-attempt count is reset before unlocking. This path forces the hidden-time
		// update, while the record path updates it only if needed.
		mActivityLockModel.setCurrentWrongTimes(0);
		mActivityLockModel.setLocked(false)
				.updateLastHiddenTimeForce().save();
		// The manager is notified last, after the unlocked state has been saved.
		NativeAuthManager.getInstance().onVerifySuccess();
		switch (authType) {
			default:
				break;
		}
	}

	@Override
	public void onRecordPatternPasswordSuccess(int pwdType, String value) {
		// Record results are ignored unless the activity was launched in record mode.
		if (mType != TYPE_RECORD_PATTERN_LOCK) {
			return;
		}
		SFLogN.info(TAG,"AppLock record pattern Success.");
		switch (pwdType) {
			case TYPE_UNLOCK_FINGER:
				if (mType == TYPE_RECORD_PATTERN_LOCK) {
					// Recording a fingerprint only marks it as configured; no value is stored in
					// the model.
					mTicketAuthManager.setFingerprintConfigured(true);
				}
				break;
			case TYPE_UNLOCK_GESTURE:
				if (mType == TYPE_RECORD_PATTERN_LOCK) {
					mTicketAuthManager.setGesturesConfigured(true);
					// The recorded gesture value becomes the lock password, which is persisted by
					// the save() at the end of this method.
					mActivityLockModel.setLockPassword(value);
				}
				break;
		}
		// Any pwdType, including one not handled above, still resets the count and saves the model
		// as unlocked.
		mActivityLockModel.setCurrentWrongTimes(0);
		mActivityLockModel.setLocked(false).updateLastHiddenTimeIfNeed().save();
	}

	@Override
	public void onBackPressed() {
		// For example, after the first fragment (1 entry) and a switch to gesture (2 entries),
		// back pops to the fingerprint fragment. At 1 or 0 entries it finishes only if
		// mAllowGoBack is set, and is ignored otherwise.
		int count = mFragmentManager.getBackStackEntryCount();
		if (count > 1) {
			mFragmentManager.popBackStack();
		} else if (mAllowGoBack) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// The whole task is moved to the front only when the intent carries REORDER_TO_FRONT.
			// Any failure is logged and swallowed, so onNewIntent never throws from here.
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
				ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
				if (am != null) {
					am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
				}
			}
		} catch (Exception e) {
			SFLogN.error(TAG, "moveTaskToFront failed.", e);
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed while the window still exists, so it is not leaked when the
		// activity goes away.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Detaches from the manager before super.onDestroy, pairing the attach in onCreate.
		NativeAuthManager.getInstance().onDetachLockView(LockActivity.this);
		unRegisterVPNLogoutEvent();
		super.onDestroy();
		SFLogN.info(TAG,"Lock activity destroy.");
	}

    @Override
    public void finish() {
        super.finish();
		SFLogN.info(TAG,"Lock activity finished.");
    }

    @Override
	public void onBackStackChanged() {
    }

	@Override
	public void onLogout(SFLogoutType type, SFBaseMessage message) {
		SFLogN.info(TAG,"LockActivity receive LogoutEvent");
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// The isFinishing check keeps a logout that arrives while closing from calling finish a
		// second time.
		if (!isFinishing()) {
			finish();
		}
	}

    /**
     * 通过手势录制 回退
     *
     * @param allowGoBack
     */
    @Override
    public void onSwitchGestureFragment(boolean allowGoBack) {
        SFLogN.info(TAG,"Switch to gesture fragment");
        // replace removes the current fragment from the container and addToBackStack records it,
        // so back pops this entry and restores the previous fragment.
        GestureFragment fragment = new GestureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ALLOW_GO_BACK, true);
        fragment.setArguments(bundle);
        mFragmentManager.beginTransaction()
                .replace(R.id.native_auth_container, fragment, FRAGMENT_TAG_GESTURE)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .addToBackStack(FRAGMENT_TAG_GESTURE)
                .commit();
    }

    /**
     * VPN登出
     */
    @Override
    public void onVPNLogout() {
        // The dialog cannot be cancelled, so it stays up until onLogout or onDestroy dismisses it.
        showVPNLogoutProgressDialog();
        // The model is saved as unlocked before the VPN logout starts.
        mActivityLockModel.setLocked(false).save();
        NativeAuthManager.getInstance().performLogoutVpn(false,false);
    }

    /**
     * 完成录制保存本地,跳过录制
     */
    final void skipRecordProcess() {
        // If ticket auth is enabled, only RESULT_CANCELED is set and the screen stays open.
        // Otherwise the model is saved as unlocked and the activity closes.
        boolean gesLock = mTicketAuthManager.isTicketAuthEnable();
        if (gesLock) {
            setResult(RESULT_CANCELED);
        } else {
			mActivityLockModel.setLocked(false).save();
            finish();
        }
    }

    /**
     * 跳转到更多设置
     *
     * @param operateTAG
     */
    @Override
    public void onShowMoreSettings(FingerFragment.OperateTAG operateTAG) {
        showSheetDialog(operateTAG);
    }

    /**
     * 选项
     *
     * @param operateTAG
     */
    private void showSheetDialog(final FingerFragment.OperateTAG operateTAG) {
        List<String> list = new ArrayList<>();
        // The first sheet item reads as recording or verifying a gesture, depending on mType.
        String sheetTitle = getString((mType == TYPE_RECORD_PATTERN_LOCK) ?
                R.string.record_gesture : R.string.verify_gesture_lock);
        // The order of items fixes the click positions below. For example,
        // TAG_OPERATE_SWITCH_AND_LOGOUT gives 0 for switch and 1 for log off. An unknown tag is
        // logged and leaves the list empty.
        switch (operateTAG) {
            case TAG_OPERATE_LOGOUT:
                list.add(getString(R.string.log_off));
                break;
            case TAG_OPERATE_SWITCH_GESTURE:
                list.add(sheetTitle);
                break;
            case TAG_OPERATE_SWITCH_AND_SKIP:
                list.add(sheetTitle);
                list.add(getString(R.string.skip_record));
                break;
            case TAG_OPERATE_SWITCH_AND_LOGOUT:
                list.add(sheetTitle);
                list.add(getString(R.string.log_off));
                break;
            default:
                SFLogN.error(TAG,"This is a Wrong Operate TAG");
                break;
        }

        SheetDialog.a builder = new SheetDialog.a();
        builder.a(Gravity.BOTTOM)
                .b(0)
                .c(R.style.DialogRiseUpStyle)
                .b(true)
                .a(true)
                .a(list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each branch maps positions in the order the items were added above, and
                        // dismisses the sheet before acting.
                        if (FingerFragment.OperateTAG.TAG_OPERATE_SWITCH_AND_LOGOUT == operateTAG) {
                            switch (position) {
                                case 0:
                                    // Switch to gesture lock
                                    mSheetDialog.dismiss();
                                    onSwitchGestureFragment(true);
                                    break;
                                case 1:
                                    mSheetDialog.dismiss();
                                    onVPNLogout();
                                    break;
                                default:
                                    break;
                            }
                        } else if (FingerFragment.OperateTAG.TAG_OPERATE_SWITCH_AND_SKIP == operateTAG) {
                            switch (position) {
                                case 0:
                                    // Switch to gesture lock
                                    mSheetDialog.dismiss();
                                    onSwitchGestureFragment(true);
                                    break;
                                case 1:
                                    //Skip record gesture lock
                                    mSheetDialog.dismiss();
                                    // skipRecordProcess may leave the activity open when ticket
                                    // auth is enabled.
                                    skipRecordProcess();
                                    break;
                                default:
                                    break;
                            }
                        } else if (FingerFragment.OperateTAG.TAG_OPERATE_LOGOUT == operateTAG) {
                            switch (position) {
                                case 0:
                                    mSheetDialog.dismiss();
                                    onVPNLogout();
                                    break;
                                default:
                                    break;
                            }
                        } else if (FingerFragment.OperateTAG.TAG_OPERATE_SWITCH_GESTURE == operateTAG) {
                            switch (position) {
                                case 0:     // Switch to gesture lock
                                    mSheetDialog.dismiss();
                                    onSwitchGestureFragment(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
        // The dialog is stored in mSheetDialog before it is shown, so the field is set by the time
        // any item can be clicked.
        mSheetDialog = builder.a();
        // The sheet is shown through the activity's fragment manager under
        // FRAGMENT_TAG_SHEET_DIALOG.
        mSheetDialog.show(getFragmentManager(), FRAGMENT_TAG_SHEET_DIALOG);
    }

    /**
     * 显示Progress Dialog
     */
    private void showVPNLogoutProgressDialog() {
        // Each call creates a new dialog and stores it in mProgressDialog; onLogout and onDestroy
        // dismiss the one stored there.
        mProgressDialog = new ProgressDialog(LockActivity.this);
		mProgressDialog.setMessage(getString(R.string.logouting));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
}
