package unnamed;

/**
 * How an SDK ad reports its own impressions and clicks. An SDK that tells when its ad was shown
 * or clicked calls recordShow or recordClick; the ad built from it then learns of the change
 * through the callback it set. Where the SDK does not report, the feed reports the event itself.
 */
public final class ShowFlags {
    public final boolean sdkReportsShow;
    public final boolean sdkReportsClick;
    /** Told of each show or click the SDK reports; set by the ad built from the SDK ad. */
    AdCallback2 callback;
    boolean shown;
    boolean clicked;

    public ShowFlags(boolean sdkReportsShow, boolean sdkReportsClick) {
        this.sdkReportsShow = sdkReportsShow;
        this.sdkReportsClick = sdkReportsClick;
    }

    public final void recordShow() {
        shown = true;
        notifyAd();
    }

    public final void recordClick() {
        clicked = true;
        notifyAd();
    }

    public final boolean isShown() {
        return shown;
    }

    public final boolean isClicked() {
        return clicked;
    }

    private void notifyAd() {
        AdCallback2 target = callback;
        if (target != null) {
            target.onChanged();
        }
    }
}
