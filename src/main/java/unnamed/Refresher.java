/*
 * Recomputes the omnibar's leading slot, context button, go button and slot visibility from focus,
 * loading, private mode and edit state. schedule posts this runnable to the bar at most once until
 * run consumes it, so many state changes in a row cost a single refresh; clearScheduled cancels a
 * run already posted. run picks a leading state and a context mode, and setState and
 * updateContextButton animate only on change. When pendingRefresh is set, run then snaps every
 * animated part to its final look.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import com.opera.android.OmniBar;
import com.opera.android.bar.OmnibarContextButton;

public final class Refresher implements Runnable {
    /**
     * The view that the leading state last crossfaded to, or null before the first crossfade.
     * resetView shows only this one.
     */
    private View currentView;
    final OmniBar bar;
    /**
     * Set from outside to make the next run hide the bar layout and skip animations by resetting
     * everything to its end state.
     */
    public boolean pendingRefresh;
    private boolean scheduled;

    public Refresher(OmniBar omniBar) {
        this.bar = omniBar;
    }

    private void setState(int position) {
        // Only a change does anything, so repeated runs with the same state leave animations
        // alone.
        if (position != this.bar.selectionIndex) {
            boolean wasVisible = this.bar.selectionIndex != 0;
            this.bar.selectionIndex = position;
            this.bar.leadingSlot.setVisible(this.bar.selectionIndex != OmniBarState.NONE);
            if (this.bar.selectionIndex != OmniBarState.NONE) {
                switch (this.bar.selectionIndex) {
                    case OmniBarState.SEARCH:
                        crossfadeTo(this.bar.searchButton);
                        break;
                    case OmniBarState.BADGE:
                        crossfadeTo(this.bar.badgeButton);
                        break;
                    case OmniBarState.TAB:
                        crossfadeTo(this.bar.tabView);
                        break;
                    default:
                        throw new IllegalStateException("Should never happen");
                }
            } else if (this.currentView == this.bar.badgeButton) {
                this.currentView.setAlpha(0);
                this.currentView.setVisibility(View.GONE);
                this.currentView = null;
            }
            // Layout is requested only when the old index was 0, e.g. going from 0 to BADGE but
            // not from SEARCH to BADGE.
            if (!wasVisible) {
                this.bar.requestLayout();
            }
        }
    }

    private void resetView(View view) {
        view.animate().cancel();
        // Cancels any fade in flight and snaps the view: the current one becomes fully opaque and
        // visible, and every other one transparent and gone.
        view.setAlpha(view == this.currentView ? 1 : 0);
        view.setVisibility(view == this.currentView ? View.VISIBLE : View.GONE);
    }

    public static void clearScheduled(Refresher refresher) {
        // A run that was already posted then returns without doing anything.
        refresher.scheduled = false;
    }

    private void updateContextButton(int contextMode) {
        Layout layout;
        int previousMode;
        Drawable icon;
        String contentDescription;
        boolean flipInstantly;
        // An unchanged mode leaves the slot, painter and icon alone.
        if (this.bar.contextButton.mode != contextMode) {
            this.bar.contextSlot.setVisible(contextMode != OmnibarContextMode.IDLE);
            OmnibarContextButton contextButton = this.bar.contextButton;
            if (contextMode != contextButton.mode) {
                previousMode = contextButton.mode;
                // The mode is stored before the switch, so an unlisted mode returns at default
                // with the new mode kept and nothing redrawn.
                contextButton.mode = contextMode;
                switch (contextMode) {
                    case OmnibarContextMode.IDLE:
                        icon = new ColorDrawable(0);
                        flipInstantly = Features.isEnabled();
                        layout = null;
                        contentDescription = null;
                        break;
                    case OmnibarContextMode.CAMERA:
                        icon = DrawableLoader.load(contextButton.getContext(), R.string.glyph_refresher_57f);
                        contentDescription = contextButton.getResources().getString(R.string.omnibar_camera_description);
                        layout = null;
                        flipInstantly = false;
                        break;
                    case OmnibarContextMode.SELECT_ALL:
                        icon = DrawableLoader.load(contextButton.getContext(), R.string.glyph_refresher_576);
                        contentDescription = contextButton.getResources().getString(R.string.omnibar_select_all_description);
                        layout = null;
                        flipInstantly = false;
                        break;
                    case OmnibarContextMode.SEARCH:
                        icon = DrawableLoader.load(contextButton.getContext(), R.drawable.ic_search);
                        contentDescription = contextButton.getResources().getString(R.string.search_description);
                        layout = null;
                        flipInstantly = previousMode == OmnibarContextMode.SEARCH;
                        break;
                    case OmnibarContextMode.GO:
                        icon = DrawableLoader.load(contextButton.getContext(), R.drawable.ic_widget_go);
                        contentDescription = contextButton.getResources().getString(R.string.go_description);
                        layout = null;
                        flipInstantly = previousMode == OmnibarContextMode.GO;
                        break;
                    case OmnibarContextMode.URL:
                        // Text modes draw a stored layout instead of an icon, and use its text as
                        // the content description.
                        contentDescription = contextButton.primaryLayout.getText().toString();
                        layout = contextButton.primaryLayout;
                        icon = null;
                        flipInstantly = false;
                        break;
                    case OmnibarContextMode.TEXT:
                        contentDescription = contextButton.secondaryLayout.getText().toString();
                        layout = contextButton.secondaryLayout;
                        icon = null;
                        flipInstantly = false;
                        break;
                    default:
                        return;
                }
                contextButton.reset();
                if (OmnibarContextButton.isLayoutMode(contextButton.mode)) {
                    Layout newLayout = contextButton.mode == OmnibarContextMode.URL ? contextButton.primaryLayout : contextButton.secondaryLayout;
                    // Coming from a dual-layout mode or from 0, the painter goes from the current
                    // icon to the new layout. Otherwise it goes from the previous mode's layout to
                    // the new one.
                    if (OmnibarContextButton.isDualLayout(previousMode) || previousMode == 0) {
                        contextButton.painter = new TextWithIconPainter(contextButton, contextButton.icon == null ? new ColorDrawable(0) : contextButton.icon, newLayout);
                    } else {
                        contextButton.painter = new TwoLayoutPainter(contextButton, previousMode == OmnibarContextMode.URL ? contextButton.primaryLayout : contextButton.secondaryLayout, newLayout);
                    }
                    contextButton.setIcon((Drawable) null);
                    contextButton.setBackground(ColorCompat.getDrawable(contextButton.getContext(), R.drawable.home_icon));
                } else {
                    Drawable currentIcon = contextButton.icon == null ? new ColorDrawable(0) : contextButton.icon;
                    // From a text mode, the painter hands over from the still-old textLayout to
                    // the new icon, because textLayout is replaced only further down.
                    if (OmnibarContextButton.isLayoutMode(previousMode)) {
                        contextButton.painter = new IconWithTextPainter(contextButton, contextButton.textLayout, icon);
                    } else if (!flipInstantly && (currentIcon != null && contextButton.getWidth() != 0 && contextButton.isShown() && contextButton.getVisibility() == View.VISIBLE)) {
                        // Taking the end drawable of an earlier transition keeps transitions from
                        // nesting, e.g. a third mode fades from the second icon rather than from
                        // the pair.
                        Drawable from = currentIcon instanceof TransitionDrawable ? ((TransitionDrawable) currentIcon).getDrawable(1) : currentIcon;
                        icon = new TransitionDrawable(new Drawable[]{from, icon});
                        ((TransitionDrawable) icon).setCrossFadeEnabled(true);
                        icon.setCallback(contextButton);
                        ((TransitionDrawable) icon).startTransition(contextButton.fadeDuration);
                    }
                    contextButton.setIcon(icon);
                    contextButton.getContext();
                    contextButton.setBackground(RippleUtils.applyRipple(null, android.R.attr.colorControlHighlight));
                }
                // Written after the painters were built, so they saw the old layout.
                contextButton.textLayout = layout;
                if (contextButton.painter != null) {
                    contextButton.painter.onStart();
                }
                contextButton.setContentDescription(contentDescription);
                contextButton.invalidate();
            }
        }
    }

    private void crossfadeTo(final View newView) {
        if (this.currentView != newView) {
            // The first view appears at once, without fading.
            if (this.currentView == null) {
                this.currentView = newView;
                this.currentView.setAlpha(1);
                this.currentView.setVisibility(View.VISIBLE);
                return;
            }
            final View oldView = this.currentView;
            this.currentView = newView;
            // The old view fades out over 250 ms and is hidden at the end. The new one is brought
            // to front and fades in after a 175 ms delay, so the two overlap from 175 to 250 ms.
            oldView.animate().alpha(0).setDuration(250).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    oldView.setAlpha(0);
                    oldView.setVisibility(View.GONE);
                }
            }).start();
            this.currentView.bringToFront();
            this.currentView.setVisibility(View.VISIBLE);
            this.currentView.animate().alpha(1).setDuration(250).setStartDelay(175).start();
        }
    }

    public final void schedule() {
        if (!this.scheduled) {
            this.scheduled = true;
            this.bar.post(this);
        }
    }

    @Override
    public final void run() {
        int contextMode;
        if (this.scheduled) {
            // Leading state, first match wins. Private mode with an unfocused url field, or a
            // focused search field, gives NONE. A focused url field, or editing allowed while
            // disabled, gives TAB, or NONE with the feature on. After that, loading gives BADGE, a
            // suggestion gives TAB or NONE, and anything else gives SEARCH.
            boolean urlFieldFocused = this.bar.urlField.isFocused();
            if (OmniBar.isPrivateMode(this.bar) && !urlFieldFocused) {
                setState(OmniBarState.NONE);
            } else if (this.bar.searchField.isFocused()) {
                setState(OmniBarState.NONE);
            } else if (urlFieldFocused || (OmniBar.getAllowEdit(this.bar) && !OmniBar.getEnabled(this.bar))) {
                setState(Features.isEnabled() ? OmniBarState.NONE : OmniBarState.TAB);
            } else if (this.bar.loading) {
                setState(OmniBarState.BADGE);
            } else if (OmniBar.getSuggestion(this.bar) != null) {
                setState(Features.isEnabled() ? OmniBarState.NONE : OmniBarState.TAB);
            } else {
                setState(OmniBarState.SEARCH);
            }
            this.bar.searchButton.setFocusProgress(urlFieldFocused ? 1 : 0);
            if (this.bar.urlField.isFocused() && !TextUtils.isEmpty(this.bar.urlField.getText())) {
                // With text in the focused url field, a selection covering all of it, e.g. 0 to 3
                // in "abc", gives SELECT_ALL. Otherwise valid text with the feature off gives URL,
                // and everything else gives TEXT.
                contextMode = this.bar.urlField.getSelectionStart() == 0 && this.bar.urlField.getSelectionEnd() == this.bar.urlField.getText().length() ? OmnibarContextMode.SELECT_ALL : (!Features.isEnabled() && OmniBar.isValidText(this.bar.urlField.getText().toString())) ? OmnibarContextMode.URL : OmnibarContextMode.TEXT;
                updateContextButton(contextMode);
            } else if (!this.bar.urlField.isFocused()) {
                if (!this.bar.searchField.isFocused()) {
                    if (!OmniBar.getAllowEdit(this.bar)) {
                        updateContextButton(this.bar.loading ? OmnibarContextMode.GO : OmnibarContextMode.SEARCH);
                    } else {
                        updateContextButton(OmniBar.getOverlayShown(this.bar) ? OmnibarContextMode.SEARCH : OmnibarContextMode.IDLE);
                    }
                } else {
                    updateContextButton(OmnibarContextMode.IDLE);
                }
            } else {
                // The focused url field is empty here, so the camera button is offered when a
                // camera exists.
                updateContextButton(CameraManager.hasCamera() ? OmnibarContextMode.CAMERA : OmnibarContextMode.IDLE);
            }
            // The go button appears only for a focused search field that has text in it.
            if (this.bar.searchField.isFocused() && !TextUtils.isEmpty(this.bar.searchField.getText())) {
                this.bar.goButton.setVisibility(View.VISIBLE);
            } else {
                this.bar.goButton.setVisibility(View.GONE);
            }
            this.bar.trailingSlot.setVisible(!this.bar.urlField.isFocused() && !OmniBar.getAllowEdit(this.bar));
            // A pending refresh keeps the layout hidden for this pass while the parts below are
            // reset.
            this.bar.layout.setVisible(!this.pendingRefresh);
            // Cleared before the resets, so a schedule call made during them posts a fresh run.
            this.scheduled = false;
            if (this.pendingRefresh) {
                this.pendingRefresh = false;
                this.bar.leadingSlot.reset();
                this.bar.contextSlot.reset();
                OmnibarContextButton contextButton = this.bar.contextButton;
                contextButton.reset();
                // A crossfade still running is cut to its end drawable, so the new icon shows at
                // once.
                if (contextButton.icon instanceof TransitionDrawable) {
                    contextButton.setIcon(((TransitionDrawable) contextButton.icon).getDrawable(1));
                    contextButton.invalidate();
                }
                this.bar.trailingSlot.reset();
                resetView(this.bar.searchButton);
                resetView(this.bar.badgeButton);
                resetView(this.bar.tabView);
            }
        }
    }
}
