/*
 * Edits one favorite folder, showing its title in a text field and its children in a drag-and-drop
 * grid. The folder id comes from the arguments on first creation and from saved state afterwards.
 * onAttach and onDetach post marker events and register or unregister a FavoriteEventListener that
 * can close the editor. onResume builds drag handles for the title area and the grid, and onPause
 * detaches them, so the two calls must stay paired. Grid drag callbacks are forwarded to
 * FavoriteGridController. A drag that leaves the title area with an editable node saves the title
 * and pops the fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.favorites.FavoriteGridView;

public final class FavoriteEditFragment2 extends Fragment implements TextView.OnEditorActionListener {
    /**
     * This is set in onCreateView. FavoriteEventListener sets it to null when the folder is
     * removed, which makes the title write in saveTitleAndClose a no-op.
     */
    FavoriteFolder entry;
    DragHandle titleDragger;
    /**
     * When this is false, the exit transition is replaced by an instant, zero-duration animation.
     */
    boolean animated = true;
    private FavoriteGridView gridView;
    private FavoriteEventListener busListener;
    private DragHandle gridDragger;
    FavoriteGridController gridController;

    /**
     * The id is stored under "entry_id", the same key that onSaveInstanceState writes and
     * onCreateView reads.
     */
    public static FavoriteEditFragment2 newInstance(long entryId) {
        FavoriteEditFragment2 fragment = new FavoriteEditFragment2();
        Bundle args = new Bundle();
        args.putLong("entry_id", entryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title can be edited only when a listener is passed. With null, the field is disabled and
     * not focusable and shows the title read-only.
     */
    public static void bindEditor(final FavoriteFolder folder, View root, FavoriteGridView grid, TextView.OnEditorActionListener editorActionListener) {
        grid.requestLayoutOnce();
        grid.setDataAdapter(new TabGridAdapter(folder));
        EditText editText = (EditText) root.findViewById(R.id.favorite_folder_title_edit);
        editText.setText(folder.getTitle());
        boolean enableInput = editorActionListener != null;
        editText.setEnabled(enableInput);
        editText.setFocusable(enableInput);
        if (enableInput) {
            editText.setOnEditorActionListener(editorActionListener);
        }
    }

    // Stores the edited title (if the entry still exists) and leaves the editor.
    static void saveTitleAndClose(FavoriteEditFragment2 fragment) {
        // Once the fragment is being removed, further calls do nothing, so a second close request
        // does not pop the back stack again.
        if (!fragment.isRemoving()) {
            if (fragment.getView() != null) {
                EditText titleEditor = (EditText) fragment.getView().findViewById(R.id.favorite_folder_title_edit);
                if (fragment.entry != null) {
                    fragment.entry.setTitle(titleEditor.getText().toString());
                }

                ViewUtils3.hideKeyboard(fragment);
            }
            // The back stack is popped even if the view is already gone. Only the title save and
            // keyboard hiding need the view.
            fragment.getFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // A FavoriteMarker is posted on attach and a FavoriteStub on detach, bracketing the time
        // this editor is attached.
        EventBus.post(new FavoriteMarker());
        // The byte argument only selects FavoriteEventListener's package-visible constructor.
        busListener = new FavoriteEventListener(this, (byte) 0);
        EventBus.register(this.busListener);
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;
        // This applies only on exit with animation turned off. It scales to zero over 0 ms, so the
        // view vanishes at once. Every other case uses the default animation.
        if (!enter && !this.animated) {
            anim = new ScaleAnimation(0.0f, 0.0f, 0.0f, 0.0f);
            anim.setDuration(0);
        }
        return anim != null ? anim : super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.favorite_folder_edit_fragment, container, false);
        Bundle args;
        // After re-creation, the saved bundle takes precedence over the original arguments. Both
        // hold the id under the same key.
        if (savedInstanceState == null) {
            args = this.getArguments();
        } else {
            args = savedInstanceState;
        }
        long folderId = args.getLong("entry_id");
        // The node is cast to FavoriteFolder and then dereferenced below, so the id must resolve
        // to an existing folder.
        this.entry = (FavoriteFolder) TabModel.getInstance().getRootGroup().getFavoriteById(folderId);
        FavoriteGridView grid = (FavoriteGridView) root.findViewById(R.id.favorite_folder_grid);
        this.gridView = grid;
        // Only an expanded folder gets this fragment as its editor listener. Otherwise the title
        // stays read-only.
        bindEditor(this.entry, root, grid, this.entry.isExpanded() ? this : null);
        ListenerRegistry registry = (ListenerRegistry) root.findViewById(R.id.favorite_folder_scroll_view);
        this.gridController = new FavoriteGridController(grid, registry);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The controller is destroyed first, resetting its gesture tracker and unregistering from
        // the scroller, and only then is the grid's adapter cleared.
        this.gridController.destroy();
        this.gridView = (FavoriteGridView) this.getView().findViewById(R.id.favorite_folder_grid);
        this.gridView.setDataAdapter(null);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBus.post(new FavoriteStub());
        EventBus.unregister(busListener);
        busListener = null;
    }

    /**
     * Any editor action commits the title directly to the entry and hides the keyboard. Returning
     * true marks the action as handled.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.entry.setTitle(v.getText().toString());
        ViewUtils3.hideKeyboard(this);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This undoes everything onResume set up. The handles are recreated on the next resume.
        gridView.dropListener = null;
        this.titleDragger.onDetach();
        this.titleDragger = null;
        this.gridDragger.onDetach();
        this.gridDragger = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        View title = this.getView().findViewById(R.id.favorite_folder_title_container);
        DragDropLayout dragLayout = (DragDropLayout) this.getView().getRootView().findViewById(R.id.drag_drop_layout);
        // The title container becomes a drag target inside the root's drag_drop_layout.
        this.titleDragger = DragHandle.create(title, dragLayout);
        // A tap asks the item to post visibility false. A long press hands the item view and node
        // to the title dragger to start a drag.
        this.gridView.dropListener = new FavoriteCallback() {
            @Override
            public final void onFavoriteSelected(FavoriteNode item) {
                item.postVisibility(false);
            }

            @Override
            public final boolean onFavoriteLongPress(View itemView, FavoriteNode item) {
                FavoriteEditFragment2.this.titleDragger.onDropped(itemView, item);
                return true;
            }
        };
        this.titleDragger.listener = new DragListener() {
            @Override
            public final void onEnter(DragHandle handle, Object data, View target) {
            }

            @Override
            public final void onDragStart(DragHandle handle, Object data, View target, float startX, float startY) {
            }

            @Override
            public final void onExit(DragHandle handle, Object data, View target) {
                // Only editable nodes trigger save-and-close when the drag leaves the title area.
                // Every other callback of this listener does nothing.
                if (((FavoriteNode) data).isEditable()) {
                    saveTitleAndClose(FavoriteEditFragment2.this);
                }
            }

            @Override
            public final void onDragMove(DragHandle handle, Object data, View target, float x, float y) {
            }

            @Override
            public final void onCancel(DragHandle handle, Object data, View target) {
            }

            @Override
            public final void onDrop(DragHandle handle, Object data, View target, float startX, float startY) {
            }
        };

        // A second handle covers the grid itself, and each of its drag callbacks is passed on to
        // the grid controller.
        this.gridDragger = DragHandle.create(this.gridView, dragLayout);
        this.gridDragger.listener = new DragListener() {
            @Override
            public final void onEnter(DragHandle handle, Object data, View target) {
                FavoriteGridController gridController1 = gridController;
            }

            @Override
            public final void onDragStart(DragHandle handle, Object data, View target, float startX, float startY) {
                // At drag start, finishDrag removes the grid header and plus-button footer and
                // marks the node DRAGGING.
                gridController.finishDrag(data);
            }

            @Override
            public final void onExit(DragHandle handle, Object data, View target) {
                // Leaving the grid cancels the controller's touch handling and resets its gesture
                // tracker.
                gridController.cancelDrag();
            }

            @Override
            public final void onDragMove(DragHandle handle, Object data, View target, float x, float y) {
                // Each move clears the grid's drop target and either feeds the point to the
                // gesture tracker or resets it.
                gridController.updateDragPosition(x, y);
            }

            @Override
            public final void onCancel(DragHandle handle, Object data, View target) {
                // A cancelled drag goes to onItemDropped, which releases the controller and lets
                // the grid finish the drag for this data.
                gridController.onItemDropped(data);
            }

            @Override
            public final void onDrop(DragHandle handle, Object data, View target, float x, float y) {
                // A drop goes to onDragMoved, which asks the grid to handle the drop at x, y.
                gridController.onDragMoved(data, x, y);
            }
        };
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is saved under the same key used for arguments, so onCreateView can reload the
        // folder after re-creation.
        outState.putLong("entry_id", entry.getId());
    }
}
