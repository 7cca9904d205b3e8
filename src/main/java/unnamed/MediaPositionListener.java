/*
 * Timed state tracker that reposts each timed playback event and its position as a SourceResult
 * tagged with the page mode it was created for.
 */
package unnamed;

public final class MediaPositionListener extends TimedStateTracker {
    private final PageMode mode;

    private MediaPositionListener(PageMode m) {
        mode = m;
    }

    MediaPositionListener(PageMode m, byte ignored) {
        this(m);
    }

    @Override
    public final void onTimed(MediaCategory event, long timePosition) {
        EventBus.post(new SourceResult(mode, event, timePosition));
    }
}
