package unnamed;

/**
 * Follows a player's item and reports how far into its media playback got.
 */
public abstract class MediaPlaybackListener implements PlaybackItemListener {
    /**
     * The player reports the playback position of its item in milliseconds as the item's id.
     */
    @Override
    public final void onItemChanged(long position, boolean active, Download download) {
        if (download != null) {
            onPlaybackPosition(download.getCategory(), position);
        }
    }

    protected abstract void onPlaybackPosition(MediaCategory mediaCategory, long position);
}
