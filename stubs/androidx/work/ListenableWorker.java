/*
 * Stand-in for androidx.work's ListenableWorker (androidx.work is not served by Maven Central),
 * the base of Worker; here only its Result, which tells the in-process work manager
 * (WorkManager) whether a run succeeded, failed or should run again after the backoff.
 */
package androidx.work;

public abstract class ListenableWorker {
    /** What a worker's run returned: Success, Retry or Failure. */
    public abstract static class Result {
        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
        public static final int RETRY = 2;

        /** SUCCESS, FAILURE or RETRY, as the work manager reads it. */
        public final int outcome;

        Result(int outcome) {
            this.outcome = outcome;
        }

        public static Result success() {
            return new Success();
        }

        public static Result retry() {
            return new Retry();
        }

        public static Result failure() {
            return new Failure();
        }

        /** The run succeeded. */
        public static final class Success extends Result {
            public Success() {
                super(SUCCESS);
            }
        }

        /** The run should be repeated after the backoff delay. */
        public static final class Retry extends Result {
            public Retry() {
                super(RETRY);
            }
        }

        /** The run failed; work chained after it is cancelled. */
        public static final class Failure extends Result {
            public Failure() {
                super(FAILURE);
            }
        }
    }
}
