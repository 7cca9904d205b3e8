package unnamed;

/**
 * One network connection task that a turbo request runs on (see HttpDownload): init opens and
 * prepares it (false when that fails, and the task must not run), run performs it, abort stops
 * it, finish reports the result. The scheduler's tasks name them start and cancel.
 */
interface ConnectionState extends Runnable {
  boolean init();

  void abort();

  void finish();

  default boolean start() {
    return init();
  }

  default void cancel() {
    abort();
  }
}
