/*
 * Plays a media row's download, first creating it through openDownload if the row has none. Items
 * of type 1 go to AudioNotifier, and only when the fragment is not already holding this download.
 * The fragment's download field then records it until a reset, pause or error callback releases it
 * and redraws the row. Other items get a PlaybackControllerFactory controller whose result becomes
 * the fragment's subscription; the subscription is cleared when the item listener reports a
 * change. onRetry runs MediaItemAction's connected-state check before playing.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

public final class MediaPlayAction extends MediaItemAction {
    final MediaDownloadsFragment ownerFragment;
    /**
     * Null until performAction creates it; later calls reuse the same download.
     */
    Download download;

    public MediaPlayAction(MediaDownloadsFragment fragment, MediaDownloadViewHolder holder) {
        super(fragment, holder);
        ownerFragment = fragment;
        download = holder.download;
    }

    final void onRetry() {
        requireLogin();
    }

    @Override
    protected final void performAction() {
        Download tempItem;

        if (download == null) {
            tempItem = MediaDownloadsFragment.openDownload(ownerFragment, ownerFragment.getActivity(), item, wifiOnly);
            download = tempItem;
        }
        startDownload();
    }

    final void startDownload() {
        MediaSource source;

        if (item.type == 1) {
            // Skips the audio path when the fragment already holds this exact download, so the
            // same track is not restarted.
            if (ownerFragment.download != download) {
                source = new MediaSource(download, PlaybackOrigin.PAGE);
                source.source = MediaDownloadsFragment.browserTypeOf(ownerFragment);
                AudioNotifier.getInstance().play(source, new ControllerCallback() {
                    @Override
                    public final void onReset() {
                        MediaDownloadsFragment.releaseDownload(MediaPlayAction.this.ownerFragment);
                        MediaPlayAction.this.refreshItem();
                        // Only a reset posts EmptyDownloadEntry; pause and error just release the
                        // download and redraw the row.
                        EventBus.post(
                                new EmptyDownloadEntry(MediaDownloadsFragment.browserTypeOf(MediaPlayAction.this.ownerFragment)));
                    }

                    @Override
                    public final void onPause() {
                        MediaDownloadsFragment.releaseDownload(MediaPlayAction.this.ownerFragment);
                        MediaPlayAction.this.refreshItem();
                    }

                    @Override
                    public final void onError() {
                        MediaDownloadsFragment.releaseDownload(MediaPlayAction.this.ownerFragment);
                        MediaPlayAction.this.refreshItem();
                    }
                });
                // Recorded after play is called, so the guard above blocks a second start.
                ownerFragment.download = download;
                refreshItem();
            }
        } else {
            // Reposts playback position events tagged with this fragment's page mode.
            MediaPositionListener positionListener = new MediaPositionListener(MediaDownloadsFragment.browserTypeOf(ownerFragment), (byte) 0);
            AppContext.getContext();
            PlayerControls playbackController = PlaybackControllerFactory.create(download)
                    .setResultCallback(positionListener)
                    .setItemListener(new PlaybackItemListener() {
                        @Override
                        public final void onItemChanged(long id, boolean flag, Download changed) {
                            MediaDownloadsFragment.setSubscription(MediaPlayAction.this.ownerFragment, null);
                        }
                    });
            playbackController.isActive();
            // The fragment keeps the controller's result until the item listener clears it.
            MediaDownloadsFragment.setSubscription(ownerFragment, playbackController.getResult());

            EventBus.post(new EmptyDownloadEntry(MediaDownloadsFragment.browserTypeOf(ownerFragment)));
        }
    }
}
