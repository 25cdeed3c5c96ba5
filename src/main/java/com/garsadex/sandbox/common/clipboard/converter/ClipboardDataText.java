/*
 * Maps between a CharSequence and the vendor text clipboard object. toClipData reads the text into
 * a plain-text ClipData, and fromText builds a new vendor object and sets the text on it.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.content.ClipDescription;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefMethod;
import com.garsadex.sdk.utils.SFLogN;

public final class ClipboardDataText {
    private ClipboardDataText() {
    }

    public static Class<?> textClass;

    public static RefMethod setTextMethod;

    public static RefMethod<CharSequence> getTextMethod;

    static {
        textClass = RefClass.load(ClipboardDataText.class, "android.sec.clipboard.data.list.ClipboardDataText");
    }

    /**
     * Only the getter handle is needed here; without it the call logs an error and returns null.
     */
    public static ClipData toClipData(Object clipboardData) {
        if (getTextMethod == null) {
            SFLogN.error("ClipboardDataText", "GetText field not inited");
            return null;
        }

        ClipData.Item item = new ClipData.Item(getTextMethod.call(clipboardData));
        ClipData clipData = new ClipData("clipboarddragNdrop", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
        return clipData;
    }

    /**
     * Returns null silently when the class or setter is missing, and returns null with a log entry
     * when instantiation or the setter throws.
     */
    public static Object fromText(CharSequence text) {
        if (textClass == null || setTextMethod == null) {
            return null;
        }

        try {
            Object clipboardData = textClass.newInstance();
            setTextMethod.call(clipboardData, text);
            return clipboardData;
        } catch (Exception e) {
            SFLogN.error("ClipboardDataText", "newInstance failed", e);
        }
        return null;
    }
}
