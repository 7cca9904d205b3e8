/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: supplies the service interface, start action and descriptor of a client.
 */
package unnamed;

public interface ServiceHelper<T> {
    T create();

    String getStartServiceAction();

    String getServiceDescriptor();
}
