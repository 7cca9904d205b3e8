/*
 * Single query telling whether something is ready.
 */
package unnamed;

public interface ReadinessCheck {
    boolean isReady();
}
