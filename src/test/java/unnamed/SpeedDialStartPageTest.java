package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.opera.android.MiniActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Speed-dial favorites on the start page of the browser activity: the page menu's "add to speed
 * dial" adds the open page under the title typed, its tile shows on the start page and opens the
 * page; a tile long-pressed and dragged onto the trash can is removed, onto the pen opens its editor, onto another tile makes a
 * folder (its tile opens the folder's editor), past the last tile moves there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedDialStartPageTest {
    private static final int SPEED_DIAL_ITEM = R.string.page_menu_add_to_speed_dial;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;
    private final List<FavoriteNode> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        SpeedDialStart.ensureLoaded();
    }

    @After
    public void tearDown() {
        for (FavoriteNode node : added) {
            if (node.parent != null) {
                TabModel.getInstance().closeTab(node);
            }
        }
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    private void open(String url) {
        activity.openUrl(url);
        idle();
    }

    /** Adds the open page to the speed dial from the page menu, under the title given. */
    private FavoriteNode addFromPageMenu(String title) {
        activity.findViewById(R.id.page_actions).performClick();
        idle();
        View item = BrowserStart.findInWindows(activity, SPEED_DIAL_ITEM);
        item.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(title);
        dialog.findViewById(R.id.positive_button).performClick();
        idle();
        FavoriteNode node = TabModel.getInstance().findTabByUrl("http://example.com/");
        if (node != null) {
            added.add(node);
        }
        return node;
    }

    private View tileOf(FavoriteNode node) {
        ViewGroup grid = activity.findViewById(R.id.favorite_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (tile.getTag(R.id.favorite_view_holder_tag) != null && ((FavoriteViewHolder) tile.getTag(R.id.favorite_view_holder_tag)).favorite == node) {
                return tile;
            }
        }
        return null;
    }

    @Test
    public void pageAddedFromThePageMenuShowsOnTheStartPageAndOpensFromItsTile() {
        open("http://example.com/");
        FavoriteNode node = addFromPageMenu("Example");
        assertNotNull(node);
        assertEquals("Example", node.getTitle());

        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        idle();
        View tile = tileOf(node);
        assertNotNull(tile);
        tile.performClick();
        idle();
        assertEquals("http://example.com/", activity.tabManager.getActiveTab().getUrl());
    }

    private static float[] center(View view, View in) {
        int[] v = new int[2];
        int[] l = new int[2];
        view.getLocationInWindow(v);
        in.getLocationInWindow(l);
        return new float[] {v[0] - l[0] + view.getWidth() / 2f, v[1] - l[1] + view.getHeight() / 2f};
    }

    private static void touch(View layout, int action, float[] at) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0], at[1], 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Long-presses the tile and drags it, resting a while, to the view with the id given. */
    private void drag(View tile, int targetId) {
        drag(tile, targetId, 0);
    }

    /** The same, to the given distance right of the centre of the view. */
    private void drag(View tile, int targetId, float right) {
        View layout = activity.findViewById(R.id.drag_drop_layout);
        float[] from = center(tile, layout);
        touch(layout, MotionEvent.ACTION_DOWN, from);
        tile.performLongClick();
        // The drop buttons show.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        float[] to = center(activity.findViewById(targetId), layout);
        to[0] += right;
        for (int step = 1; step <= 5; step++) {
            touch(layout, MotionEvent.ACTION_MOVE, new float[] {from[0] + (to[0] - from[0]) * step / 5, from[1] + (to[1] - from[1]) * step / 5});
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        touch(layout, MotionEvent.ACTION_MOVE, to);
        touch(layout, MotionEvent.ACTION_UP, to);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tileDraggedOntoTheTrashCanIsRemoved() {
        open("http://example.com/");
        FavoriteNode node = addFromPageMenu("Example");
        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        idle();
        drag(tileOf(node), R.id.drop_trash_can);
        assertNull(tileOf(node));
        assertEquals(null, TabModel.getInstance().findTabByUrl("http://example.com/"));
    }

    private FavoriteNode addToModel(String title, String url) {
        TabModel.getInstance().openTab(title, url, null);
        FavoriteNode node = TabModel.getInstance().findTabByUrl(url);
        added.add(node);
        return node;
    }

    @Test
    public void tileDroppedOnAnotherMakesAFolderThatOpensInItsEditor() {
        FavoriteNode one = addToModel("One", "http://one.example/");
        FavoriteNode two = addToModel("Two", "http://two.example/");
        idle();
        View target = tileOf(two);
        target.setId(View.generateViewId());
        drag(tileOf(one), target.getId());
        // The drop gives the top bar back, with no drop bar left.
        assertTrue(activity.findViewById(R.id.browser_toolbar).isShown());
        assertFalse(activity.dragArea.buttons.isShown());
        FavoriteFolder folder = one.parent;
        assertEquals(folder, two.parent);
        assertEquals(TabModel.getInstance().getRootGroup(), folder.parent);
        added.add(folder);

        // Its tile opens the folder's editor, showing both; a title typed there names the folder.
        tileOf(folder).performClick();
        idle();
        ViewGroup grid = activity.findViewById(R.id.favorite_folder_grid);
        assertEquals(2, grid.getChildCount());
        EditText title = activity.findViewById(R.id.favorite_folder_title_edit);
        title.setText("Pair");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Pair", folder.getTitle());

        // Back leaves the editor for the start page's grid.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        View startGrid = activity.findViewById(R.id.favorite_grid_view);
        assertTrue(startGrid != null && startGrid.isShown());
    }

    @Test
    public void tileDraggedPastTheLastMovesThere() {
        FavoriteNode one = addToModel("One", "http://one.example/");
        FavoriteNode two = addToModel("Two", "http://two.example/");
        idle();
        FavoriteFolder root = TabModel.getInstance().getRootGroup();
        int first = root.indexOf(one);
        View target = tileOf(two);
        target.setId(View.generateViewId());
        drag(tileOf(one), target.getId(), target.getWidth());
        assertEquals(first + 1, root.indexOf(one));
        assertEquals(first, root.indexOf(two));
    }

    /** The pager of favorites (the start page's other layout) hears the tab model only while bound. */
    @Test
    public void favoritesPagerRecycledFromTheStartPageNoLongerHearsTheTabModel() {
        View row = activity.findViewById(R.id.favorite_grid_view);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        GridViewHolder grid = (GridViewHolder) list.getChildViewHolder(row);
        BaseItemHolder pager = TabViewFactory.createViewHolder(list, grid.presenter, grid.tracker, null, null, null, VisibleItemsTracker.viewTypeId);
        pager.bindItem(new VisibleItemsTracker(), new ItemController(new DefaultPolicy(), null));
        assertTrue(TabModel.getInstance().listeners.contains(pager));
        list.getAdapter().onViewRecycled(pager);
        assertFalse(TabModel.getInstance().listeners.contains(pager));
    }

    @Test
    public void tileDraggedOntoThePenOpensItsEditorWhichSavesANewTitle() {
        FavoriteNode node = addToModel("One", "http://one.example/");
        idle();
        drag(tileOf(node), R.id.drop_pen);
        EditText name = activity.findViewById(R.id.favorite_name);
        assertEquals("One", name.getText().toString());
        name.setText("First");
        activity.findViewById(R.id.action_button).performClick();
        idle();
        assertEquals("First", node.getTitle());
    }
}
