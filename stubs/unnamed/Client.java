/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: the client that an API's builder makes.
 */
package unnamed;

public interface Client extends ClientHandle {
}
