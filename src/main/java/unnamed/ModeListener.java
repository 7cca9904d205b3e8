/*
 * Notified when the observed mode changes; implementations re-read the mode themselves.
 */
package unnamed;

public interface ModeListener
{
    void onModeChanged();
}
