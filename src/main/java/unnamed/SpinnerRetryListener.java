/*
 * Asked to retry a load, and reports back through the given consumer.
 */
package unnamed;

public interface SpinnerRetryListener {
    void onRequest(ValueConsumer<Boolean> callback);
}
