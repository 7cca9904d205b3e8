/*
 * Rebuilds a ResolveAccountResponse from a Parcel in the SafeParcelReader format. Id 1 is an int,
 * 2 an IBinder, 3 a ConnectionResult read through its CREATOR, and 4 and 5 are booleans. Reading
 * stops at the end position from readHeader. Unknown ids are skipped, and absent fields stay 0,
 * null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Both booleans default to false when their field is missing, and the constructor receives
        // them as field 4 then field 5.
        boolean booleanField5 = false;
        int size = SafeParcelReader.readHeader(in);
        int localVersionCode = 0;
        IBinder binder = null;
        ConnectionResult connectionResult = null;
        boolean booleanField4 = false;
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    localVersionCode = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    binder = SafeParcelReader.readBinder(in, tmp);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.readParcelable(in, tmp, ConnectionResult.CREATOR);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(in, tmp);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.readBoolean(in, tmp);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        // finishHeader gets the same end position that bounded the loop.
        SafeParcelReader.finishHeader(in, size);
        return new ResolveAccountResponse(localVersionCode, binder, connectionResult, booleanField4, booleanField5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}
