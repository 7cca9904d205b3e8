/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: a binder kept as a map key.
 */
package unnamed;

public interface BinderHandle {
}
