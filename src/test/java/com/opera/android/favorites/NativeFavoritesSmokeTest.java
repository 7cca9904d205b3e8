package com.opera.android.favorites;

import static org.junit.Assert.assertEquals;

import com.opera.android.utilities.GURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFavoritesSmokeTest {
    @Test
    public void addsFavorite() {
        NativeFavorites f = NativeFavorites.getInstance();
        NativeFolder root = NativeFavorites.nativeGetLocalRoot(f.nativePtr);
        NativeFavorite fav = f.createFavorite(root, 0, "Example", new GURL("http://Example.com"));
        assertEquals("http://example.com/", fav.getUrl());
        assertEquals(1, root.getSize());
    }
}
