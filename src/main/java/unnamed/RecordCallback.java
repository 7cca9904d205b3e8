/*
 * Receives the store, name and payload bytes of one record per call.
 */
package unnamed;

public interface RecordCallback {
    void onRecord(DataFileStore scope, String recordName, byte[] data);
}
