/*
 * Runs the fingerprint screen inside its host activity. onCreateView reads the launch intent to
 * decide whether this is pattern recording and which set of more-options to offer. onResume starts
 * a fingerprint check with a fresh cancellation signal, and onPause cancels it. A match reports to
 * the host through LockVerifyCallback, then finishes it with RESULT_OK; failures and errors only
 * change the tip text. The host activity is cast to both FingerFragmentCallback and
 * LockVerifyCallback, so it must implement both or a ClassCastException follows.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.nativeauth.fingerprint.FingerprintHelper;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 指纹锁页面: 页面可见时等待指纹；"更多操作"由LockActivity弹出选项(切换手势、退出登录)。
 */
public class FingerFragment extends Fragment {
    private static final String TAG = "Lock.FingerFragment";

    /**
     * 更多操作的选项组合
     */
    public enum OperateTAG {
        TAG_OPERATE_LOGOUT, TAG_OPERATE_SWITCH_GESTURE, TAG_OPERATE_SWITCH_AND_SKIP, TAG_OPERATE_SWITCH_AND_LOGOUT
    }

    public interface FingerFragmentCallback {
        void onSwitchGestureFragment(boolean allowGoBack);

        void onVPNLogout();

        void onShowMoreSettings(OperateTAG operateTAG);
    }

    private TextView mTipsView;
    private CancellationSignal mCancellationSignal;
    /**
     * Set in onCreateView and read later by the success callback to choose between the record and
     * unlock reports.
     */
    private boolean mRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finger, container, false);
        mTipsView = (TextView) view.findViewById(R.id.tv_finger_tips);
        Intent intent = getActivity().getIntent();
        // If the intent lacks the auth type extra, it defaults to TYPE_AUTH_LOCK_ACTIVITY, so the
        // screen counts as unlocking, not recording.
        mRecord = intent.getIntExtra(LockActivity.KEY_AUTH_TYPE, LockActivity.TYPE_AUTH_LOCK_ACTIVITY)
                == LockActivity.TYPE_RECORD_PATTERN_LOCK;
        // Recording takes precedence over the settings flag. For example, a record-type intent
        // that also has KEY_IS_FROM_SETTINGS set to true still gets TAG_OPERATE_SWITCH_AND_SKIP.
        final OperateTAG tag;
        if (mRecord) {
            tag = OperateTAG.TAG_OPERATE_SWITCH_AND_SKIP;
        } else if (intent.getBooleanExtra(LockActivity.KEY_IS_FROM_SETTINGS, false)) {
            tag = OperateTAG.TAG_OPERATE_SWITCH_GESTURE;
        } else {
            tag = OperateTAG.TAG_OPERATE_SWITCH_AND_LOGOUT;
        }
        // The tag is fixed when the view is created, so later changes to the activity's intent do
        // not change the options this button requests.
        view.findViewById(R.id.btn_finger_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FingerFragmentCallback) getActivity()).onShowMoreSettings(tag);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintHelper helper = FingerprintHelper.getInstance();
        // Returns before creating a signal, so mCancellationSignal stays null and onPause skips
        // cancelling.
        if (!helper.isFingerprintAvailable()) {
            mTipsView.setText(R.string.finger_not_available);
            return;
        }
        mTipsView.setText(R.string.finger_verify);
        // A new signal is made on each resume because a cancelled CancellationSignal stays
        // cancelled and cannot start another check.
        mCancellationSignal = new CancellationSignal();
        helper.authenticate(mCancellationSignal, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                SFLogN.info(TAG, "fingerprint matched, record:" + mRecord);
                Activity activity = getActivity();
                if (mRecord) {
                    ((LockVerifyCallback) activity).onRecordPatternPasswordSuccess(LockActivity.TYPE_UNLOCK_FINGER, null);
                } else {
                    ((LockVerifyCallback) activity).onUnLockVerifySuccess(LockActivity.TYPE_UNLOCK_FINGER);
                }
                // The result is set before finish so that whoever started the activity receives
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match only changes the tip text; the check keeps
                // listening for another try.
                mTipsView.setText(R.string.finger_verify_failed);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Shows the system's error text, including the cancellation error that follows
                // onPause. Nothing restarts the check until the next onResume.
                mTipsView.setText(errString);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The signal is null when onResume returned early, or when no check has been started since
        // the last pause. Clearing it afterwards keeps a repeated pause from cancelling twice.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
