/*
 * A key and value pair sent between processes as a Parcel; both strings are written and read in
 * the same order, key first.
 */
package com.garsadex.sdk.storageipc.provider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跨进程传递的一个键值对
 */
public class KeyValue implements Parcelable {

    public static final Parcelable.Creator<KeyValue> CREATOR = new KeyValueCreator();

    public final String key;
    public final String value;

    /**
     * Fields must be read in the order writeToParcel writes them, or key and value would swap.
     */
    KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
