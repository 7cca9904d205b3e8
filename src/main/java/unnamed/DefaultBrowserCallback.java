/*
 * Callback run on the UI thread once a page's set-as-default request passes the eligibility check.
 */
package unnamed;

interface DefaultBrowserCallback {
    void onConfirm();
}
