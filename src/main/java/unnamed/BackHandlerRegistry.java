/*
 * Lets back handlers be added and removed; OperaFragment registers itself here while attached.
 */
package unnamed;

public interface BackHandlerRegistry {
    void register(BackHandler handler);
    void unregister(BackHandler handler);
}
