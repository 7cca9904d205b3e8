/*
 * Empty final class; AppContext keeps one shared instance and returns it from getSentinel.
 */
package unnamed;

public final class Sentinel {
}
