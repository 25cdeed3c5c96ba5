/*
 * Builds a ClipData from a vendor HTML fragment object by reading its text, HTML and file path
 * fields reflectively.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefObject;
import com.garsadex.sdk.utils.SFLogN;

import java.io.File;

public final class ClipboardDataHtml {
    private ClipboardDataHtml() {
    }

    public static Class<?> fragmentClass;

    public static RefObject<String> uriPathField;

    public static RefObject<String> htmlField;

    public static RefObject<String> textField;

    static {
        fragmentClass = RefClass.load(ClipboardDataHtml.class, "android.sec.clipboard.data.list.ClipboardDataHTMLFragment");
    }

    /**
     * Needs all three field handles. No type check is made here; unwrapClipData only calls it
     * after an assignability check.
     */
    public static ClipData toClipData(Object clipboardData) {
        if (uriPathField == null || htmlField == null || textField == null) {
            SFLogN.error("ClipboardDataHTMLFragment", "some fields not inited");
            return null;
        }

        ClipData.Item item = new ClipData.Item(textField.get(clipboardData),
                htmlField.get(clipboardData), null, Uri.fromFile(new File(uriPathField.get(clipboardData))));
        ClipData clipData = new ClipData("clipboarddragNdrop", new String[]{ClipDescription.MIMETYPE_TEXT_HTML}, item);
        return clipData;
    }
}
