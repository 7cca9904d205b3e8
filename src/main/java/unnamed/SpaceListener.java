/*
 * Receives total bytes, free bytes and summed download sizes from StorageMonitor.
 */
package unnamed;

interface SpaceListener {
   void onSpaceChanged(long total, long free, long tasksSize);
}
