package com.opera.ad.listener;

/**
 * Callback for load results.
 */
public interface ActionListener {

    /**
     * Receives the loaded data as a raw string.
     */
    void onLoaded(String data);

    void onFailed(String errorMsg);

    /**
     * Called when the load action ends.
     */
    void onCompleted();
}
