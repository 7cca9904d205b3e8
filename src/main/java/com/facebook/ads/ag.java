package com.facebook.ads;

/**
 * An interface for listeners that will be called when an ad is loaded, clicked or if it fails to
 * load
 */
public interface ag extends e {}
