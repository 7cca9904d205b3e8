/*
 * Receives a StorageLevel value on registration and whenever the monitor's level changes.
 */
package unnamed;

interface StorageLevelListener {
    void onLevelChanged(int level);
}
