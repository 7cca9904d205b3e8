/*
 * Unparcels a SignInButtonConfig from a Parcel in the SafeParcelReader format. Ids 1 to 3 are ints
 * and id 4 is a Scope array, read in whatever order they appear until the header's end position.
 * Unknown ids are skipped, and missing ones leave 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonConfig;

public final class SignInButtonConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.readHeader(in);
        Scope[] scopes = null;
        int intField2 = 0;
        int intField3 = 0;
        int localVersionCode = 0;
        // A repeated id keeps only its last value, as each case only reassigns its local.
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    localVersionCode = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(in, tmp);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(in, tmp);
                    break;
                case 4:
                    scopes = SafeParcelReader.readTypedArray(in, tmp, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        // Arguments follow id order 1 to 4, with field 1 stored as localVersionCode.
        return new SignInButtonConfig(localVersionCode, intField2, intField3, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInButtonConfig[size];
    }
}
