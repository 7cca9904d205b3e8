/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: the key under which an API client finds the client that the API built.
 */
package unnamed;

public final class ClientKey<C extends Client> {
}
