/*
 * Receives one StatusPair result through a single method.
 */
package unnamed;

public interface ConfigCallback {
    void onConfig(StatusPair statusPair);
}
