/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: a connected client that API operations run against.
 */
package unnamed;

public interface ClientHandle {
}
