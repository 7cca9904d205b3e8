/*
 * Two boolean queries on a component: whether it is ready and whether it is busy.
 */
package unnamed;

public interface StatusCheck {
    boolean isReady();
    boolean isBusy();
}
