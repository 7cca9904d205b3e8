/*
 * Single-method callback that receives an integer index.
 */
package unnamed;

public interface IndexListener {
    void onIndexSelected(int index);
}
