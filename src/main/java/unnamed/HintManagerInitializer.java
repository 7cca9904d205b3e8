/*
 * Holds the HintManager passed in at construction and keeps no other state.
 */
package unnamed;

final class HintManagerInitializer {

    final HintManager manager;

    HintManagerInitializer(HintManager manager) {
        this.manager = manager;
    }
}
