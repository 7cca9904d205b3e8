/*
 * IntRange backed by FeedSettings: the shared instance is captured once, and start and end are
 * read from it on each call.
 */
package unnamed;

public final class CounterRange implements IntRange {
    final FeedSettings counter;

    public CounterRange() {
        this.counter = FeedSettings.getInstance();
    }

    @Override
    public final int getEnd() {
        return this.counter.getEnd();
    }

    @Override
    public final int getStart() {
        return this.counter.getStart();
    }
}
