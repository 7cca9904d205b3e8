/*
 * Receives an upload's outcome as two flags: failed, then status.
 */
package unnamed;

interface UploadResultCallback {
    void onResult(boolean failed, boolean status);
}
