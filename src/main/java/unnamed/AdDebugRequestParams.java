/*
 * Observer whose six lifecycle callbacks do nothing, so only the shown and hidden handling it
 * inherits from the base observer has any effect.
 */
package unnamed;

public final class AdDebugRequestParams extends AdItemObserverBase {
    @Override
    public final void onCreated(AdAdapterItem adItem) {
    }

    @Override
    public final void onDestroyed(AdAdapterItem adItem) {
    }

    @Override
    public final void onPause(AdAdapterItem adItem) {
    }

    @Override
    public final void onResume(AdAdapterItem adItem) {
    }

    @Override
    public final void onDetach(AdAdapterItem adItem) {
    }

    @Override
    public final void onAttach(AdAdapterItem adItem) {
    }
}
