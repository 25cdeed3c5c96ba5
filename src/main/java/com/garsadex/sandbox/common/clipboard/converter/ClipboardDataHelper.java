/*
 * Extracts a ClipData from an object of the vendor base clipboard data class through a reflective
 * getter, after checking that the handles are set and that the object is of that class and
 * Parcelable.
 */
package com.garsadex.sandbox.common.clipboard.converter;

import android.content.ClipData;
import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.sandbox.base.reflect.RefClass;
import com.garsadex.sandbox.base.reflect.RefMethod;
import com.garsadex.sdk.utils.SFLogN;

public final class ClipboardDataHelper {
    public static Class<?> dataClass;

    public static RefMethod<ClipData> getClipDataMethod;

    static {
        dataClass = RefClass.load(ClipboardDataHelper.class, "android.sec.clipboard.data.ClipboardData");
    }

    /**
     * Returns null with a log line when either handle is missing, when the object is null or not
     * of the base class, or when it is not Parcelable.
     */
    public static ClipData toClipData(Object clipboardData) {
        if (dataClass == null || getClipDataMethod == null) {
            SFLogN.error("ClipboardData", "method not init or init failed");
            return null;
        }

        if (clipboardData == null || !dataClass.isAssignableFrom(clipboardData.getClass())) {
            SFLogN.error("ClipboardData", "not ClipboardData compatible type");
            return null;
        }

        if (!(clipboardData instanceof Parcelable)) {
            SFLogN.error("ClipboardData", "not Parcelable compatible type");
            return null;
        }

        // The object is written into a temporary parcel, and the finally block recycles that
        // parcel whether or not the getter throws.
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            ((Parcelable) clipboardData).writeToParcel(parcel, 0);
            return getClipDataMethod.call(clipboardData);
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    private ClipboardDataHelper() {}
}
