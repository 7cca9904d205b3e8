/*
 * A delayed job posted by DownloadQueue.scheduleSave. It saves the queue order, then starts
 * pending tasks until the free slots are filled or none can start.
 */
package unnamed;

final class QueueRunner implements Runnable {
    final DownloadQueue queue;

    private QueueRunner(DownloadQueue queue) {
        this.queue = queue;
    }

    QueueRunner(DownloadQueue queue, byte ignored) {
        this(queue);
    }

    @Override
    public final void run() {
        this.queue.saveQueue();
        int queueSize = this.queue.maxConcurrent - this.queue.activeTasks.size();
        int i = 0;
        while (i < queueSize && this.queue.startNextPending()) {
            i++;
        }
    }
}
