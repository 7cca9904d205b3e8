package unnamed;

/**
 * Data-usage totals read from the legacy data usage file.
 */
final class DataUsageRecord {
    final long compressedBytes;
    final long uncompressedBytes;
    final int adsBlocked;

    DataUsageRecord(long compressedBytes, long uncompressedBytes, int adsBlocked) {
        this.compressedBytes = compressedBytes;
        this.uncompressedBytes = uncompressedBytes;
        this.adsBlocked = adsBlocked;
    }
}
