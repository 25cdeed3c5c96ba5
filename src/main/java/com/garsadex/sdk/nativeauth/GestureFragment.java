/*
 * Hosts the gesture lock page. It reads the launching intent to decide between recording a new
 * pattern and verifying against the saved one, builds a LockPageView for that mode, and routes
 * each submitted pattern to onRecorded or onVerify. Recording and a successful verify report to
 * the host activity and then finish it with RESULT_OK. The host is cast to LockVerifyCallback and
 * FingerFragment.FingerFragmentCallback, so it must implement both. A failed verify leaves the
 * page open and shows either the freeze time or the attempts left, read from the lock model held
 * by NativeAuthManager.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.utils.SFLogN;

import java.util.concurrent.TimeUnit;

/**
 * 手势锁页面: 录制时画两次相同图案，验证时画一次与保存的手势密码比对。
 */
public class GestureFragment extends Fragment {
    private static final String TAG = "Lock.GestureFragment";

    private LockPageView mLockPageView;
    private boolean mRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // Any auth type other than TYPE_RECORD_PATTERN_LOCK means verify mode, including a missing
        // extra, which defaults to TYPE_AUTH_LOCK_ACTIVITY.
        mRecord = intent.getIntExtra(LockActivity.KEY_AUTH_TYPE, LockActivity.TYPE_AUTH_LOCK_ACTIVITY)
                == LockActivity.TYPE_RECORD_PATTERN_LOCK;
        boolean modifyCode = intent.getBooleanExtra(LockActivity.KEY_IS_VERIFY_OLD_PATTERN, false);
        // 从设置页进入时不提供退出登录
        boolean fromSettings = intent.getBooleanExtra(LockActivity.KEY_IS_FROM_SETTINGS, false);
        mLockPageView = new LockPageView(getActivity(),
                mRecord ? LockPageView.TYPE_RECORD : LockPageView.TYPE_AUTH, modifyCode, fromSettings);
        mLockPageView.setOnSubmitListener(new LockPageView.OnSubmitListener() {
            @Override
            public void onSubmit(String password) {
                if (mRecord) {
                    onRecorded(password);
                } else {
                    onVerify(password);
                }
            }
        });
        mLockPageView.setOnMoreOperateListener(new LockPageView.OnMoreOperateListener() {
            @Override
            public void onMoreOperate() {
                ((FingerFragment.FingerFragmentCallback) getActivity())
                        .onShowMoreSettings(FingerFragment.OperateTAG.TAG_OPERATE_LOGOUT);
            }
        });
        return mLockPageView;
    }

    private void onRecorded(String password) {
        ((LockVerifyCallback) getActivity()).onRecordPatternPasswordSuccess(LockActivity.TYPE_UNLOCK_GESTURE, password);
        finishWithResult();
    }

    private void onVerify(String password) {
        IActivityLockServerModel model = NativeAuthManager.getInstance().getActivityLockServerModel();
        // By its contract, tryUnlock returns true only when the password is correct and the lock
        // has been released.
        if (model.tryUnlock(password)) {
            ((LockVerifyCallback) getActivity()).onUnLockVerifySuccess(LockActivity.TYPE_UNLOCK_GESTURE);
            finishWithResult();
            return;
        }
        long frozen = model.getLockFrozenDuration();
        SFLogN.info(TAG, "gesture wrong, frozen:" + frozen);
        // 错误次数用完后冻结一段时间，期间的尝试都不算数
        if (frozen > 0) {
            // Whole minutes are rounded down and then raised by one, so time left under a minute
            // still reads as 1. For example, 90,000 ms gives 1 + 1 = 2.
            mLockPageView.setDisplayMode(LockPageView.DISPLAY_WRONG, getString(R.string.pattern_lock_frozen,
                    TimeUnit.MILLISECONDS.toMinutes(frozen) + 1));
        } else {
            // Shows the attempts still allowed; for example, a maximum of 5 with 3 wrong gives 2.
            mLockPageView.setDisplayMode(LockPageView.DISPLAY_WRONG, getString(R.string.pattern_lock_verify_wrong,
                    model.getMaxWrongTimes() - model.getCurrentWrongTimes()));
        }
    }

    /**
     * 验证或录制完成，关闭锁屏页
     */
    private void finishWithResult() {
        // The result is set before finish so the activity that started the lock page receives
        // RESULT_OK in onActivityResult.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
