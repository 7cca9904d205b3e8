/*
 * Single-method interface that reports whether something is ready to use.
 */
package unnamed;

public interface Readiness {
    boolean isReady();
}
