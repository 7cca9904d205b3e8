package unnamed;

/**
 * Observer that ignores all lifecycle events and uses only the base show/hide handling.
 */
public final class AdDebugRequestParams extends AdItemObserverBase {
    @Override
    public final void onCreated(AdItem2 adItem) {
    }

    @Override
    public final void onDestroyed(AdItem2 adItem) {
    }

    @Override
    public final void onPause(AdItem2 adItem) {
    }

    @Override
    public final void onResume(AdItem2 adItem) {
    }

    @Override
    public final void onDetach(AdItem2 adItem) {
    }

    @Override
    public final void onAttach(AdItem2 adItem) {
    }
}
