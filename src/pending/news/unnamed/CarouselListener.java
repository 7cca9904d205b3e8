package unnamed;

/**
 * Hears the events of the ad under an article and tells its slot when the ad was destroyed;
 * the other events need nothing from the slot.
 */
public final class CarouselListener implements AdEventSink {
    /** The slot that shows the ads of the selector this listener was given to. */
    public ContentBinder binder;

    @Override
    public void onCreated(AdItem2 item) {
    }

    @Override
    public void onDestroyed(AdItem2 item) {
        if (binder != null) {
            binder.onAdDestroyed(item);
        }
    }

    @Override
    public void onShown(AdItem2 item) {
    }

    @Override
    public void onHidden(AdItem2 item) {
    }

    @Override
    public void onAttach(AdItem2 item) {
    }

    @Override
    public void onDetach(AdItem2 item) {
    }

    @Override
    public void onPause(AdItem2 item) {
    }

    @Override
    public void onResume(AdItem2 item) {
    }
}
