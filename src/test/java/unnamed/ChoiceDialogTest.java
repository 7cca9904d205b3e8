package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice dialog that a page's select element opens: a tap picks an option, multi-choice
 * confirms with OK, cancel reports no selection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
    private Activity activity;
    private final List<Object[]> results = new ArrayList<>();
    private final ChoiceDialogListener listener = new ChoiceDialogListener() {
        @Override
        public void onSelectionChanged(boolean wasConfirmed, int[] selectedIndices) {
            results.add(new Object[] {wasConfirmed, selectedIndices});
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ChoiceDialog show(boolean multi, int[] selected) {
        ChoiceDialog.dismissCurrent();
        ChoiceDialog dialog = new ChoiceDialog(activity, new String[] {"a", "b", "c"}, multi, selected, listener);
        ChoiceDialog.current = dialog;
        dialog.dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null && found.getAdapter() != null && found.getAdapter().getCount() == 3) return found;
            }
        }
        return null;
    }

    @Test
    public void tapInSingleChoicePicksTheOptionAndCloses() {
        ChoiceDialog dialog = show(false, new int[] {0});
        ListView list = findList(dialog.dialog.getWindow().getDecorView());
        assertEquals(0, list.getCheckedItemPosition());
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertTrue((Boolean) results.get(0)[0]);
        assertArrayEquals(new int[] {2}, (int[]) results.get(0)[1]);
        assertFalse(dialog.dialog == null ? false : dialog.dialog.isShowing());
        assertNull(ChoiceDialog.current);
    }

    @Test
    public void multiChoiceReportsAllCheckedOnOk() {
        ChoiceDialog dialog = show(true, new int[] {0, 2});
        ListView list = findList(dialog.dialog.getWindow().getDecorView());
        list.setItemChecked(1, true);
        list.setItemChecked(0, false);
        dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertTrue((Boolean) results.get(0)[0]);
        assertArrayEquals(new int[] {1, 2}, (int[]) results.get(0)[1]);
    }

    @Test
    public void cancelReportsNoSelection() {
        ChoiceDialog dialog = show(true, new int[0]);
        dialog.dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertFalse((Boolean) results.get(0)[0]);
        assertNull(results.get(0)[1]);
        assertNull(ChoiceDialog.current);
    }
}
