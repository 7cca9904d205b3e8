/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: the binder callbacks through which a service connection is handed back.
 */
package unnamed;

public interface ServiceCallbacks {
}
