/*
 * Empty event class that SyncButtonItem posts on the event bus.
 */
package unnamed;

public class SyncRequest {
}
