/*
 * A ValueSink that writes into a Timestamps object: beginList calls removeTimestamp(1), and each
 * addValue calls removeTimestamp(0) before appending the boxed value.
 */
package unnamed;

final class TimestampsValueSink extends ValueSink {
    final Timestamps timestamps;

    TimestampsValueSink(Timestamps timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public final void beginList() {
        timestamps.removeTimestamp(1);
    }

    @Override
    public final void addValue(long v) {
        timestamps.removeTimestamp(0);
        timestamps.getMutableTimestamps().add(Long.valueOf(v));
    }
}
