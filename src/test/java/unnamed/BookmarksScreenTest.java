package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.app_widget.SearchAndFavoritesWidgetUpdateWorker;
import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.sync.NativeSyncManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Bookmarks in the browser activity: the page menu's "add to bookmarks" opens the bookmark editor
 * for the open page, whose folder field picks the folder and whose done button keeps it; the
 * bookmarks screen (the home-screen widget's bookmarks button opens it) lists it and opens the
 * page; its "New folder" header makes a folder; its selection bar moves and deletes bookmarks; a
 * folder it shows that leaves the store takes the screen back up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarksScreenTest {
    private static final int BOOKMARKS_ITEM = R.string.page_menu_add_to_bookmarks;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        om.BookmarksStore.reset();
        controller = BrowserStart.start();
        activity = controller.get();
        // The start's native library and then sync (which holds the bookmarks) come up.
        SpeedDialStart.ensureLoaded();
        for (int i = 0; i < 500 && !TaskScheduler.isAvailable(1025); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        om.BookmarksStore.reset();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    private View pageMenuItem(int id) {
        activity.findViewById(R.id.page_actions).performClick();
        idle();
        return BrowserStart.findInWindows(activity, id);
    }

    /** The bookmarks screen, as the home-screen widget's bookmarks button opens it. */
    private ListView openBookmarks() {
        Intent intent = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(activity, "com.opera.android.action.SHOW_UI");
        intent.putExtra("com.opera.android.extra.SHOW_UI_ID", 19);
        controller.newIntent(intent);
        idle();
        return activity.findViewById(R.id.list);
    }

    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (containsText(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Bookmarks the open page through the page menu's bookmark editor, under the title. */
    private void bookmarkPage(String url, String title) {
        activity.openUrl(url);
        idle();
        pageMenuItem(BOOKMARKS_ITEM).performClick();
        idle();
        // The editor holds the page's address; its done button keeps the bookmark under the title.
        assertEquals(url, ((EditText) activity.findViewById(R.id.bookmark_edit_url)).getText().toString());
        ((EditText) activity.findViewById(R.id.bookmark_edit_title)).setText(title);
        activity.findViewById(R.id.action_button).performClick();
        idle();
    }

    @Test
    public void pageAddedFromThePageMenuIsListedInTheBookmarksAndOpensFromThere() {
        bookmarkPage("http://example.com/", "Example");

        ListView list = openBookmarks();
        View row = rowWithText(list, "Example");
        assertNotNull(row);
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        idle();
        assertEquals("http://example.com/", activity.tabManager.getActiveTab().getUrl());
    }

    @Test
    public void bookmarkSelectedByALongPressIsDeletedWithTheBarsDeleteButton() {
        bookmarkPage("http://example.com/", "Example");
        assertTrue(modelHolds(om.BookmarksStore.get().root, "http://example.com/"));
        ListView list = openBookmarks();
        View row = rowWithText(list, "Example");
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        // A long press selects the bookmark; the selection's bar offers delete.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, 0);
        idle();
        activity.findViewById(R.id.dialog_button_right).performClick();
        idle();
        assertNull(rowWithText(list, "Example"));

        // Once the undo bar times out, the bookmark leaves the model.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(modelHolds(om.BookmarksStore.get().root, "http://example.com/"));
    }

    @Test
    public void headerRowMakesAFolder() {
        bookmarkPage("http://example.com/", "Example");
        ListView list = openBookmarks();
        // The row's icon leaves its title room to show.
        TextView title = (TextView) BrowserStart.findByText(list, "Example");
        assertTrue(title.getCompoundPaddingLeft() + title.getCompoundPaddingRight() < title.getWidth());

        // The "New folder" header opens the folder editor; its done button makes the folder.
        View header = rowWithText(list, "New folder");
        list.performItemClick(header, list.getFirstVisiblePosition() + list.indexOfChild(header), 0);
        idle();
        View editor = activity.findViewById(R.id.bookmark_edit_title);
        ((EditText) editor).setText("Recipes");
        // The done button is the editor's own (the bookmarks screen's stays under it, hidden).
        while (editor.findViewById(R.id.action_button) == null) {
            editor = (View) editor.getParent();
        }
        editor.findViewById(R.id.action_button).performClick();
        idle();
        assertNotNull(rowWithText(activity.findViewById(R.id.list), "Recipes"));
        // The list is back at the root, which has no row up to a parent.
        assertNull(rowWithText(activity.findViewById(R.id.list), "Up one level"));
    }

    @Test
    public void editorsFolderFieldOpensAPickerWhereAFolderIsPicked() {
        BookmarkModel model = NativeSyncManager.getBookmarkModel();
        model.addFolder(BookmarkModel.nativeGetUserRootNode(model.nativePointer), 0, "Travel");
        model.addFolder(BookmarkModel.nativeGetUserRootNode(model.nativePointer), 0, "Recipes");
        activity.openUrl("http://example.com/");
        idle();
        pageMenuItem(BOOKMARKS_ITEM).performClick();
        idle();
        activity.findViewById(R.id.bookmark_edit_folder).performClick();
        idle();
        // Up leads to the top folder, which lists both; Travel is opened and selected.
        activity.findViewById(R.id.folder_browser_up).performClick();
        idle();
        ListView folders = activity.findViewById(R.id.folder_browser_list);
        // Back inside Recipes goes up a level, to the top folder again.
        View recipes = rowWithText(folders, "Recipes");
        folders.performItemClick(recipes, folders.getFirstVisiblePosition() + folders.indexOfChild(recipes), 0);
        idle();
        activity.onBackPressed();
        idle();
        View travel = rowWithText(folders, "Travel");
        assertNotNull("Back goes up to the top folder", travel);
        folders.performItemClick(travel, folders.getFirstVisiblePosition() + folders.indexOfChild(travel), 0);
        idle();
        activity.findViewById(R.id.folder_browser_select).performClick();
        idle();
        assertEquals("Travel", ((TextView) activity.findViewById(R.id.bookmark_edit_folder)).getText().toString());
        activity.findViewById(R.id.action_button).performClick();
        idle();
        assertEquals("Travel", bookmarkOf(om.BookmarksStore.get().root, "http://example.com/").parent.title);
    }

    @Test
    public void barsMoveButtonOpensAFolderPickerThatMovesTheSelectedBookmarks() {
        bookmarkPage("http://example.com/", "Example");
        bookmarkPage("http://example.org/", "Other");
        BookmarkModel model = NativeSyncManager.getBookmarkModel();
        model.addFolder(BookmarkModel.nativeGetUserRootNode(model.nativePointer), 0, "Travel");
        ListView list = openBookmarks();
        // Long presses select both bookmarks; the bar's move button opens the folder picker.
        for (String title : new String[] {"Example", "Other"}) {
            View row = rowWithText(list, title);
            list.getOnItemLongClickListener().onItemLongClick(list, row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
            idle();
        }
        activity.findViewById(R.id.dialog_button_left).performClick();
        idle();
        ListView folders = activity.findViewById(R.id.folder_browser_list);
        assertNotNull("The move button shows the folder picker", folders);
        View travel = rowWithText(folders, "Travel");
        folders.performItemClick(travel, folders.getFirstVisiblePosition() + folders.indexOfChild(travel), 0);
        idle();
        activity.findViewById(R.id.folder_browser_select).performClick();
        // The bookmarks move once the rows' animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Travel", bookmarkOf(om.BookmarksStore.get().root, "http://example.com/").parent.title);
        assertEquals("Travel", bookmarkOf(om.BookmarksStore.get().root, "http://example.org/").parent.title);
    }

    @Test
    public void openFolderRemovedFromTheStoreLeavesTheScreenAtTheRoot() throws Exception {
        BookmarkModel model = NativeSyncManager.getBookmarkModel();
        BookmarkNode travel = model.addFolder(BookmarkModel.nativeGetUserRootNode(model.nativePointer), 0, "Travel");
        model.addFolder(BookmarkModel.nativeGetUserRootNode(model.nativePointer), 0, "Recipes");
        ListView list = openBookmarks();
        // The bookmark manager lives as long as the process and observes the store of the test it
        // was made in; the store is new to each test, so the manager is made to observe this one.
        BookmarkManager manager = (BookmarkManager) AppContext.getSharedState();
        Field observers = om.BookmarksStore.class.getDeclaredField("observers");
        observers.setAccessible(true);
        if (!((Map<?, ?>) observers.get(om.BookmarksStore.get())).containsValue(manager.modelObserver)) {
            model.addObserver(manager.modelObserver);
        }
        View row = rowWithText(list, "Travel");
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        idle();
        assertNotNull(rowWithText(activity.findViewById(R.id.list), "Up one level"));

        // Travel, the shown folder, leaves the store: the screen goes back to the root listing.
        BookmarkModel.nativeRemove(model.nativePointer, travel);
        idle();
        assertNull(rowWithText(activity.findViewById(R.id.list), "Up one level"));
        assertNotNull(rowWithText(activity.findViewById(R.id.list), "Recipes"));
    }

    @Test
    public void screenClosedWhileItsLoadIsPendingDoesNotLoad() {
        Intent intent = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(activity, "com.opera.android.action.SHOW_UI");
        intent.putExtra("com.opera.android.extra.SHOW_UI_ID", 19);
        controller.newIntent(intent);
        // Runs the main thread until the screen's view is made (its load is then posted), and ends
        // the activity before the load runs.
        while (activity.findViewById(R.id.list) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        controller.pause().stop().destroy();
        controller = null;
        idle();
    }

    /** The bookmark of the url in the bookmark model (the native library's store), null if none. */
    private static om.BookmarksStore.Node bookmarkOf(om.BookmarksStore.Node node, String url) {
        om.BookmarksStore.Node found = url.equals(node.url) ? node : null;
        for (om.BookmarksStore.Node child : node.children) {
            found = found != null ? found : bookmarkOf(child, url);
        }
        return found;
    }

    /** Whether the bookmark model (the native library's store) holds a bookmark of the url. */
    private static boolean modelHolds(om.BookmarksStore.Node node, String url) {
        return bookmarkOf(node, url) != null;
    }
}
