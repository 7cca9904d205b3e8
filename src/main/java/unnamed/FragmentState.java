package unnamed;

import android.support.v4.app.Fragment;

/**
 * Holds a current fragment, its transaction and its visibility, plus a pending set of the same
 * three fields.
 */
final class FragmentState {
    public Fragment fragment;
    public FragmentTransactionRecord transaction;
    public boolean visible;
    public Fragment pendingFragment;
    public FragmentTransactionRecord pendingTransaction;
    public boolean pendingVisible;
}
