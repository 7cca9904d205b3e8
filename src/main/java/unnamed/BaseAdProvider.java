package unnamed;

/**
 * Adds a deduplicated preload on top of AdUnit.load.
 */
public abstract class BaseAdProvider implements AdUnit {

    boolean requesting;
    private AdDisplayCallback callback;

    @Override
    public final void setRequest(AdRequestArgs requestArgs) {

        // Skips while a preload is pending or the subclass reports loading, so at most one preload
        // runs at a time.
        if (this.requesting) return;
        if (isLoading()) return;

        this.requesting = true;

        if (this.callback == null) {
            // Created once and reused; any outcome clears the flag, and the offered item is
            // refused.
            this.callback = new AdDisplayCallback() {

                @Override
                public final void onEvent(String reason) {
                    BaseAdProvider.this.requesting = false;
                }

                @Override
                public final boolean accepts(FeedItemBase item) {
                    BaseAdProvider.this.requesting = false;
                    return false;
                }
            };
        }

        loadAd(this.callback, requestArgs);
    }

    /**
     * Fetch an advertisement.
     *
     * @param callback an {@link AdDisplayCallback} that should receive successfully loaded ads or the failure reason.
     * @param args ad load request parameters
     */
    protected void loadAd(AdDisplayCallback callback, AdRequestArgs args) {
        load(callback, null, args);
    }

    public boolean isLoading() {
        return false;
    }
}
