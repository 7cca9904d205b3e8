/*
 * Snapshot of one player's watch stats for a request, taken when it is constructed. It holds the
 * request id as key, the feedback note, the current time, and the play time, the last two cut to
 * whole seconds (7999 ms gives 7). It also holds five action flags read from the player's request.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

final class ReplayStats {
    public final String key;
    public final String requestId;
    public final long timestamp;
    public final long playTime;
    public final boolean liked;
    public final boolean disliked;
    public final boolean favored;
    public final boolean commented;
    public final boolean shared;

    final ReplayPlayer player;

    ReplayStats(ReplayPlayer p, PostTask req) {
        player = p;
        key = req.id;
        requestId = req.data.feedbackNote;
        timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        playTime = TimeUnit.MILLISECONDS.toSeconds(p.getPlayTime());
        // action flags of the request
        liked = player.request.hasFlag(65536);
        disliked = player.request.hasFlag(131072);
        favored = player.request.hasFlag(262144);
        commented = player.request.hasFlag(524288);
        shared = player.request.hasFlag(1048576);
    }
}
