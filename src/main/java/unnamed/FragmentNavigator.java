/*
 * Gives callers three fragment operations, each forwarded unchanged to the host's fragmentManager:
 * lookup by tag, back-stack popping, and a check for a back stack.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentNavigator {

    final FragmentHost2<?> host;

    FragmentNavigator(FragmentHost2<?> host) {
        this.host = host;
    }

    public final Fragment findFragment(String tag) {
        return host.fragmentManager.findFragment(tag);
    }

    public final void popBackStack() {
        host.fragmentManager.popBackStack();
    }

    public final boolean hasBackStack() {
        return host.fragmentManager.hasBackStack();
    }
}
