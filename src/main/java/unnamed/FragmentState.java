/*
 * Holds a current fragment, its transaction and visibility, plus a pending fragment, transaction
 * and visibility.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

final class FragmentState {
    public Fragment fragment;
    public FragmentTransaction transaction;
    public boolean visible;
    public Fragment pendingFragment;
    public FragmentTransaction pendingTransaction;
    public boolean pendingVisible;
}
