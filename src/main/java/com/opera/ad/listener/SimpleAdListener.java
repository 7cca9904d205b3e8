package com.opera.ad.listener;

import com.opera.ad.AdError;

/**
 * A wrapper of {@link AdListener} which can avoid implementing too many useless methods.
 */
public class SimpleAdListener implements AdListener {
    /**
     * Every callback does nothing; subclasses override only the ones they need.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdShown(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }
}
