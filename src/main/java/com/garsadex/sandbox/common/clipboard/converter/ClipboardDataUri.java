/*
 * Maps between a Uri and the vendor Uri clipboard object in the same way as the text and intent
 * helpers, tagging the ClipData it builds with the URI-list MIME type.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefMethod;
import com.garsadex.sdk.utils.SFLogN;

public final class ClipboardDataUri {
    private ClipboardDataUri() {
    }

    public static Class<?> uriClass;

    public static RefMethod setUriMethod;

    public static RefMethod<Uri> getUriMethod;

    static {
        uriClass = RefClass.load(ClipboardDataUri.class, "android.sec.clipboard.data.list.ClipboardDataUri");
    }

    public static ClipData toClipData(Object clipboardData) {
        if (getUriMethod == null) {
            SFLogN.error("ClipboardDataUri", "GetUri field not inited");
            return null;
        }

        // The ClipData.Item Uri constructor is used, so the item has no text and carries only the
        // Uri returned by the getter.
        ClipData.Item item = new ClipData.Item(getUriMethod.call(clipboardData));
        ClipData clipData = new ClipData("clipboarddragNdrop", new String[]{ClipDescription.MIMETYPE_TEXT_URILIST}, item);
        return clipData;
    }

    /**
     * Instantiates through the no-argument constructor; any exception from that or from the setter
     * is logged and gives null.
     */
    public static Object fromUri(Uri uri) {
        if (uriClass == null || setUriMethod == null) {
            return null;
        }

        try {
            Object clipboardData = uriClass.newInstance();
            setUriMethod.call(clipboardData, uri);
            return clipboardData;
        } catch (Exception e) {
            SFLogN.error("ClipboardDataUri", "newInstance failed", e);
        }
        return null;
    }
}
