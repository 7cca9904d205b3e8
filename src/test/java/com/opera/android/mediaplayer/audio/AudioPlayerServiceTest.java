package com.opera.android.mediaplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.Download;
import unnamed.ExternalRequest;
import unnamed.MediaPlayerEngine;
import unnamed.MediaQueue;
import unnamed.MediaSource;
import unnamed.PlaybackOrigin;
import unnamed.SessionCallback;

/**
 * Audio playback in the audio player service: the app queues a downloaded song in the media
 * queue and tells the service's media session to play all (as the audio notifier does once it is
 * connected); the service plays it with the platform media player, and pause pauses it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    /** The queue is the app's one; each test plays only the song it queued. */
    @After
    public void clearQueue() {
        MediaQueue.getInstance().queue.clear();
    }

    @Test
    public void queuedSongPlaysAndPauses() {
        String url = "http://127.0.0.1:9/music/song.mp3";
        Download song = new ExternalRequest(url).build();
        MediaQueue queue = MediaQueue.getInstance();
        String mediaId = MediaQueue.nextId();
        queue.addItem(mediaId, new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "song.mp3")
                .build(), new MediaSource(song, PlaybackOrigin.DOWNLOADS));

        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        Map<String, String> headers = new HashMap<>();
        song.addHeaders(headers);
        DataSource source = DataSource.toDataSource(service, Uri.parse(url), headers);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(30000, 0));

        MediaControllerCompat controller = AudioPlayerService.getMediaSession(service).getController();
        // The session's callback, as the platform calls it for the notifier's "play all".
        SessionCallback session = new SessionCallback(service, (byte) 0);
        session.onCustomAction("PLAY_ALL", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // The song is streamed from its address with the download's headers.
        android.media.MediaPlayer player = AudioPlayerService.getPlayer(service).mediaPlayer;
        assertEquals(source, shadowOf(player).getDataSource());
        assertEquals(true, player.isPlaying());

        session.onPause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        assertEquals(false, player.isPlaying());
    }

    @Test
    public void songStoppedDuringACallLetsTheServiceStop() {
        String url = "http://127.0.0.1:9/music/call.mp3";
        Download song = new ExternalRequest(url).build();
        MediaQueue queue = MediaQueue.getInstance();
        String mediaId = MediaQueue.nextId();
        queue.addItem(mediaId, new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "call.mp3")
                .build(), new MediaSource(song, PlaybackOrigin.DOWNLOADS));
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        Map<String, String> headers = new HashMap<>();
        song.addHeaders(headers);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Uri.parse(url), headers),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        SessionCallback session = new SessionCallback(service, (byte) 0);
        session.onCustomAction("PLAY_ALL", null);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayerEngine player = AudioPlayerService.getPlayer(service);
        assertEquals(true, player.isPlaying());

        // A call takes the audio focus for a while, and the user stops the song meanwhile.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        session.onStop();
        assertEquals(false, player.isPlaying());
        // A minute later the idle service stops itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
