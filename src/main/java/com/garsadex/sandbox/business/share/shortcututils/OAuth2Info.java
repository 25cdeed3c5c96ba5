/*
 * Holds an OAuth2 switch, a token URL and a nested Bundle of post data in public mutable fields,
 * and converts them to and from a single Bundle under three fixed keys.
 */
package com.garsadex.sandbox.business.share.shortcututils;

import android.os.Bundle;

/**
 * 前端传递而来的OAuth2信息.
 */
public class OAuth2Info {

    public boolean enable;

    public String tokenUrl;

    private static final String KEY_ENABLE = "enable";
    public static final String KEY_H5_POST_DATA = "h5_oauth2_post_data";
    private static final String KEY_TOKEN_URL = "token_url";

    public Bundle postBundle;

    public OAuth2Info(boolean enable, String tokenUrl, Bundle postBundle) {
        this.enable = enable;
        this.tokenUrl = tokenUrl;
        this.postBundle = postBundle;
    }

    public OAuth2Info() {
        enable = false;
        tokenUrl = "";
        // Bundle.EMPTY is a shared read-only instance, so give postBundle a new Bundle rather than
        // putting values into this default.
        postBundle = Bundle.EMPTY;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE, enable);
        bundle.putBundle(KEY_H5_POST_DATA, postBundle);
        bundle.putString(KEY_TOKEN_URL, tokenUrl);
        return bundle;
    }

    /**
     * Returns null for a null argument; absent keys give false and an empty tokenUrl, but absent
     * post data leaves postBundle null, not the Bundle.EMPTY the constructor sets.
     */
    public static OAuth2Info fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        OAuth2Info oAuth2Info = new OAuth2Info();
        oAuth2Info.enable = bundle.getBoolean(KEY_ENABLE, false);
        oAuth2Info.tokenUrl = bundle.getString(KEY_TOKEN_URL, "");
        oAuth2Info.postBundle = bundle.getBundle(KEY_H5_POST_DATA);
        return oAuth2Info;
    }

    @Override
    public String toString() {
        return "{enable: " + enable + "tokenUrl: " + tokenUrl + "}";
    }
}
