/*
 * Receives page indices when paging settles and when it is released.
 */
package unnamed;

public interface PageCallback {

    void onPageSettled(int index);

    void onPageReleased(int index);
}
