package unnamed;

/**
 * Stops the engine whose watched file was deleted.
 */

final class DeletionTask implements Runnable {

    private final FileDeletionObserver observer;

    /**
     * Sets the delegate objects.
     *
     * @param fileObserver The observer that noticed the deletion
     */
    DeletionTask(FileDeletionObserver fileObserver) {
        observer = fileObserver;
    }

    /**
     * Stops media playback and reports completion if the observer
     * is still the one attached to its engine.
     */
    @Override public final void run() {
        FileDeletionObserver fileObserver = observer;
        // Does nothing if the engine has since replaced or cleared this observer, so a stale
        // deletion cannot stop newer playback.
        if (fileObserver.owner.fileObserver == fileObserver) {
            // Stops without a state notification and reports completion instead.
            fileObserver.owner.stop(false);
            fileObserver.owner.notifyCompletion();
        }
    }

}
