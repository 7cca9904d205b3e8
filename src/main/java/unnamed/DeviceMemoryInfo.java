/*
 * Holds the device's total memory and the data directory's total and free storage.
 */
package unnamed;

@SuppressWarnings("unused")
final class DeviceMemoryInfo {
    public long totalMemory;
    public long totalStorage;
    public long freeStorage;
}
