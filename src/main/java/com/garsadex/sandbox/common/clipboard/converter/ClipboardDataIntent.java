/*
 * Maps between an Intent and the vendor intent clipboard object in both directions through
 * reflective get and set handles. toClipData reads the Intent into a ClipData tagged with the
 * intent MIME type. fromIntent creates a fresh vendor object and stores the Intent in it.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefMethod;
import com.garsadex.sdk.utils.SFLogN;

public final class ClipboardDataIntent {
    private ClipboardDataIntent() {
    }

    public static Class<?> intentClass;

    public static RefMethod setIntentMethod;

    public static RefMethod<Intent> getIntentMethod;

    static {
        intentClass = RefClass.load(ClipboardDataIntent.class, "android.sec.clipboard.data.list.ClipboardDataIntent");
    }

    public static ClipData toClipData(Object clipboardData) {
        if (getIntentMethod == null) {
            SFLogN.error("ClipboardDataIntent", "GetIntent field not inited");
            return null;
        }
        ClipData.Item item = new ClipData.Item(getIntentMethod.call(clipboardData));
        ClipData clipData = new ClipData("clipboarddragNdrop", new String[]{ClipDescription.MIMETYPE_TEXT_INTENT}, item);
        return clipData;
    }

    /**
     * Needs a no-argument constructor. A missing class or setter gives null silently, while a
     * construction or call failure is logged and also gives null.
     */
    public static Object fromIntent(Intent intent) {
        if (intentClass == null || setIntentMethod == null) {
            return null;
        }

        try {
            Object clipboardData = intentClass.newInstance();
            setIntentMethod.call(clipboardData, intent);
            return clipboardData;
        } catch (Exception e) {
            SFLogN.error("ClipboardDataIntent", "newInstance failed", e);
        }
        return null;
    }
}
