/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: an API: its name, the builder of its clients and their key.
 */
package unnamed;

public final class Api<O> {
    public final String name;
    public final ClientBuilder<?, O> builder;
    public final ClientKey<?> key;

    public <C extends Client> Api(String name, ClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
