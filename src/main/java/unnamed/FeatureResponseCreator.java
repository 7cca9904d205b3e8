/*
 * Unparcels a zzb from a Parcel in the SafeParcelReader format, where field 1 is a Bundle and
 * field 2 an array read through Feature.CREATOR. Either field may be absent and then stays null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zzb;

public final class FeatureResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.readHeader(in);
        Bundle bundle = null;
        Feature[] features = null;
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    bundle = SafeParcelReader.readBundle(in, tmp);
                    break;
                case 2:
                    features = SafeParcelReader.readTypedArray(in, tmp, Feature.CREATOR);
                    break;
                // Any other id is skipped, so extra fields from the writer do not stop the read.
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        // The Bundle and the Feature array are passed to zzb in id order.
        return new zzb(bundle, features);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzb[size];
    }
}
