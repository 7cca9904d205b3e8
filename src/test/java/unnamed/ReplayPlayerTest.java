package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clip player of the news feed: a clip is prepared before it plays, play and pause follow the
 * user's requests, a clip that can't be read ends the preparing with an error, and a released
 * player tells its view.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPlayerTest {
    /** Counts what the player told its view. */
    private static final class ViewEvents extends PlayerCallbacks {
        int prepared;
        int errors;
        int released;
        int playStateChanges;

        @Override
        public void onPrepared() {
            prepared++;
        }

        @Override
        public void onError(PlaybackError error) {
            errors++;
        }

        @Override
        public void onReleased() {
            released++;
        }

        @Override
        public void onPlayStateChanged() {
            playStateChanges++;
        }
    }

    private static Uri clip(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void clipIsPreparedThenPlaysAndPausesOnRequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReplayPlayer player = new ReplayPlayer(context, null);
        ViewEvents view = new ViewEvents();
        player.getListenerHolder().listener = view;

        player.load(clip(context), null);
        assertTrue(player.isPreparing());
        assertFalse(player.isPrepared());
        // Nothing can play before the clip is prepared.
        assertFalse(player.tryPlay());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPrepared());
        assertFalse(player.isPreparing());
        assertEquals(1, view.prepared);
        assertTrue(player.isPaused());

        assertTrue(player.tryPlay());
        assertTrue(player.isPlayRequested());
        assertTrue(player.isPlaying());

        player.pause();
        assertFalse(player.isPlaying());
        assertTrue(player.isPaused());
        assertEquals(2, view.playStateChanges);

        player.release();
        assertEquals(1, view.released);
        assertFalse(player.isPrepared());
        assertFalse(player.setVolume(0.5f));
    }

    /** A seek while playing leaves the play time at the time the clip really played. */
    @Test
    public void aSeekWhilePlayingCountsThePlayTimeOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReplayPlayer player = new ReplayPlayer(context, null);
        player.load(clip(context), null);
        shadowOf(Looper.getMainLooper()).idle();

        long start = System.currentTimeMillis();
        assertTrue(player.tryPlay());
        Thread.sleep(100);
        player.seekTo(0);
        Thread.sleep(100);
        player.pause();
        long played = System.currentTimeMillis() - start;

        assertTrue(player.getPlayTime() + " > " + played, player.getPlayTime() <= played);
    }

    @Test
    public void clipThatCannotBeReadEndsWithAnError() {
        Context context = RuntimeEnvironment.getApplication();
        ReplayPlayer player = new ReplayPlayer(context, null);
        ViewEvents view = new ViewEvents();
        player.getListenerHolder().listener = view;

        player.load(Uri.fromFile(new File(context.getCacheDir(), "missing.mp4")), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(player.isPreparing());
        assertFalse(player.isPrepared());
        assertEquals(1, view.errors);
        assertEquals(0, view.prepared);
    }
}
