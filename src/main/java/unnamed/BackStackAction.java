/*
 * Wraps one pop-back-stack request as a ListMatcher: matches either holds the request back or
 * forwards the stored index and flags to the host's popBackStackInternal, which fills the record
 * and pop lists. The only constructor sets name to null.
 */
package unnamed;

import java.util.ArrayList;
import android.support.v4.app.FragmentManager;

final class BackStackAction implements ListMatcher {
    final BackStackHost host;
    final String name;
    final int index;
    final int flags;

    BackStackAction(BackStackHost backStackHost, int index, int flags) {
        this.host = backStackHost;
        name = null;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final boolean matches(ArrayList<BackStackRecord> records, ArrayList<Boolean> isRecordPop) {
        // For a request with a negative index and no name, a host with a parent fragment reports
        // no match while that parent's child manager still has pending transactions, so nothing is
        // popped yet.
        if (host.parentFragment != null && index < 0 && name == null) {
            FragmentManager childManager = host.parentFragment.peekChildFragmentManager();
            if (childManager != null && childManager.hasPendingTransactions()) {
                return false;
            }
        }
        return host.popBackStackInternal(records, isRecordPop, name, index, flags);
    }
}
