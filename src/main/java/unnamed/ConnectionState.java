package unnamed;

/**
 * A runnable task that can be paused, resumed and polled for completion.
 */
interface ConnectionState extends Runnable {
  void resume();
  boolean isDone();
  void pause();
}
