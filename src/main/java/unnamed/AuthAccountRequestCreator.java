/*
 * Rebuilds an AuthAccountRequest from a Parcel in the SafeParcelReader format. readHeader gives
 * the end position, then each field header is read and its id picks which local to fill until that
 * position is reached. Fields absent from the parcel keep their defaults of zero or null. The
 * locals are passed to the constructor in id order 1 to 6.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.readHeader(in);
        int localVersionCode = 0;
        IBinder binder = null;
        Scope[] scopes = null;
        Integer integerField4 = null;
        Integer integerField5 = null;
        Account account = null;
        // Stopping at the end position from readHeader leaves any data after this object unread.
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            // The field id is held in the low 16 bits of the header
            switch (65535 & tmp) {
                // Ids may come in any order, and a repeated id overwrites the earlier value
                // because each case only reassigns its local.
                case 1:
                    localVersionCode = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    binder = SafeParcelReader.readBinder(in, tmp);
                    break;
                case 3:
                    scopes = SafeParcelReader.readTypedArray(in, tmp, Scope.CREATOR);
                    break;
                case 4:
                    integerField4 = SafeParcelReader.readInteger(in, tmp);
                    break;
                case 5:
                    integerField5 = SafeParcelReader.readInteger(in, tmp);
                    break;
                case 6:
                    account = SafeParcelReader.readParcelable(in, tmp, Account.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        return new AuthAccountRequest(localVersionCode, binder, scopes, integerField4, integerField5, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }
}
