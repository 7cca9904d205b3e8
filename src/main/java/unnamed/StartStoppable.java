package unnamed;

/**
 * Contract for components that can be started and stopped.
 */
public interface StartStoppable {
    void start();
    void stop();
}
