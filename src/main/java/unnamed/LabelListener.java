/*
 * Receives a page's key when it is selected and its title whenever it is recomputed.
 */
package unnamed;

public interface LabelListener {

    void onLabelSelected(String key);

    void onLabelChanged(String title);
}
