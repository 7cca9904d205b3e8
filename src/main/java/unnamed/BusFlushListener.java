/*
 * Posted events implementing this are called back after the outermost post ends.
 */
package unnamed;

public interface BusFlushListener {
    void onBusFlushed();
}
