/*
 * Holds one StringCallback, fixed at construction and never replaced.
 */
package unnamed;

public class CallbackHolder {
    public final StringCallback callback;

    public CallbackHolder(StringCallback callback) {
        this.callback = callback;
    }
}
