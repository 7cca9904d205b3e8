/*
 * Notified with the section, key and new value of each changed setting.
 */
package unnamed;

public interface TrackingConfigListener {

    void onChanged(String section, String key, String value);

}
