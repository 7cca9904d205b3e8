package com.opera.android.turbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Videos through the compression proxy: the original URL is read back from a proxy path. */
@RunWith(RobolectricTestRunner.class)
public class TurboVideoTest {
    @Test
    public void proxyPathGivesBackTheVideoUrl() {
        assertEquals("https://cdn.example.test/clip.mp4?x=1",
                TurboVideo.getVideoUrl("/https://cdn.example.test/clip.mp4?x=1"));
        assertEquals("http://v.example.test/a", TurboVideo.getVideoUrl("/http://v.example.test/a"));
        assertNull(TurboVideo.getVideoUrl("/ftp://v.example.test/a"));
        assertNull(TurboVideo.getVideoUrl("http://v.example.test/a"));
        assertNull(TurboVideo.getVideoUrl(null));
    }
}
