/*
 * Converts between platform ClipData and vendor clipboard data objects that are reached only
 * through reflection. wrapClipData turns a ClipData into a vendor object. It prefers a vendor
 * service's own conversion, and otherwise builds a text, Uri or Intent object from the first item.
 * unwrapClipData goes the other way: first through the common getter on the base data class, then
 * through the per-type converters, then through ClipboardDataHelper. The reflection handles are
 * static fields, and any handle left null disables the branch that needs it.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefMethod;
import com.garsadex.sandbox.base.reflect.RefStaticMethod;
import com.garsadex.sdk.utils.SFLogN;

public final class ClipboardConverter {
    private ClipboardConverter() {
    }

    public static Class<?> converterClass;

    /**
     * Both this getter and semConvertMethod must be non-null for wrapClipData to try the vendor
     * service, and a null service instance also skips that path.
     */
    public static RefStaticMethod<Object> semServiceGetter;

    public static RefMethod<Object> semConvertMethod;

    static {
        converterClass = RefClass.load(ClipboardConverter.class, "android.sec.clipboard.ClipboardConverter");
    }

    /**
     * Once a service instance is found, the result of the vendor conversion is returned as is,
     * null included, without falling through to the MIME-type branches.
     */
    public static Object wrapClipData(Context context, ClipData clip) {
        if (null != semServiceGetter && null != semConvertMethod) {
            Object serviceInstance = semServiceGetter.call(context);
            if (null != serviceInstance) {
                return semConvertMethod.call(serviceInstance, clip);
            }
        }

        ClipData.Item item;
        // Only the first MIME type and the first item are used; a null clip, zero items, a null
        // description or zero MIME types all give null.
        if (null != clip
                && clip.getItemCount() > 0
                && null != clip.getDescription()
                && clip.getDescription().getMimeTypeCount() > 0) {
            String mimeType = clip.getDescription().getMimeType(0);
            if (ClipDescription.MIMETYPE_TEXT_PLAIN.equals(mimeType)) {
                // description为文本
                item = clip.getItemAt(0);
                return ClipboardDataText.fromText(item.getText());
            } else if (ClipDescription.MIMETYPE_TEXT_HTML.equals(mimeType)) {
                // description为html片段
                item = clip.getItemAt(0);
                return ClipboardDataText.fromText(item.getText());
            } else if (ClipDescription.MIMETYPE_TEXT_URILIST.equals(mimeType)) {
                item = clip.getItemAt(0);
                // description为Uri
                return ClipboardDataUri.fromUri(item.getUri());
            } else if (ClipDescription.MIMETYPE_TEXT_INTENT.equals(mimeType)) {
                // description为Intent
                item = clip.getItemAt(0);
                return ClipboardDataIntent.fromIntent(item.getIntent());
            } else {
                // Any other MIME type falls back to the item's coerceToText result, wrapped as
                // vendor text data.
                item = clip.getItemAt(0);
                return ClipboardDataText.fromText(item.coerceToText(context));
            }
        }

        return null;
    }

    /**
     * Returns false when target is null, so a vendor class that failed to load removes its own
     * branch.
     */
    private static boolean isAssignable(Class<?> source, Class<?> target) {
        return null != target && target.isAssignableFrom(source);
    }

    public static ClipData unwrapClipData(Context context, Object clipboardData) {
        if (null == context || null == clipboardData) {
            SFLogN.error("ClipboardConverter", "Invalid Argument: " + context + ", " + clipboardData);
            return null;
        }

        Class<?> clipboardDataType = clipboardData.getClass();
        ClipData clipData = null;
        // A non-null result from the base-class getter wins outright; a null result falls through
        // to the per-type checks.
        if (null != ClipboardDataHelper.getClipDataMethod
                && isAssignable(clipboardDataType, ClipboardDataHelper.dataClass)) {
            clipData = ClipboardDataHelper.getClipDataMethod.call(clipboardData);
            if (null != clipData) {
                return clipData;
            }
        }

        // The first assignable type in the order text, Uri, Intent, HTML fragment decides which
        // converter runs.
        if (isAssignable(clipboardDataType, ClipboardDataText.textClass)) {
            clipData = ClipboardDataText.toClipData(clipboardData);
        } else if (isAssignable(clipboardDataType, ClipboardDataUri.uriClass)) {
            clipData = ClipboardDataUri.toClipData(clipboardData);
        } else if (isAssignable(clipboardDataType, ClipboardDataIntent.intentClass)) {
            clipData = ClipboardDataIntent.toClipData(clipboardData);
        } else if (isAssignable(clipboardDataType, ClipboardDataHtml.fragmentClass)) {
            clipData = ClipboardDataHtml.toClipData(clipboardData);
        }
        if (null != clipData) {
            return clipData;
        }
        // Last resort when no per-type converter matched or the matching one returned null.
        return ClipboardDataHelper.toClipData(clipboardData);
    }
}
