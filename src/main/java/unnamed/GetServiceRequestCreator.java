/*
 * Decodes a GetServiceRequest from a Parcel in the SafeParcelReader format. After readHeader gives
 * the end position, each field header's low 16 bits pick one of ids 1 to 8 or 10 to 12, and the
 * value goes into the matching local. Every other id is skipped. The locals are then passed to the
 * constructor, so any field that is absent arrives as 0, false or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        boolean booleanField12 = false;
        int size = SafeParcelReader.readHeader(in);
        Feature[] featuresField11 = null;
        Feature[] featuresField10 = null;
        Account account = null;
        Bundle bundle = null;
        Scope[] scopes = null;
        IBinder binder = null;
        String stringField = null;
        int intField3 = 0;
        int intField2 = 0;
        int intField1 = 0;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value, because
        // each case only assigns its local.
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    intField1 = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(in, tmp);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(in, tmp);
                    break;
                case 4:
                    stringField = SafeParcelReader.readString(in, tmp);
                    break;
                case 5:
                    binder = SafeParcelReader.readBinder(in, tmp);
                    break;
                case 6:
                    scopes = SafeParcelReader.readTypedArray(in, tmp, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.readBundle(in, tmp);
                    break;
                case 8:
                    account = SafeParcelReader.readParcelable(in, tmp, Account.CREATOR);
                    break;
                // There is no case 9, so a field with id 9 falls to the default branch and is
                // skipped like any unknown id.
                case 10:
                    featuresField10 = SafeParcelReader.readTypedArray(in, tmp, Feature.CREATOR);
                    break;
                case 11:
                    featuresField11 = SafeParcelReader.readTypedArray(in, tmp, Feature.CREATOR);
                    break;
                case 12:
                    booleanField12 = SafeParcelReader.readBoolean(in, tmp);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        // The argument order follows the ids 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, not the order in
        // which the locals are declared.
        return new GetServiceRequest(intField1, intField2, intField3, stringField, binder, scopes, bundle, account, featuresField10, featuresField11, booleanField12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
