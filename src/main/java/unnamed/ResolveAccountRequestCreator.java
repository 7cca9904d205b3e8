/*
 * Unparcels a ResolveAccountRequest from a Parcel in the SafeParcelReader format until the
 * header's end position. Ids 1 and 3 are read as ints, id 2 as an Account and id 4 as a
 * GoogleSignInAccount, each through its creator. Unknown ids are skipped, and absent ones leave 0
 * or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.readHeader(in);
        GoogleSignInAccount signInAccount = null;
        Account account = null;
        int localVersionCode = 0;
        int localSessionId = 0;
        // Ids may arrive in any order; a repeated id overwrites the earlier value.
        while (in.dataPosition() < size) {
            int tmp = in.readInt();
            switch (65535 & tmp) {
                case 1:
                    localVersionCode = SafeParcelReader.readInt(in, tmp);
                    break;
                case 2:
                    account = SafeParcelReader.readParcelable(in, tmp, Account.CREATOR);
                    break;
                case 3:
                    localSessionId = SafeParcelReader.readInt(in, tmp);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.readParcelable(in, tmp, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, tmp);
                    break;
            }
        }
        SafeParcelReader.finishHeader(in, size);
        // Arguments follow id order 1, 2, 3, 4, which is not the order in which the locals are
        // declared.
        return new ResolveAccountRequest(localVersionCode, account, localSessionId, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
