/*
 * Keeps up to three ReplayPlayer instances in one process-wide LRU cache keyed by video URI. The
 * singleton is created on the first acquire or peek, using the application context. acquire
 * creates and loads a player on a miss, while peek returns only a player that is already cached,
 * and removal from the cache releases the player, which reports its play. The ForItem variants add
 * a replay=true query for clips no longer than the replay limit, and create gives such URIs a
 * looping ExtractorMediaSource. collectStats and releaseAll walk snapshots of the cached players.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReplayPlayerCache {
    /**
     * Null until acquire or peek is called; until then isCacheEnabled and isAutoPlay return false
     * and collectStats returns null.
     */
    public static ReplayPlayerCache instance;

    public LruCache<Uri, ReplayPlayer> players;

    private final int capacity = 3;

    public boolean cacheEnabled;
    public boolean autoPlay = true;

    private ReplayPlayerCache(Context context) {
        // entryRemoved receives each removed entry and create builds a player on a cache miss.
        players = new LruCache<Uri, ReplayPlayer>(capacity) {
            @Override
            protected final void entryRemoved(boolean evicted, Uri key,
                             ReplayPlayer oldValue, ReplayPlayer newValue) {
                // The player is released whether it was evicted or replaced.
                oldValue.release();
            }

            @Override
            protected final ReplayPlayer create(Uri url) {
                MediaSource src = null;
                NewsFeedController r = AppContext.getNewsFeed().getController();
                ReplayPlayer player = new ReplayPlayer(context, r);
                // Only replay URIs get a source built here; for the rest, load receives null.
                if ("true".equals(url.getQueryParameter("replay"))) {
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    Context c = AppContext.getContext();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(c, Util.getUserAgent(c, c.getString(R.string.app_name)), bandwidthMeter);
                    ExtractorMediaSource dataSource = new ExtractorMediaSource(url, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                    // Wrapping the source in LoopingMediaSource makes the clip play over and over.
                    src = new LoopingMediaSource(dataSource);
                }

                player.load(url, src);

                return player;
            }
        };
    }

    public static ReplayPlayer acquire(Context context, Uri url) {
        if (instance == null) {
            instance = new ReplayPlayerCache(context.getApplicationContext());
        }
        // LruCache.get calls create on a miss, so this always returns a player. A fourth URI
        // evicts and releases the least recently used player.
        return instance.players.get(url);
    }

    public static ReplayPlayer acquireForItem(Context context, Video video) {
        int duration = video.duration;
        AppSettingsManager.getInstance();
        // With a limit of 30, a clip of 45 uses the plain URI and a clip of 20 uses the replay
        // URI. The two URIs are separate cache entries.
        if (duration > AppSettingsManager.loadClipConfig().videoReplayLimit) {
            return acquire(context, video.url);
        }
        return acquire(context, video.url.buildUpon().appendQueryParameter("replay", "true").build());
    }

    private static ReplayPlayer getCached(Uri url) {
        synchronized (instance.players) {
            // Checking the snapshot first keeps get from creating a player; get then marks the hit
            // as recently used.
            if (instance.players.snapshot().containsKey(url)) {
                return instance.players.get(url);
            } else {
                return null;
            }
        }
    }

    public static void releaseAll() {
        if (instance != null) {
            for (ReplayPlayer player : instance.players.snapshot().values()) {
                // The players stay cached; only their measurements are reported and reset.
                player.releaseIfActive();
            }
        }
    }

    public static ReplayPlayer peek(Context context, Uri url) {
        // Creates the singleton the same way acquire does, so that getCached has an instance to
        // read.
        if (instance == null)
            instance = new ReplayPlayerCache(context.getApplicationContext());
        return getCached(url);
    }

    public static ReplayPlayer peekForItem(Context context, Video video) {
        int duration = video.duration;
        AppSettingsManager.getInstance();
        if (duration > AppSettingsManager.loadClipConfig().videoReplayLimit) {
            return peek(context, video.url);
        }
        return peek(context, video.url.buildUpon().appendQueryParameter("replay", "true").build());
    }

    public static JSONObject collectStats() {
        if (instance == null) {
            return null;
        }

        JSONObject statsJson = new JSONObject();

        for (ReplayPlayer player : instance.players.snapshot().values()) {
            // A JSONException skips only the player it came from.
            try {

                // Active players get a fresh snapshot; the others keep the one made at their last
                // release, if any.
                if (player.request != null && !player.hasNoProgress()) {
                    player.stats = new ReplayStats(player, player.request);
                }

                Pair<String, JSONObject> requestStats;
                if (player.stats == null) {
                    requestStats = null;
                } else {
                    JSONObject playerJson = new JSONObject();
                    playerJson.put("request_id", player.stats.requestId);
                    playerJson.put("timestamp", player.stats.timestamp);
                    playerJson.put("play_time", player.stats.playTime);
                    playerJson.put("liked", player.stats.liked);
                    playerJson.put("disliked", player.stats.disliked);
                    playerJson.put("favored", player.stats.favored);
                    playerJson.put("commented", player.stats.commented);
                    playerJson.put("shared", player.stats.shared);
                    // Keyed by request id, so each player adds at most one entry.
                    requestStats = new Pair<>(player.stats.key, playerJson);
                }
                if (requestStats != null) {
                    statsJson.put(requestStats.first, requestStats.second);
                }
            } catch (JSONException ignored) { }
        }

        return statsJson;
    }

    public static boolean isCacheEnabled() {
        return instance != null && instance.cacheEnabled;
    }

    public static boolean isAutoPlay() {
        return instance != null && instance.autoPlay;
    }
}
