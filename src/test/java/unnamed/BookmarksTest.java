package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.sync.NativeSyncManager;
import com.opera.android.utilities.GURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Bookmarks: the tree of the bookmark model as the bookmark list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private BookmarkModel model;
    private FolderNode userRoot;

    @Before
    public void setUp() {
        om.BookmarksStore.reset();
        model = NativeSyncManager.getBookmarkModel();
        userRoot = new FolderNode(BookmarkModel.nativeGetUserRootNode(model.nativePointer), FolderKind.USER_ROOT);
        FolderNode.setUnsortedNode(BookmarkModel.nativeGetUnsortedNode(model.nativePointer));
    }

    private BookmarkNode addLink(BookmarkNode parent, String title, String url) {
        return model.addUrl(parent, BookmarkNode.nativeGetSize(parent.nativePointer), title, new GURL(url));
    }

    @Test
    public void addAndListBookmarks() {
        BookmarkNode folder = model.addFolder(userRoot.getNodeFor(true), 0, "News");
        BookmarkNode link = addLink(userRoot.getNodeFor(false), "Example", "http://example.com");
        addLink(folder, "Inside", "http://inside.example/");

        // The user root lists its folders first, then the links kept in the unsorted folder.
        List<BookmarkEntry> children = userRoot.getChildren();
        assertEquals(2, children.size());
        assertTrue(children.get(0).isFolder());
        assertEquals("News", children.get(0).getTitle());
        BookmarkItem item = (BookmarkItem) children.get(1);
        assertEquals("http://example.com/", item.getData().url);
        assertEquals(userRoot, item.getParent());
        assertEquals(1, userRoot.getHeaderIndex());
        assertEquals(BookmarkNode.nativeGetId(link.nativePointer), item.getId());
        assertEquals(1, ((FolderNode) children.get(0)).getChildren().size());
    }

    @Test
    public void foldersNamedByTheAppShowLocalizedTitles() {
        android.content.res.Resources resources = org.robolectric.RuntimeEnvironment.getApplication().getResources();
        SpecialFolderTitles titles = new SpecialFolderTitles((byte) 0);
        assertEquals("Reading list", titles.getTitle("reading_list", resources));
        assertEquals("Travel", titles.getTitle("travel", resources));
        assertEquals("reading list", titles.getTitle("reading list", resources));
        assertEquals("Reading list", titles.formatFolderName("reading_list"));
    }

    @Test
    public void duplicateLinksAreIndexedByTitleAndUrl() {
        BookmarkNode unsorted = userRoot.getNodeFor(false);
        BookmarkNode first = addLink(unsorted, "Same", "http://same.example/");
        BookmarkNode second = addLink(unsorted, "Same", "http://same.example/");
        addLink(unsorted, "Other", "http://same.example/");
        model.addFolder(userRoot.getNodeFor(true), 0, "Folder");
        DuplicateFolderIndex index = new DuplicateFolderIndex(userRoot.getChildren());
        // Folders are left out, and the later of two equal links wins.
        assertEquals(2, index.entriesByKey.size());
        assertTrue(index.entriesByKey.containsValue(EntryNode.wrap(second)));
        assertEquals(BookmarkNode.nativeGetId(second.nativePointer),
                index.entriesByKey.get(new FolderKey(BookmarkLinkNode.wrap(first), (byte) 0)).getId());
    }

    @Test
    public void invalidUrlIsNotAdded() {
        assertNull(addLink(userRoot.getNodeFor(false), "Bad", "not a url"));
        assertEquals(0, userRoot.getChildCount());
    }

    @Test
    public void moveIntoFolderAndBack() {
        FolderNode folder = FolderNode.wrap(model.addFolder(userRoot.getNodeFor(true), 0, "Folder"));
        EntryNode link = EntryNode.wrap(addLink(userRoot.getNodeFor(false), "Link", "http://link.example/"));
        folder.addEntry(model, link);
        assertTrue(link.isInFolder(folder));
        assertEquals(1, userRoot.getChildCount());
        userRoot.insertEntry(model, link, -1);
        assertFalse(link.isInFolder(folder));
        assertEquals(2, userRoot.getChildCount());
        // A folder can't be moved into itself.
        folder.insertEntry(model, folder, 0);
        assertEquals(userRoot, folder.getParent());
    }

    @Test
    public void removeFolderWithItsBookmarks() {
        FolderNode folder = FolderNode.wrap(model.addFolder(userRoot.getNodeFor(true), 0, "Folder"));
        BookmarkNode inside = addLink(folder.node, "Inside", "http://inside.example/");
        long insideId = BookmarkNode.nativeGetId(inside.nativePointer);
        folder.applyTo(model);
        assertEquals(0, userRoot.getChildCount());
        assertNull(BookmarkModel.nativeGetBookmarkNodeById(model.nativePointer, insideId));
        // The roots stay.
        userRoot.applyTo(model);
        assertEquals(userRoot.getId(), BookmarkNode.nativeGetId(BookmarkModel.nativeGetUserRootNode(model.nativePointer).nativePointer));
    }
}
