/*
 * Models one action bar item that is set up before its views exist and is then bound to a view
 * found by id in a given root. Builder-style calls set content, listener, icon and tint. bindViews
 * looks up the views, applies title, background, tint, icons and click target, binds the content
 * and recurses into the parent item; unbindViews drops those references again. An item and its
 * parent share one slot: select fades the parent in over this item, deselect reverses it, and the
 * active menu action follows that choice. Highlight state reaches the views through refreshState.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public class ActionBarItem {
    private static final String TAG = ActionBarItem.class.getSimpleName();
    /**
     * The pair from the last cross-fade, kept so the next crossFade can cancel it first; null when
     * none has been started.
     */
    private AnimationPair animations;
    /**
     * Read from resources in bindViews, so it is zero until the item has been bound.
     */
    private int animDuration;
    public ActionItem content;
    private ExtraViewInflater listener;
    private final View.OnClickListener clickListener;
    private PrivateLinearLayout container;
    public boolean checked;
    private boolean highlighted;
    /**
     * -1 leaves the layout's icon as it is, 0 clears it (see clearIcon), and any other value is a
     * drawable resource; in action-button mode it goes to the menu button instead of the title.
     */
    private int iconRes = -1;
    /**
     * Colour for the title text, the icon view and, in action-button mode, the menu button; null
     * keeps the layout's colours.
     */
    private Integer iconTint;
    /**
     * If set before bindViews, it is painted as the item view's background, and applyBackground
     * then no longer overwrites it.
     */
    public Integer tint;
    private View itemView;
    private StylingImageButton menuButton;
    private StylingImageButton actionButton;
    public ActionBarItem parent;
    private Resources resources;
    public boolean selected;
    public boolean visible = true;
    /** A view shown in place of the item's own views, or null for its own. */
    public View customView;
    /** Whether the parent (contextual) item may be faded in over this one. */
    public boolean contextualEnabled;
    /**
     * True when the item view has its own background, from tint or from the layout;
     * applyBackground does nothing then.
     */
    private boolean hasBackground;
    private final boolean clickable;
    /**
     * Id of a view inside the root passed to bindViews, not a layout resource; the contextual bar
     * id also switches on action-button mode.
     */
    private final int layoutRes;
    private int titleRes;

    /**
     * Every item built here is clickable; the two factories below only choose the title and the
     * view id.
     */
    private ActionBarItem(int titleRes, View.OnClickListener listener, int layoutRes) {
        this.titleRes = titleRes;
        clickListener = listener;
        clickable = true;
        this.layoutRes = layoutRes;
    }

    public static ActionBarItem create(int titleRes, View.OnClickListener listener) {
        // Items with a title are looked up under the folder browser bar id and use their container
        // as the click target.
        return new ActionBarItem(titleRes, listener, R.id.folder_browser_bar);
    }

    public static ActionBarItem createDefault(View.OnClickListener listener) {
        // A title of 0 skips setTitle in bindViews, and the contextual bar id turns on
        // action-button mode.
        return new ActionBarItem(0, listener, R.id.action_bar_contextual_bar);
    }

    /**
     * Fades the first item's view in and the second's out over animDuration, cancelling any pair
     * still running on this item. Only the incoming content is left clickable, so taps during the
     * fade reach the item that is becoming visible. Both items must be bound.
     */
    private void crossFade(ActionBarItem inActionBarItem, ActionBarItem outActionBarItem) {
        if (animations != null) {
            // Listeners are cleared before cancel so that cancelling does not run the old pair's
            // end callbacks on views the new fade is about to use.
            animations.fadeIn.setAnimationListener(null);
            animations.fadeIn.cancel();
            animations.fadeOut.setAnimationListener(null);
            animations.fadeOut.cancel();
            animations = null;
        }

        View inActionBarItemItemView = inActionBarItem.itemView;
        View outActionBarItemItemView = outActionBarItem.itemView;
        if (inActionBarItem.content != null) {
            inActionBarItem.content.applyClickable(true);
        }
        if (outActionBarItem.content != null) {
            outActionBarItem.content.applyClickable(false);
        }
        AlphaAnimation in = new AlphaAnimation(0, 1);
        in.setDuration(animDuration);
        in.setAnimationListener(HideOnEndListener.createKeepVisible(outActionBarItemItemView));
        in.setInterpolator(Interpolators2.decelerate);
        // The view must be visible for its fade to be seen.
        inActionBarItemItemView.setVisibility(View.VISIBLE);
        inActionBarItemItemView.startAnimation(in);

        AlphaAnimation out = new AlphaAnimation(1, 0);
        out.setDuration(animDuration);
        out.setAnimationListener(HideOnEndListener.createHiding(outActionBarItemItemView));
        out.setInterpolator(Interpolators2.accelerate);
        outActionBarItemItemView.setVisibility(View.VISIBLE);
        outActionBarItemItemView.startAnimation(out);

        animations = new AnimationPair(in, out);
    }

    private void setIconResource(int iconRes) {
        // 0 clears the icon; any other id is loaded through the item view's context, so the item
        // must be bound.
        setIcon(iconRes == 0 ? null : ColorCompat.getDrawable(itemView.getContext(), iconRes));
    }

    private void setContainerBackground(int backgroundResInt) {
        getContainer().setBackgroundResource(backgroundResInt);
    }

    /**
     * True only for items made by createDefault; their menu button takes the click and the
     * container is disabled.
     */
    private boolean isActionButton() {
        return layoutRes == R.id.action_bar_contextual_bar;
    }

    /**
     * Cached on first use after binding; unbindViews clears it so the next binding finds the new
     * view.
     */
    private PrivateLinearLayout getContainer() {
        if (container == null) {
            container = (PrivateLinearLayout) itemView.findViewById(R.id.action_bar_item_container);
        }
        return container;
    }

    private StylingImageView getIconView() {
        return (StylingImageView) getContainer().findViewById(R.id.action_bar_item_icon);
    }

    private ImageView getMenuButton() {
        if (menuButton == null) {
            menuButton = (StylingImageButton) itemView.findViewById(R.id.action_bar_menu_button);
        }
        return menuButton;
    }

    /**
     * Colour is the private highlight colour when highlighted, otherwise the theme's primary dark
     * colour. On extra-large screens it is drawn as a shape with rounded top corners; elsewhere it
     * fills the view as a plain colour.
     */
    final void applyBackground() {
        if (!hasBackground) {
            int color;
            if (highlighted) {
                color = ColorCompat.getColor(itemView.getContext(), R.color.ab_bg_private);
            } else {
                color = ThemeColors.getPrimaryDarkColor();
            }
            if (ScreenUtil.isXLarge()) {
                float round = itemView.getResources().getDimension(R.dimen.action_bar_item_corner_radius);
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so with a radius r only the first four entries are r: top corners rounded,
                // bottom corners square.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{round, round, round, round, 0.0f, 0.0f, 0.0f, 0.0f}, null, null));
                shapeDrawable.getPaint().setColor(color);
                itemView.setBackground(shapeDrawable);
                return;
            }
            itemView.setBackgroundColor(color);
        }
    }

    /**
     * Pushes the highlight to whatever exists: title and container only once the container is
     * cached, the content always, and the background only while bound, so it can be called before
     * or after binding.
     */
    private void refreshState() {
        if (container != null) {
            container.setChecked2(highlighted);
            getTitleView().setChecked2(highlighted);
        }
        if (content != null) {
            content.setChecked(highlighted);
        }
        if (itemView != null) {
            applyBackground();
        }
    }

    public final <V extends View> V findView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * Creates an empty ActionItem if there is no content yet, so the inflater always has a holder;
     * later withAction and attachAction pass the same inflater on.
     */
    public final ActionBarItem withListener(ExtraViewInflater extraViewInflater) {
        listener = extraViewInflater;
        if (content == null) {
            content = ActionItem.create(0, null);
        }
        content.extraInflater = listener;
        return this;
    }

    /**
     * While selected the parent is showing, so its content is the active one and parent must be
     * set; otherwise this item's own content. Returns null when that content is not a
     * MenuActionItem.
     */
    public final MenuActionItem getActiveAction() {
        MenuActionItem menuActionItem = null;
        if (selected) {
            if (parent.content instanceof MenuActionItem) {
                menuActionItem = (MenuActionItem) parent.content;
            }
        } else if (content instanceof MenuActionItem) {
            menuActionItem = (MenuActionItem) content;
        }
        return menuActionItem;
    }

    /**
     * Replaces any content with a new menu action, passes on the stored extra-view inflater and
     * returns that action's popup builder for the caller to fill.
     */
    public final ActionMenuBuilder attachAction(Context context, MenuCallback actionAttachment) {
        MenuActionItem menuActionItem = ActionItem.createMenuItem(context, actionAttachment);
        content = menuActionItem;
        content.extraInflater = listener;
        return menuActionItem.popup;
    }

    /**
     * Disabled views are also hidden with GONE. getItemView needs content bound with its
     * container, and its result is used here without a check.
     */
    public final void setItemEnabled(int viewId, boolean enabled) {
        View itemView = getItemView(viewId);
        itemView.setEnabled(enabled);
        itemView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon is drawn as the title's compound drawable, not in the separate icon view.
     */
    public final void setIcon(Drawable iconDrawable) {
        getTitleView().setCompoundDrawables2(iconDrawable, null, true);
    }

    /**
     * Must run before any method that touches views. The root must contain the view with
     * layoutRes, and also the parent's view when a parent is set, because the parent is bound into
     * the same root.
     */
    final void bindViews(View container, LayoutInflater layoutInflater) {
        itemView = container.findViewById(layoutRes);
        resources = itemView.getResources();
        animDuration = resources.getInteger(R.integer.omnibar_anim_duration);
        // 0 means no title, so the layout's text is kept.
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        if (ScreenUtil.isXLarge()) {
            setContainerBackground(R.drawable.action_bar_item_background_large);
        }
        if (tint != null) {
            hasBackground = true;
            itemView.setBackgroundColor(tint);
        } else {
            // Without a tint, a background set in the layout counts as the item's own and is kept.
            hasBackground = itemView.getBackground() != null;
        }
        applyBackground();
        if (iconTint != null) {
            getTitleView().setTextColor(iconTint);
            StylingImageView iconView = getIconView();
            int colorInt = iconTint;
            iconView.setColorFilter(colorInt);
            if (isActionButton()) {
                getMenuButton().setColorFilter(iconTint);
            }
        }
        // Attaches an action to the view that calls applyBackground again, guarded against a null
        // view.
        ThemeColors.tagView(itemView, new WeakViewAction(itemView) {
            @Override
            public final void applyToView(View view) {
                if (itemView != null) {
                    applyBackground();
                }
            }
        });
        if (isActionButton()) {
            ImageView menuButton = getMenuButton();
            if (actionButton == null) {
                actionButton = (StylingImageButton) itemView.findViewById(R.id.action_bar_action_button);
            }
            ImageView actionButton = this.actionButton;
            // In this mode the title carries no icon; iconRes goes to the menu button instead.
            setIconResource(0);
            setMenuVisible(visible);
            if (iconRes != -1) {
                menuButton.setImageResource(iconRes);
            }
            // Both buttons are shown or hidden together, depending on whether the menu button
            // ended up with a drawable from iconRes or from the layout.
            if (menuButton.getDrawable() == null) {
                menuButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (iconRes != -1) {
                setIconResource(iconRes);
            }
            setMenuVisible(visible);
        }
        if (checked) {
            getIconView().setImageResource(R.string.glyph_action_bar_item_487);
        }
        // In action-button mode the menu button takes the click, otherwise the whole container
        // does.
        if (clickable) {
            if (isActionButton()) {
                getMenuButton().setOnClickListener(clickListener);
            } else {
                getContainer().setOnClickListener(clickListener);
            }
        }
        // The container stays interactive only for a clickable item without an action button.
        if (!clickable || isActionButton()) {
            setMenuVisible(false);
            setIconResource(0);
            setContainerBackground(0);
            setEnabled2(false);
        }
        if (content != null) {
            // The content is laid out with the title's font metrics so its text lines up with the
            // title.
            content.bind(itemView, layoutInflater, getTitleView().getPaint().getFontMetrics());
        }
        if (parent != null) {
            // Passes the root parameter, not the cached container field, so the parent finds its
            // own view in the same tree and both sides of the cross-fade are bound.
            parent.bindViews(container, layoutInflater);
        }
        // Runs last so the highlight is applied to every view found above.
        refreshState();
    }

    /** Applies the item's current state to its bound views, if any. */
    public final void update() {
        refreshState();
    }

    protected final StylingTextView getTitleView() {
        return (StylingTextView) getContainer().findViewById(R.id.action_bar_item_title);
    }

    public final void setTitle(CharSequence text) {
        getTitleView().setText(text);
    }

    public final void setTitle(int stringId) {
        getTitleView().setText(stringId);
    }

    public final void setEnabled2(boolean enabled) {
        getContainer().setEnabled(enabled);
    }

    public final ActionBarItem withAction(int actionId, View.OnClickListener actionListener) {
        ActionItem actionItem = ActionItem.create(actionId, actionListener);
        actionItem.extraInflater = listener;
        content = actionItem;
        return this;
    }

    /**
     * Only toggles the divider view inside the container; the menu button's visibility is set in
     * bindViews.
     */
    public final void setMenuVisible(boolean visible) {
        getContainer().findViewById(R.id.action_bar_menu_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 makes bindViews clear the icon instead of leaving the layout's icon (-1).
     */
    public final ActionBarItem clearIcon() {
        iconRes = 0;
        return this;
    }

    /**
     * Also clears the content's badge count.
     */
    public final ActionBarItem clearTint() {
        iconTint = null;
        if (content != null) {
            content.badgeCount = null;
        }
        return this;
    }

    /**
     * Drops every cached view reference, including the content's and, recursively, the parent's,
     * so the lazy lookups start again on the next bindViews.
     */
    public final void unbindViews() {
        itemView = null;
        if (content != null) {
            ActionItem actionItem = content;
            actionItem.itemView = null;
            actionItem.container = null;
            actionItem.button = null;
        }
        if (parent != null) {
            parent.unbindViews();
        }
        container = null;
        menuButton = null;
        actionButton = null;
    }

    /**
     * Does nothing when already selected; otherwise the parent must be set and bound, because it
     * is faded in over this item.
     */
    public final void select() {
        if (!selected) {
            selected = true;
            if (content != null) {
                content.hasMenu();
            }
            crossFade(parent, this);
        }
    }

    /**
     * Reverse of select: this item fades back in and the parent fades out.
     */
    public final void deselect() {
        if (selected) {
            selected = false;
            if (parent.content != null) {
                parent.content.hasMenu();
            }
            crossFade(this, parent);
        }
    }

    /**
     * False when there is no active menu action, otherwise whatever that action's hasMenu reports.
     */
    public final boolean hasCallback() {
        MenuActionItem activeAction = getActiveAction();
        return activeAction == null ? false : activeAction.hasMenu();
    }

    /**
     * Shows the active action's menu and returns true, or returns false when getActiveAction finds
     * none.
     */
    public final boolean runCallback() {
        MenuActionItem activeAction = getActiveAction();
        boolean handled = false;
        if (activeAction != null) {
            activeAction.showMenu();
            handled = true;
        }
        return handled;
    }

    /**
     * Refreshes the views only when the value actually changes.
     */
    public final void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            refreshState();
        }
    }

    /**
     * content must be non-null; returns null while the content has no container.
     */
    public final View getItemView(int itemViewId) {
        if (content.container != null) {
            return content.container.findViewById(itemViewId);
        }
        return null;
    }
}
