/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: the result of a queued API call, set once the call completes.
 */
package unnamed;

public interface PendingResult<R extends Result> {
}
