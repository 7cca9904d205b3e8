/*
 * An empty event posted when queue fullness flips or after a restore.
 */
package unnamed;

public final class QueueUpdateEvent {
}
