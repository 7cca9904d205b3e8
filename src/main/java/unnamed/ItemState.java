/*
 * Maps a Download to one of six int state codes, 1 through 6, based on its status and on whether
 * it is running, has progress or its file exists; null maps to TYPE_NULL.
 */
package unnamed;

public final class ItemState {
    public static final int TYPE_NULL;
    public static final int TYPE_STREAM;
    public static final int TYPE_DOWNLOAD;
    public static final int TYPE_LINK;
    public static final int TYPE_CACHED;
    public static final int TYPE_OTHER;
    private static final int[] ALL_TYPES;

    static {
        TYPE_NULL = 1;
        TYPE_STREAM = 2;
        TYPE_DOWNLOAD = 3;
        TYPE_LINK = 4;
        TYPE_CACHED = 5;
        TYPE_OTHER = 6;
        // Holds the codes in ascending order, 1 to 6.
        ALL_TYPES = new int[]{
                TYPE_NULL, TYPE_STREAM, TYPE_DOWNLOAD, TYPE_LINK, TYPE_CACHED, TYPE_OTHER};
    }

    public static int typeOf(final Download download) {
        int state;

        if (download == null) {
            state = TYPE_NULL;
        } else {
            switch (download.getStatus()) {
                case IN_PROGRESS:
                    // A wifi-only download that is not running and has no progress yet counts as
                    // TYPE_DOWNLOAD; any other in-progress download counts as TYPE_STREAM.
                    if (download.wifiOnly && !AppContext.getStorageHelper().isRunning(download) && !download.hasProgress()) {
                        state = TYPE_DOWNLOAD;
                    } else {
                        state = TYPE_STREAM;
                    }
                    break;
                case PAUSED:
                    state = TYPE_LINK;
                    break;
                case COMPLETED:
                    // A completed download whose file is gone falls into TYPE_OTHER, the same code
                    // as FAILED.
                    if (download.file.exists()) {
                        state = TYPE_CACHED;
                    } else {
                        state = TYPE_OTHER;
                    }
                    break;
                case FAILED:
                    state = TYPE_OTHER;
                    break;
                default:
                    // Any status other than the four handled here throws.
                    throw new IllegalStateException();
            }
        }

        return state;
    }

    public static int[] getAllTypes() {
        // Returns a copy, so callers cannot change the shared array.
        return ALL_TYPES.clone();
    }
}
