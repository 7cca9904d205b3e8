package unnamed;

/**
 * Hears the events of the ad under an article: showing and hiding get the common handling (the
 * first display is reported as the ad's impression), and when the ad's view has left the list its
 * slot may replace it with a fresh one.
 */
public final class CarouselListener extends AdItemObserverBase {
    /** The slot that shows the ads of the selector this listener was given to. */
    public ContentBinder binder;

    @Override
    public void onCreated(AdAdapterItem item) {
    }

    @Override
    public void onDestroyed(AdAdapterItem item) {
        if (binder != null) {
            binder.onAdViewGone(item);
        }
    }

    @Override
    public void onAttach(AdAdapterItem item) {
    }

    @Override
    public void onDetach(AdAdapterItem item) {
    }

    @Override
    public void onPause(AdAdapterItem item) {
    }

    @Override
    public void onResume(AdAdapterItem item) {
    }
}
