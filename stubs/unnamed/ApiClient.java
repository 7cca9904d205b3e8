/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: runs API operations against the clients it has connected.
 */
package unnamed;

public interface ApiClient {
    /** Queues the operation and returns it as its own pending result. */
    PendingResult execute(ApiOperation operation);
}
