/*
 * A ValueSink that writes into an Int64ListMessage: beginList calls clearIndex(1), and each
 * addValue calls clearIndex(0) before appending the boxed value.
 */
package unnamed;

final class Int64ListValueSink extends ValueSink {
    final Int64ListMessage list;

    Int64ListValueSink(Int64ListMessage list) {
        this.list = list;
    }

    @Override
    public final void beginList() {
        list.clearIndex(1);
    }

    @Override
    public final void addValue(long v) {
        list.clearIndex(0);
        list.getOrCreateValues().add(Long.valueOf(v));
    }
}
