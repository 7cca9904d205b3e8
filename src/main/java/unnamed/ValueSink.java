/*
 * A callback base for a stream of long values: subclasses must implement beginList and addValue,
 * while beginPacked and endList default to doing nothing. The two static factories return
 * anonymous sinks bound to a LongsMessage or a CountersMessage. These sinks map each callback to
 * clearField on a fixed slot and append values through getMutableLongs.
 */
package unnamed;

abstract class ValueSink {
    public abstract void beginList();

    public abstract void addValue(long v);

    public void beginPacked() {
    }

    public void endList() {
    }

    /**
     * beginList uses slot 1, addValue slot 0 and endList slot 2, and beginPacked keeps the empty
     * default.
     */
    static ValueSink forLongs3(final LongsMessage longs) {
        return new ValueSink() {
            @Override
            public final void beginList() {
                longs.clearField(1);
            }

            @Override
            public final void addValue(long v) {
                // Runs once per value, not once per list, before each append.
                longs.clearField(0);
                longs.getMutableLongs().add(Long.valueOf(v));
            }

            @Override
            public final void endList() {
                longs.clearField(2);
            }
        };
    }

    /**
     * Follows the same pattern for CountersMessage, which also overrides beginPacked: beginList
     * uses slot 3, addValue slot 0, beginPacked slot 1 and endList slot 2, and values land in slot
     * 4.
     */
    static ValueSink forLongs4(final CountersMessage counters) {
        return new ValueSink() {
            @Override
            public final void beginList() {
                counters.clearField(3);
            }

            @Override
            public final void addValue(long v) {
                counters.clearField(0);
                counters.getMutableLongs().add(Long.valueOf(v));
            }

            @Override
            public final void beginPacked() {
                counters.clearField(1);
            }

            @Override
            public final void endList() {
                counters.clearField(2);
            }
        };
    }
}
