package com.opera.android.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.opera.android.utilities.GURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Speed dial favorites on the start page, through the favorites store and its observer events.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialFavoritesTest {
    private NativeFavorites favorites;
    private NativeFolder root;
    private final List<String> events = new ArrayList<>();
    private NativeFavorites$Observer observer;

    @Before
    public void setUp() {
        om.FavoritesStore.reset();
        favorites = NativeFavorites.getInstance();
        root = NativeFavorites.nativeGetLocalRoot(favorites.nativePtr);
        observer = new NativeFavorites$Observer() {
            @Override public void onAdded(long id, long parentId, int index) { events.add("added " + id + " " + parentId + " " + index); }
            @Override public void onChanged(long id, long parentId, int index, int changeMask) { events.add("changed " + id + " " + changeMask); }
            @Override public void onLoaded() { }
            @Override public void onMoved(long id, long oldParentId, int oldIndex, long newParentId, int newIndex) { events.add("moved " + id + " " + oldParentId + ":" + oldIndex + " " + newParentId + ":" + newIndex); }
            @Override public void onPartnerContentActivated(long id, long parentId) { events.add("activated " + id); }
            @Override public void onReady() { }
            @Override public void onRemoved(long id, long parentId, int index, int changeMask, boolean removedByUser) { events.add("removed " + id + " " + parentId + " " + index + " " + changeMask + " " + removedByUser); }
        };
        favorites.addObserver(observer);
    }

    /** The store lives for the process, as the native library does: later tests start with none of these favorites. */
    @After
    public void tearDown() {
        NativeFavorites.removeObserver(observer);
        om.FavoritesStore.reset();
    }

    private NativeFavorite add(String title, String url) {
        return favorites.createFavorite(root, root.getSize(), title, new GURL(url));
    }

    @Test
    public void addFavorite() {
        NativeFavorite favorite = add("Example", "http://Example.com");
        assertEquals("http://example.com/", favorite.getUrl());
        assertEquals("Example", favorite.getTitle());
        assertEquals(favorite, root.getChild(0));
        assertEquals(root.getId(), favorite.getParent());
        assertEquals("added " + favorite.getId() + " " + root.getId() + " 0", events.get(0));
    }

    @Test
    public void openPartnerFavoriteCountsActivations() {
        NativeFavorite partner = favorites.createPartnerContent(root, 0, "Partner", "http://partner.example/", null, 7, 70, 700);
        NativeFavorite own = add("Own", "http://own.example/");
        events.clear();
        partner.activate();
        partner.activate();
        own.activate();
        assertEquals(2, partner.getPartnerActivationCount());
        assertEquals(0, own.getPartnerActivationCount());
        assertEquals(2, events.size());
        partner.resetPartnerActivationCount();
        assertEquals(0, partner.getPartnerActivationCount());
    }

    @Test
    public void editFavorite() {
        NativeFavorite favorite = add("Old", "http://old.example/");
        events.clear();
        favorite.setTitle("New");
        favorite.setUrl(new GURL("https://new.example/path"));
        assertEquals("New", favorite.getTitle());
        assertEquals("https://new.example/path", favorite.getUrl());
        assertEquals("changed " + favorite.getId() + " 1", events.get(0));
        assertEquals(2, events.size());
    }

    @Test
    public void moveFavoriteWithinAndIntoFolder() {
        NativeFavorite a = add("A", "http://a.example/");
        NativeFavorite b = add("B", "http://b.example/");
        NativeFavorite c = add("C", "http://c.example/");
        events.clear();
        // Index counted before the favorite leaves its place: moving A before C puts it second.
        root.addAt(2, a);
        assertEquals(b, root.getChild(0));
        assertEquals(a, root.getChild(1));
        assertEquals(c, root.getChild(2));
        assertEquals("moved " + a.getId() + " " + root.getId() + ":0 " + root.getId() + ":1", events.get(0));
        // Moving to the same place reports nothing.
        root.addAt(1, a);
        assertEquals(1, events.size());
    }

    @Test
    public void folders() {
        NativeFavorite a = add("A", "http://a.example/");
        NativeFavorite b = add("B", "http://b.example/");
        NativeFolder folder = favorites.createFolder(0, "Folder");
        folder.add(a);
        folder.add(b);
        assertEquals(1, root.getSize());
        assertEquals(2, folder.getSize());
        assertEquals(folder.getId(), a.getParent());
        assertEquals(1, folder.indexOf(b.getId()));
        // A folder can't go into itself, and the last favorite moved out takes the folder away.
        folder.add(folder);
        assertEquals(2, folder.getSize());
        long folderId = folder.getId();
        root.add(a);
        root.add(b);
        assertNull(favorites.getFavorite(folderId));
        assertEquals(2, root.getSize());
    }

    @Test
    public void mergeFolders() {
        NativeFolder first = favorites.createFolder(0, "First");
        NativeFolder second = favorites.createFolder(1, "Second");
        first.add(add("A", "http://a.example/"));
        second.add(add("B", "http://b.example/"));
        long secondId = second.getId();
        first.addAll(second);
        assertEquals(2, first.getSize());
        assertNull(favorites.getFavorite(secondId));
    }

    @Test
    public void removeFavoriteAndFolder() {
        NativeFavorite partner = favorites.createPartnerContent(root, 0, "Partner", "http://partner.example/", null, 3, 30, 300);
        NativeFolder folder = favorites.createFolder(1, "Folder");
        NativeFavorite inside = add("Inside", "http://inside.example/");
        folder.add(inside);
        long partnerId = partner.getId();
        long insideId = inside.getId();
        events.clear();
        NativeFavorites.nativeRemove(favorites.nativePtr, partnerId);
        // A removal by the user reports the partner id, so it is queued for deletion.
        assertEquals("removed " + partnerId + " " + root.getId() + " 0 30 true", events.get(0));
        NativeFavorites.nativeRemove(favorites.nativePtr, folder.getId());
        assertNull(favorites.getFavorite(insideId));
        assertEquals(0, root.getSize());
        // The roots can't be removed.
        NativeFavorites.nativeRemove(favorites.nativePtr, root.getId());
        assertEquals(root, favorites.getFavorite(root.getId()));
    }

    @Test
    public void partnerRemovalByServerIsNotQueued() {
        NativeFavorite partner = favorites.createPartnerContent(root, 0, "Partner", "http://partner.example/", null, 3, 30, 300);
        long partnerId = partner.getId();
        events.clear();
        NativeFavorites.nativeRemovePartnerContent(favorites.nativePtr, partnerId);
        assertEquals("removed " + partnerId + " " + root.getId() + " 0 0 false", events.get(0));
        assertEquals(0, NativeFavorites.nativeGetAllPartnerContent(favorites.nativePtr).length);
    }

    @Test
    public void savedPage() {
        NativeSavedPage page = favorites.createSavedPage("Saved", new GURL("http://saved.example/"), "/data/saved/1.mht");
        NativeFolder savedPages = NativeFavorites.nativeGetSavedPages(favorites.nativePtr);
        assertTrue(page.isSavedPage());
        assertEquals("/data/saved/1.mht", page.getFile());
        assertEquals(page, savedPages.getChild(0));
        assertTrue(favorites.isSavedPages(savedPages.getId()));
        assertFalse(favorites.isSavedPages(root.getId()));
        assertEquals(0, root.getSize());
    }
}
