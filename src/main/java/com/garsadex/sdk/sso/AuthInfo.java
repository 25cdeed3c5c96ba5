/*
 * Immutable snapshot of the single-sign-on user name, password and custom file name. It is
 * compared field by field against a fresh snapshot from SSOHelper to tell whether the native
 * values have changed.
 */
package com.garsadex.sdk.sso;

import android.text.TextUtils;

public class AuthInfo {
    private String mUser;
    private String mPassword;
    private String mCustomFileName;

    public static AuthInfo create() {
        // Reads all three values from native code at call time.
        return new AuthInfo(SSOHelper.GetSSOUserName(), SSOHelper.GetSSOPassword(), SSOHelper.GetCustomFileName());
    }

    public AuthInfo(String user, String pass, String customFileName) {
        mUser = user;
        mPassword = pass;
        mCustomFileName = customFileName;
    }

    public String getUser() {
        return mUser;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getCustomFileName() {
        return mCustomFileName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthInfo)) {
            return false;
        }
        final AuthInfo info = (AuthInfo) o;

        // TextUtils.equals treats two nulls as equal, so two snapshots with a missing password
        // still match.
        return TextUtils.equals(mUser, info.mUser) && TextUtils.equals(mPassword, info.mPassword) && TextUtils.equals(mCustomFileName, info.mCustomFileName);
    }

    public boolean needUpdate() {
        // Each call builds a new snapshot, which crosses into native code three times.
        return !equals(create());
    }
}
