/*
 * Callback that receives the row count from before a change, to compare with the current count.
 */
package unnamed;

interface SizeListener2 {
    void notifyChanged(int sizeBeforeChange);
}
