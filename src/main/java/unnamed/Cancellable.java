/*
 * Contract for work that can be stopped and checked for having been stopped.
 */
package unnamed;

public interface Cancellable {
    void cancel();

    boolean isCancelled();
}
