/*
 * Waits for three boolean results, ANDs them together, and passes the combined value to the
 * wrapped callback once the third arrives; a null callback only counts down.
 */
package unnamed;

final class CountDownCallback implements ValueConsumer<Boolean> {
    final ValueConsumer<Boolean> callback;
    final int total = 3;

    boolean allSucceeded;
    int remaining;

    CountDownCallback(ValueConsumer<Boolean> callback) {
        this.callback = callback;
        remaining = total;
        allSucceeded = true;
    }

    @Override
    public final void accept(Boolean success) {
        allSucceeded &= success.booleanValue();
        remaining--;
        if(remaining == 0 && callback != null) {
            callback.accept(allSucceeded);
        }
    }
}
