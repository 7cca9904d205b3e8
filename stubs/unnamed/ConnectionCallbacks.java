/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: hears a client connect.
 */
package unnamed;

public interface ConnectionCallbacks {
}
