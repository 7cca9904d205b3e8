/*
 * Runs a task later; the card action listener posts its work through one when it is given.
 */
package unnamed;

public interface TaskPoster {
    void post(Runnable runnable);
}
