/*
 * Notified by TabModel.beginBatch each time a change batch begins.
 */
package unnamed;

public interface ModelChangeListener {
    void onChanged();
}
