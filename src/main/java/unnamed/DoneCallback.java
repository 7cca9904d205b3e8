/*
 * Single-method hook signalling that work has finished; PendingHolder keeps one.
 */
package unnamed;

public interface DoneCallback
{
    void onDone();
}
