// Stand-in for the DU ad SDK's callback of an ad server request (the SDK is not served by any
// registry).
package com.duapps.ad;

public interface AdCallback2 {
    void onStart();

    void onSuccess(int resultCode, Object data);

    void onError(int resultCode, String message);
}
