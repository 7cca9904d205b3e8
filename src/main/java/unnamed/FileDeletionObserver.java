package unnamed;

import android.os.FileObserver;

import java.io.File;

/**
 * An Android-specific {@code FileObserver} stopping media playback once the
 * watched file no longer exists after an {@code ATTRIB}, {@code DELETE} or
 * {@code DELETE_SELF} event.
 */

public final class FileDeletionObserver extends FileObserver {

    final MediaPlayerEngine owner;
    private final File file;
    private boolean deleted;

    /**
     * Stores the engine to stop after deletion.
     *
     * @param mediaPlayerEngine Engine to track
     * @param watchedPath Path to watch
     */
    public FileDeletionObserver(MediaPlayerEngine mediaPlayerEngine, String watchedPath) {
        // ATTRIB is watched as well, since some deletions show up first as attribute changes.
        super(watchedPath, ATTRIB | DELETE | DELETE_SELF);
        owner = mediaPlayerEngine;
        file = new File(watchedPath);
    }

    /**
     * Checks for file existence after a corresponding event.
     *
     * @param event Event type (matches value of the event mask argument)
     * @param path Relative path to the file that triggered the event
     */
    @Override public final void onEvent(int event, String path) {
        // The existence check filters events that do not remove the file; the flag makes sure only
        // one task is posted.
        if (!deleted && !file.exists()) {
            deleted = true;
            // Handle the deletion in a posted task
            UiThreads.post(new DeletionTask(this));
        }
    }

}
