/*
 * Unit of work that the scroll scheduler ranks, starts, stops and runs.
 */
package unnamed;

public interface ScheduledTask {
    boolean isFinished();

    void run();

    void start();

    void stop();

    long getDeadline();

    long getPriority();
}
