/*
 * Parcelable creator that rebuilds KeyValue objects from a Parcel; the generic createFromParcel
 * and newArray overrides hand off to typed helpers returning KeyValue and KeyValue[].
 */
package com.garsadex.sdk.storageipc.provider;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return this.createKeyValue(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newKeyValueArray(size);
    }

    public KeyValue createKeyValue(Parcel in) {
        return new KeyValue(in);
    }

    public KeyValue[] newKeyValueArray(int size) {
        return new KeyValue[size];
    }
}
