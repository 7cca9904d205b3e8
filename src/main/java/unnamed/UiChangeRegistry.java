/*
 * Holds UiChangeListener objects; PendingEventQueue calls notifyChanged after each transition it
 * submits.
 */
package unnamed;

public interface UiChangeRegistry {
	void addListener(UiChangeListener listener);
	void removeListener(UiChangeListener listener);
	void notifyChanged();
}
