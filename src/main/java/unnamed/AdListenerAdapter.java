package unnamed;

/**
 * An ad item event sink whose events have ad-centred names and do nothing unless overridden: an
 * item created or destroyed, shown (visible) or hidden (closed), attached to a slot (its ad
 * loaded into the feed) or detached (removed), paused or resumed.
 */
public abstract class AdListenerAdapter implements AdEventSink {
    public void onAdCreated(AdAdapterItem adItem) {
    }

    public void onAdDestroyed(AdAdapterItem adItem) {
    }

    public void onAdVisible(AdAdapterItem adItem) {
    }

    public void onAdClosed(AdAdapterItem adItem) {
    }

    public void onAdLoaded(AdAdapterItem adItem) {
    }

    protected void onAdRemoved(AdAdapterItem adItem) {
    }

    public void onAdPaused(AdAdapterItem adItem) {
    }

    public void onAdResumed(AdAdapterItem adItem) {
    }

    @Override
    public final void onCreated(AdAdapterItem item) {
        onAdCreated(item);
    }

    @Override
    public final void onDestroyed(AdAdapterItem item) {
        onAdDestroyed(item);
    }

    @Override
    public final void onShown(AdAdapterItem item) {
        onAdVisible(item);
    }

    @Override
    public final void onHidden(AdAdapterItem item) {
        onAdClosed(item);
    }

    @Override
    public final void onAttach(AdAdapterItem item) {
        onAdLoaded(item);
    }

    @Override
    public final void onDetach(AdAdapterItem item) {
        onAdRemoved(item);
    }

    @Override
    public final void onPause(AdAdapterItem item) {
        onAdPaused(item);
    }

    @Override
    public final void onResume(AdAdapterItem item) {
        onAdResumed(item);
    }
}
