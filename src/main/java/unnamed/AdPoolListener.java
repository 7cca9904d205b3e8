/*
 * Listener that holds a pool config but does nothing on removal or change.
 */
package unnamed;

final class AdPoolListener implements AdListListener {
     final AdPoolConfig config;

    AdPoolListener(AdPoolConfig obj) {
        config = obj;
    }

    @Override
    public final void onRemoved(int i) {
    }

    @Override
    public final void onChanged() {
    }
}
