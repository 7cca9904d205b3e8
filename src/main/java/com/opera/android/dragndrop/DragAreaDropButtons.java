package com.opera.android.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;

import java.util.List;

import unnamed.DragHandle;
import unnamed.DragListener;
import unnamed.DragState;
import unnamed.EventBus;
import unnamed.MediaActionEvent;
import unnamed.MediaActionKind;
import unnamed.MediaFavoriteType;
import unnamed.ViewUtils3;
import unnamed.Visibility;

/**
 * A container of DragAreaDropButtons that handles state transitions and destination of the drag and drop.
 *
 * @see DragAreaDropButton
 */
public class DragAreaDropButtons extends LayoutDirectionLinearLayout implements DragListener {

    // Set when a drop target has been entered.
    private boolean hasDropTarget;

    public DragAreaDropButtons(Context context) {
        super(context);
    }

    public DragAreaDropButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button must exist under this id; a hidden button is left hidden rather than shown.
     */
    private void highlightButton(int buttonId, boolean highlight) {
        DragAreaDropButton button = ((DragAreaDropButton) findViewById(buttonId));
        if (button.state != unnamed.Visibility.HIDDEN) {
            button.setState(highlight ? unnamed.Visibility.HIGHLIGHTED : unnamed.Visibility.SHOWN);
        }
    }

    /**
     * With a null group every DragAreaDropButton child is updated; otherwise only the buttons of
     * the listed actions are (an action without a drop button here has none to update), and the
     * divider is resized.
     */
    public final void updateButtons(int viewState, MediaFavoriteType types) {
        if (viewState == unnamed.Visibility.HIDDEN) {
            setVisibility(View.INVISIBLE);
        } else if (viewState == unnamed.Visibility.HIGHLIGHTED || viewState == unnamed.Visibility.SHOWN) {
            setVisibility(View.VISIBLE);
        }

        if (types != null) {
            // Update the listed buttons and track the largest label text size.
            int labelHeight = 0;
            for (MediaActionKind action : types.actions) {
                DropButtonType type = buttonTypeOf(action);
                if (type == null) {
                    continue;
                }
                DragAreaDropButton button = (DragAreaDropButton) findViewById(type.viewId);
                button.setState(viewState);
                labelHeight = (int) Math.max(labelHeight, button.label.getTextSize());
            }

            View divider = findViewById(R.id.divider);
            // A single button needs no divider between buttons.
            divider.setVisibility(types.actions.size() == 1 ? View.GONE : View.VISIBLE);

            // The divider is twice as tall as the largest label text size.
            final ViewGroup.LayoutParams tParams = divider.getLayoutParams();
            // Compares against the unscaled size while storing twice that, so once set to a
            // nonzero size this check is true on every call; for a 20 px text size the divider
            // becomes 40 px.
            if (tParams.height != labelHeight) {
                tParams.height = labelHeight * 2;
                divider.setLayoutParams(tParams);
            }
        } else {
            // Update individuals view.
            ViewUtils3.forEachView(this, DragAreaDropButton.class,
                    button -> button.setState(viewState));
        }
    }

    /** The drop button type of an action, or null when the drag area has no button for it. */
    private static DropButtonType buttonTypeOf(MediaActionKind action) {
        for (DropButtonType type : DropButtonType.values()) {
            if (type.name().equals(action.name())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Records that a target was entered so a following onExit does not reset the drag state to
     * DEFAULT.
     */
    @Override
    public final void onEnter(DragHandle handle, Object data, View destinationView) {
        final int buttonId = destinationView.getId();

        highlightButton(buttonId, true);
        // The id of the entered view decides which drag state the handle receives.
        handle.dispatchState(DropButtonType.fromViewId(buttonId).dragState);

        hasDropTarget = true;
    }

    /**
     * The DEFAULT state is sent only if no target was entered since the last start, move or
     * cancel.
     */
    @Override
    public final void onExit(DragHandle handle, Object data, View targetView) {
        highlightButton(targetView.getId(), false);

        if (!hasDropTarget) {
            handle.dispatchState(DragState.DEFAULT.ordinal());
        }
    }

    @Override
    public final void onCancel(DragHandle handle, Object data, View destinationView) {
        highlightButton(destinationView.getId(), false);
        hasDropTarget = false;
    }

    /**
     * Clears the target flag so a stale enter does not suppress DEFAULT on the next exit.
     */
    @Override
    public final void onDragStart(DragHandle handle, Object data, View destinationView, float x, float y) {
        hasDropTarget = false;
    }

    @Override
    public final void onDragMove(DragHandle handle, Object data, View destinationView, float x, float y) {
        hasDropTarget = false;
    }

    /**
     * The target view is expected to be a DragAreaDropButton; its type travels with the dropped
     * data.
     */
    @Override
    public final void onDrop(DragHandle handle, Object data, View targetView, float x, float y) {
        EventBus.post(new MediaActionEvent(data, MediaActionKind.valueOf(((DragAreaDropButton) targetView).type.name())));
    }

    /**
     * Measures twice when needed: first with all labels to find the widest, then without text if
     * that one is cut short.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<DragAreaDropButton> buttons = ViewUtils3.findAllViews(this, DragAreaDropButton.class);

        DragAreaDropButton maxTextWidthButton = null;
        int maxTextWidth = 0;
        for (DragAreaDropButton button : buttons) {
            if (button.state != unnamed.Visibility.HIDDEN) {
                // Measure each shown button with its label to find the widest label.
                button.setShowLabel(true);
                // An UNSPECIFIED spec gives the label's natural width, unconstrained by the
                // parent.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                button.measure(measureSpec, measureSpec);
                int viewTextWidth = button.label.getMeasuredWidth();
                // The first shown button is taken even when its width is 0.
                if (maxTextWidthButton == null || viewTextWidth > maxTextWidth) {
                    maxTextWidthButton = button;
                    maxTextWidth = viewTextWidth;
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The widest label did not fit inside its button after the normal measure pass.
        boolean ellipsised = maxTextWidthButton != null && maxTextWidthButton.getMeasuredWidth() < maxTextWidth;

        if (ellipsised) {
            // If even one label does not fit, remove the text of all to match the layout.
            for (DragAreaDropButton button : buttons) {
                button.setShowLabel(false);
            }

            // Measures again because hiding the labels changed the children's sizes.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
