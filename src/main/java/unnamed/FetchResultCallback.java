/*
 * Receives a finished token request with the task state it was started for.
 */
package unnamed;

interface FetchResultCallback {
    void onResult(int state, FetchResult result);
}
