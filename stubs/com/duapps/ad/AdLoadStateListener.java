// Stand-in for the DU ad SDK's listener of an ad load's start, error and end (the SDK is not served
// by any registry; its other "AdLoadCallback" here is the scheduler's callback class).
package com.duapps.ad;

interface AdLoadStateListener {
    void onLoadStart();

    void onLoadError(int errorCode, String msg);

    void onLoadFinish();
}
