/*
 * Single-method callback told that something changed; AdEventDispatcher calls it on each click.
 */
package unnamed;

public interface Notifier {

    void notifyChanged();
}
