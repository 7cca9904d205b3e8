/*
 * Callback that receives a changed offset as a float.
 */
package unnamed;

public interface OffsetListener {
    public void onOffsetChanged(float offset);
}
