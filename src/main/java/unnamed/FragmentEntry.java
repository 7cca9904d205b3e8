/*
 * Pairs a FragmentCallbacks object with an animate flag, both fixed at construction.
 */
package unnamed;

final class FragmentEntry {
    final FragmentCallbacks fragment;
    final boolean animate;

    FragmentEntry(FragmentCallbacks fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }
}
