package unnamed;

/**
 * On completion, banks the final segment and clears playStartTime so later pauses do not count it
 * again.
 */
final class ReplayPauseListener implements CompletionListener {
    private final ReplayPlayer player;

    ReplayPauseListener(ReplayPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion() {
        // Only banks the segment when playStartTime is set, i.e. when play had actually
        // started.
        if (player.playStartTime != 0L) {
            player.playTime += System.currentTimeMillis() - player.playStartTime;
        }
        player.firstStart = false;
        player.playStartTime = 0L;
        if (player.stopwatch != null) {
            player.stopwatch.stop();
        }
    }
}
