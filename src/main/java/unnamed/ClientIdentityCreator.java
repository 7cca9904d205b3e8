/*
 * Reads a ClientIdentity from a Parcel in the SafeParcelReader format, where field 1 is an int and
 * field 2 a package name string. Either field may be missing, and other ids are skipped until the
 * header's end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.readHeader(in);
        String localPackageName = null;
        int localUId = 0;
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    localUId = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    localPackageName = SafeParcelReader.readString(in, tmp);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        // A missing field 1 leaves localUId at 0, and a missing field 2 leaves the package name
        // null.
        return new ClientIdentity(localUId, localPackageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
