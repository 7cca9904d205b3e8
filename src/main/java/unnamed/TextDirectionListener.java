/*
 * Called by RtlGravityHelper.refresh after the detected text direction changes.
 */
package unnamed;

public interface TextDirectionListener {

    void onChanged();

}
