/*
 * Callback run once after a layout pass, as used by ViewUtils.runOnLayout.
 */
package unnamed;

public interface LayoutCallback2 {
    void onLayout();
}
