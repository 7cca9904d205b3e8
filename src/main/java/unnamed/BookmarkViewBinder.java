/*
 * Binds a BookmarkPickerItem to a recycled FrameLayout row whose text is a StylingTextView. The
 * item is stored in the row's view-model tag, where getItemFromView and BookmarkTapHandler find it
 * later. bindItem compares the new item with the one previously tagged on the row and reloads the
 * icon, drag state and view id only when the kind of item changed. Expanded items get an
 * accent-colored foreground, and rows whose item's action is a ResizeAnimator collapse to a height
 * of 1.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.custom_views.StylingTextView;

/**
 * Binds bookmark view models to list item views.
 */
public final class BookmarkViewBinder {
    /**
     * Uses the first child when it is a StylingTextView, and otherwise looks up R.id.text.
     */
    private static StylingTextView findTextView(FrameLayout view) {
        final View child = view.getChildAt(0);
        return child instanceof StylingTextView
                ? (StylingTextView) child
                : (StylingTextView) view.findViewById(R.id.text);
    }

    /**
     * @return The {@link BookmarkPickerItem} represented by the View, or null if none.
     */
    public static BookmarkPickerItem getItemFromView(View view) {
        return (BookmarkPickerItem) view.getTag(R.id.tag_view_model);
    }

    static void updateForeground(BookmarkPickerItem node, View root) {
        if (root == null || node.type == BookmarkItemType.HEADER) {
            return; // Headers and missing views are not highlighted.
        }
        ColorDrawable newFg = node.expanded
                ? new ColorDrawable(ThemeColors.getAccentColorAlpha())
                : null;
        ((FrameLayout) root).setForeground(newFg);
    }

    static void bindItem(BookmarkPickerItem node,
                         FrameLayout root, BookmarkBrowseFragment dialog,
                         BookmarkPickerItem language, int i) {
        // Read before the tag is overwritten, because this previous item is the baseline for the
        // skip decision below.
        BookmarkPickerItem prevNode = getItemFromView((View) root);
        root.setTag(R.id.tag_view_model, node);
        // A null item hides the row and its text and clears the drawables and touch listener,
        // leaving a null view-model tag.
        if (node == null) {
            final StylingTextView textView = findTextView(root);
            textView.setCompoundDrawables2(null, null, true);
            textView.setOnTouchListener(null);
            root.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            return;
        }

        // The new item is already tagged on the row when this early return happens.
        if (!dialog.isAdded()) {
            return; // Nothing to bind while the fragment is not added.
        }

        final StylingTextView textView = findTextView(root);
        updateForeground(node, root);
        textView.setText(node.getTitle(textView.getResources()));
        // By Java precedence, this reads as (not SELECT and language absent or equal) or not a
        // folder or editable. So links and editable items are always enabled, while in SELECT mode
        // a non-editable folder is disabled.
        textView.setEnabled(i != BookmarkMode.SELECT
                && (language == null || language.equals(node))
                || !node.isFolder() || node.isEditable());
        DrawableTouchHelper touchHelper = textView.touchHelper;
        // The handler is installed only once per text view, so a recycled row keeps the handler
        // created with the first root and fragment.
        if (touchHelper.touchListener == null) {
            touchHelper.touchListener = new BookmarkTapHandler(root, dialog);
            if (touchHelper.touchListener == null) {
                touchHelper.drawable = null;
                touchHelper.drawablePosition = 0;
            }
        }

        // Two Android bookmarks are compared by layout id; any other pair is compared by type and
        // folder state. For example, two plain folders of the same type skip reloading. A row with
        // no previous item is never skipped.
        boolean skip = prevNode != null &&
                (prevNode.type == BookmarkItemType.ANDROID_BOOKMARK
                        && node.type == BookmarkItemType.ANDROID_BOOKMARK
                        ? node.getLayoutId() == prevNode.getLayoutId()
                        : isTypeAndFolderEqual(prevNode, node));
        if (!skip) {
            // Only update the compound drawables if the view model has changed.
            DragSupport.setDraggable(root, node.type.selectable);
            root.setTag(R.id.tag_skip_drawable_loading, true);
            root.setTag(R.id.tag_skip_updating_content_descriptions, true);
            textView.setCompoundDrawables2(
                    DrawableLoader.load(dialog.getActivity(), node.getLayoutId()),
                    null, true);

            boolean isProfileHeader = node.type == BookmarkItemType.ANDROID_BOOKMARKS_FOLDER;

            if (isProfileHeader) {
                textView.setId(R.id.tag_bm_profile_header);
            } else if (node.isFolder()) {
                textView.setId(R.id.expand_list_item_folder);
            } else if (!node.type.special) {
                textView.setId(R.id.expand_list_item_bookmark);
            }
        }

        // The item equal to language keeps its space in the list but is drawn invisible.
        if (language != null && language.equals(node)) {
            root.setVisibility(View.INVISIBLE);
        } else {
            root.setVisibility(View.VISIBLE);
        }
        textView.setVisibility(View.VISIBLE);

        if (node.action instanceof ResizeAnimator) {
            ViewGroup.LayoutParams param = root.getLayoutParams();
            // A height of exactly 1 marks a collapsed row, which the else branch recognises and
            // restores.
            if (param != null && param.height != 1) {
                param.height = 1;
                root.setLayoutParams(param);
            }
        } else {
            ViewGroup.LayoutParams param = root.getLayoutParams();
            // A recycled row that was shrunk for a ResizeAnimator action gets its height back.
            if (param != null && param.height == 1) {
                param.height = root.getResources().getDimensionPixelSize(R.dimen.list_row_height);
                root.setLayoutParams(param);
            }
        }
    }

    /**
     * @param nodeA First view model.
     * @param nodeB Second view model.
     * @return Whether the 2 have the same type and the same folder state.
     */
    private static boolean isTypeAndFolderEqual(
            BookmarkPickerItem nodeA, BookmarkPickerItem nodeB) {
        return nodeA.type == nodeB.type &&
                nodeA.entry.isFolder() == nodeB.entry.isFolder();
    }
}
