/*
 * A push callback that logs any error with a try-once prefix, and logs the result along with the
 * milliseconds elapsed since the callback was constructed.
 */
package unnamed;

final class ExtraHeartbeatCallback implements PushCallback {
    private Stopwatch extraTimer;

    ExtraHeartbeatCallback() {
        extraTimer = Stopwatch.start("extrapushrequest");
    }

    @Override
    public void onError(String error) {
        DebugLog.log("try-once: " + error);
    }

    @Override
    public void onResult(boolean result) {
        DebugLog.log("Extra heartbeat finished in " + extraTimer.stop() +
                "ms with result: " + result);
    }
}
