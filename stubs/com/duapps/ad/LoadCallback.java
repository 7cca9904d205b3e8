// Stand-in for the DU ad SDK's callback of one mediated ad load (the SDK is not served by any
// registry).
package com.duapps.ad;

interface LoadCallback {
    void onClick();

    void onError(int code);

    void onLoaded();
}
