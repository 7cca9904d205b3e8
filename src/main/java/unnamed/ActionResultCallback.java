/*
 * Translates a menu ItemAction into a DownloadChoice and forwards it to the wrapped consumer.
 */
package unnamed;

final class ActionResultCallback implements ValueConsumer {
    final MediaDownloadsAdapter adapter;
    final ValueConsumer callback;

    ActionResultCallback(MediaDownloadsAdapter adapter, ValueConsumer callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void accept(Object action) {
        ItemAction itemAction = (ItemAction) action;
        // CANCEL has no case, so it forwards nothing; a null action throws NullPointerException at
        // the switch.
        switch (itemAction) {
            case DOWNLOAD:
                callback.accept(DownloadChoice.DOWNLOAD);
                break;
            case SCHEDULE:
                callback.accept(DownloadChoice.SCHEDULE_FOR_WIFI);
                break;
        }
    }
}
