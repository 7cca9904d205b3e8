/*
 * On a playback error, closes the running play segment, resets the timing and reports the play to
 * the controller. The report carries the text of the error's cause, or of the error itself when it
 * has no cause. It returns true only when the player has a request to report.
 */
package unnamed;

final class ReplayErrorListener implements ErrorListener {

    private final ReplayPlayer player;

    ReplayErrorListener(ReplayPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(Exception e) {
        if (player.request != null) {
            if (player.isPrepared() && (player.playStartTime > 0)) {
                player.playTime += (System.currentTimeMillis() - player.playStartTime);
            }
            player.firstStart = false;
            player.stopwatch.stop();
            player.playStartTime = 0;
            player.reporter.onVideoPlay(player.request.data, player.playTime, player.request.getElapsedMillis(),
                    player.mode == OpenMode.AUTO, player.config.label,
                    e.getCause() != null ? e.getCause().toString() : e.toString());
            return true;
        }
        return false;
    }
}
