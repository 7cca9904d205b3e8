/*
 * Stand-in for Google Play services' Feature (Play services are not on this machine): a named
 * feature of the services, read from a parcel where a service request lists them.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class Feature {
    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in.readString());
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
