package unnamed;

/**
 * An ad item event sink whose events have ad-centred names and do nothing unless overridden: an
 * item created or destroyed, shown (visible) or hidden (closed), attached to a slot (its ad
 * loaded into the feed) or detached (removed), paused or resumed.
 */
public abstract class AdListenerAdapter implements AdEventSink {
    public void onAdCreated(AdItem2 adItem) {
    }

    public void onAdDestroyed(AdItem2 adItem) {
    }

    public void onAdVisible(AdItem2 adItem) {
    }

    public void onAdClosed(AdItem2 adItem) {
    }

    public void onAdLoaded(AdItem2 adItem) {
    }

    protected void onAdRemoved(AdItem2 adItem) {
    }

    public void onAdPaused(AdItem2 adItem) {
    }

    public void onAdResumed(AdItem2 adItem) {
    }

    @Override
    public final void onCreated(AdItem2 item) {
        onAdCreated(item);
    }

    @Override
    public final void onDestroyed(AdItem2 item) {
        onAdDestroyed(item);
    }

    @Override
    public final void onShown(AdItem2 item) {
        onAdVisible(item);
    }

    @Override
    public final void onHidden(AdItem2 item) {
        onAdClosed(item);
    }

    @Override
    public final void onAttach(AdItem2 item) {
        onAdLoaded(item);
    }

    @Override
    public final void onDetach(AdItem2 item) {
        onAdRemoved(item);
    }

    @Override
    public final void onPause(AdItem2 item) {
        onAdPaused(item);
    }

    @Override
    public final void onResume(AdItem2 item) {
        onAdResumed(item);
    }
}
