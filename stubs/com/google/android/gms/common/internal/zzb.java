/*
 * Stand-in for a Google Play services internal (Play services are not on this machine): the
 * bundle and the feature list of a service connection, as FeatureResponseCreator reads them.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.Feature;

public final class zzb {
    public final Bundle bundle;
    public final Feature[] features;

    public zzb(Bundle bundle, Feature[] features) {
        this.bundle = bundle;
        this.features = features;
    }
}
