/*
 * Single callback the ad controls invoke when their close icon is tapped.
 */
package unnamed;

public interface AdCloseListener {

    void onCloseClicked();

}
