package com.facebook.ads;

/**
 * A listener you can use to get notified in case your {@link MediaView} state changes.
 */
public interface MediaViewListener {

    /**
     * This is called when {@link MediaView} changes its playback state to Playing.
     */
    void onPlay(final MediaView view);

    /**
     * This is called when {@link MediaView} changes its playback state to Paused.
     */
    void onPause(final MediaView view);

    /**
     * This is called when current media finished playback.
     */
    void onComplete(final MediaView view);

    /**
     * This is called when {@link MediaView} changes the volume.
     */
    void onVolumeChange(final MediaView view, float volumePercent);

    /**
     * Called when {@link MediaView} enters in full screen.
     */
    void onEnterFullscreen(final MediaView view);

    /**
     * Called when {@link MediaView} exits full screen.
     */
    void onExitFullscreen(final MediaView view);

    /**
     * This is called when {@link MediaView} is put to background.
     */
    void onFullscreenBackground (final MediaView view);

    /**
     * This is called when {@link MediaView} is moved to foreground.
     */
    void onFullscreenForeground (final MediaView view);
}
