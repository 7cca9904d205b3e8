/*
 * Receives the current music stream volume from VolumeObserver.
 */
package unnamed;

public interface VolumeListener {

    void onVolumeChanged(int newVolume);
}
