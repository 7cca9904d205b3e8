/*
 * Mutable record of one fragment command with its fragment and four animation resources.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentOp {
    public int command;
    public Fragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    @SuppressWarnings("unused")
    public FragmentOp() {
    }

    /**
     * Leaves all four animations at 0.
     */
    FragmentOp(int command, Fragment fragment) {
        this.command = command;
        this.fragment = fragment;
    }
}
