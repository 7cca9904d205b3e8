/*
 * Lays out the browser's top bar and drives its animations. updateOmnibar picks a normal or
 * compact display state from omnibox focus, search focus, page load and the active tab. It then
 * moves the whole bar with translationAnimator and the content view with slideAnimator, showing or
 * hiding the secondary category view. Content offsets go to weakly held OffsetListeners and the
 * bar's slide to slideListener, while button clicks become EventBus events, analytics records or
 * tab menus. Views are found in onFinishInflate, so setTabManager and the update methods need it
 * to have run first.
 */
package com.opera.android.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.opera.android.FindInPage;
import com.opera.android.R;
import com.opera.android.TabBar;
import com.opera.android.TabBar$Container;
import com.opera.android.custom_views.IndicatingHorizontalScrollView;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.custom_views.TabCountButton;
import com.opera.android.search.NewSearchBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.AccountState;
import unnamed.ActionBarEventHandler;
import unnamed.ActionBarItem2;
import unnamed.ActionBarRefresher;
import unnamed.ActionBarMode;
import unnamed.TrackedFeature;
import unnamed.AnalyticsTracker;
import unnamed.AppInitializer;
import unnamed.BackEvent;
import unnamed.BarMode;
import unnamed.BooleanHolder;
import unnamed.BusChannel;
import unnamed.CenterScrollCallback;
import unnamed.ColorCompat;
import unnamed.ColorDrawable2;
import unnamed.DrawableLoader;
import unnamed.EventBus;
import unnamed.Features;
import unnamed.FindCommand;
import unnamed.IntValueHolder;
import unnamed.Interpolators2;
import unnamed.ItemKind;
import unnamed.NavigationAction;
import unnamed.NavigationEvent;
import unnamed.NewsCategoryBar;
import unnamed.OffsetListener;
import unnamed.OffsetListenerRegistry;
import unnamed.ModeButtonClickEvent;
import unnamed.ProgressListener;
import unnamed.SizeCache;
import unnamed.SyncedFavoritesFragment;
import unnamed.Tab;
import unnamed.TabManager;
import unnamed.TabMenus;
import unnamed.ThemeColors;
import unnamed.ToggleListener;
import unnamed.UiThreads;
import unnamed.UrlUtils;
import unnamed.ViewAction;
import unnamed.ViewUtils3;

public class ActionBar extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, ToggleListener, ViewAction, OffsetListenerRegistry {
    /**
     * Animates contentView's vertical offset; it is null when no slide runs, which animateSlide
     * uses to decide whether a zero-duration request must still cut a running slide short.
     */
    ValueAnimator slideAnimator;
    /**
     * Gets progress from applyTranslation: 0 while the category scroll view is hidden, otherwise
     * the collapsed offset plus the current translation.
     */
    public ProgressListener slideListener;
    private View contentView;
    public NewsCategoryBar scrollHelper;
    /**
     * Set by the first size change, which is the only time onSizeChanged posts pendingAction.
     */
    public boolean sizeChanged;
    private final int collapsedSize;
    private int animationDuration;
    /**
     * Animates this bar's own translationY; createTranslationAnimator cancels the previous one
     * before making a new one, so at most one runs at a time.
     */
    private ValueAnimator translationAnimator;
    private View secondaryView;
    /**
     * Weak keys let a listener that is no longer referenced elsewhere drop out of the set without
     * being removed explicitly.
     */
    private final Set<OffsetListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    private final ColorDrawable2 omniBackground;
    /**
     * Current ActionBarMode; setMode shows the find-in-page view only for FIND and the omnibar for
     * every other mode.
     */
    public int mode;
    private int slidePosition;
    public OmniLayout omniLayout;
    /**
     * When true the bar takes the private background colour and adds state_active to its drawable
     * state.
     */
    public boolean activated;
    public TabBar tabBar;

    /**
     * Gate for the secondary slide: until it is true, updateOmnibar always slides the content out.
     */
    private boolean pageLoaded;
    /**
     * Posted on the first size change and then cleared; if set after that change, onSizeChanged
     * never posts it.
     */
    public Runnable pendingAction;
    public View backgroundView;
    /**
     * Category row, made visible when the bar goes compact and hidden when a collapse animation
     * finishes; its visibility also decides the offset reported to slideListener.
     */
    IndicatingHorizontalScrollView scrollView;

    private boolean tabBarVisible;
    /**
     * BarMode the bar is in or animating to; it starts at MODE_NORMAL, so the first request for
     * the normal state starts no translation animation.
     */
    private int displayState;
    private final ActionBarRefresher eventHandler;
    private final int expandedSize;
    /**
     * Stores the last measure specs and size; requestLayout and forceLayout mark it invalid, and
     * their null checks cover calls made before the constructor assigns this field.
     */
    private final SizeCache measureCache;
    private static final int[] ACTIVE_STATE = new int[]{R.attr.state_active};
    private boolean searchFocused;

    public static void showOmnibar(ActionBar bar, boolean focused) {
        bar.updateOmnibar(focused, false);
    }

    private boolean slideVisible;
    private TabManager tabManager;
    public static void updateOmnibarFor(ActionBar bar, boolean focused, boolean skipAnimation) {
        bar.updateOmnibar(focused, skipAnimation);
    }

    public static boolean isPageLoaded(ActionBar bar) {
        return bar.pageLoaded;
    }

    /**
     * Returns the stored value so callers can use the assignment inline.
     */
    public static boolean setPageLoaded(ActionBar bar, boolean pageLoaded) {
        bar.pageLoaded = pageLoaded;
        return pageLoaded;
    }

    public static TabManager getTabManager(ActionBar bar) {
        return bar.tabManager;
    }

    @Override
    public final void apply2() {
        // Recolours the omnibar background from the current theme and the activated flag.
        updateBackground();
    }

    public final void refreshFocus() {
        // Re-runs the display-state decision with the omnibox's current focus, animating any
        // change.
        updateOmnibar(omniLayout.isOmniboxFocused(), false);
    }

    public final void setOmniboxEnabled(boolean enabled) {
        omniLayout.update(enabled);
    }

    public static int setSlidePosition(ActionBar bar, int position) {
        bar.slidePosition = position;
        return position;
    }

    public static ActionBarRefresher getEventHandler(ActionBar actionBar) {
        return actionBar.eventHandler;
    }

    /**
     * Android calls onAnimationEnd after a cancel too, so endHandler runs whether the slide
     * finishes or is cancelled.
     */
    private ValueAnimator createSlideAnimator(float from, float to, long duration, final Runnable endHandler) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{from, to});
        animator.setInterpolator(Interpolators2.bounce);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContentTranslation(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endHandler.run();
            }
        });
        return animator;
    }

    private ValueAnimator createTranslationAnimator(int duration, int height) {
        if (this.translationAnimator != null) {
            this.translationAnimator.cancel();
        }
        // Starting from the current translationY lets a new animation carry on from wherever a
        // cancelled one stopped instead of jumping.
        this.translationAnimator = ValueAnimator.ofFloat(new float[]{this.getTranslationY(), (float) height}).setDuration((long) duration);
        this.translationAnimator.setInterpolator(Interpolators2.bounce);
        return this.translationAnimator;
    }

    public ActionBar(Context context) {
        super(context);
        this.omniBackground = new ColorDrawable2(ThemeColors.getPrimaryDarkColor());
        this.displayState = BarMode.MODE_NORMAL;
        this.collapsedSize = this.getResources().getDimensionPixelSize(R.dimen.action_bar_collapsed_height);
        this.expandedSize = this.getResources().getDimensionPixelSize(R.dimen.action_bar_expanded_height);
        this.animationDuration = this.getResources().getInteger(R.integer.action_bar_animation_duration);
        this.eventHandler = new ActionBarRefresher(this, (byte) 0);
        this.measureCache = new SizeCache();
        // Without this flag the framework does not consult getChildDrawingOrder, so the reversed
        // drawing order would not apply.
        this.setChildrenDrawingOrderEnabled(true);
    }

    public ActionBar(Context context, AttributeSet set) {
        super(context, set);
        this.omniBackground = new ColorDrawable2(ThemeColors.getPrimaryDarkColor());
        this.displayState = BarMode.MODE_NORMAL;
        this.collapsedSize = this.getResources().getDimensionPixelSize(R.dimen.action_bar_collapsed_height);
        this.expandedSize = this.getResources().getDimensionPixelSize(R.dimen.action_bar_expanded_height);
        this.animationDuration = this.getResources().getInteger(R.integer.action_bar_animation_duration);
        this.eventHandler = new ActionBarRefresher(this, (byte) 0);
        this.measureCache = new SizeCache();
        // Same setup as the one-argument constructor; the drawing-order flag again enables the
        // reversed order.
        this.setChildrenDrawingOrderEnabled(true);
    }

    private void applyTranslation(float value) {
        this.setTranslationY(value);
        if (this.slideListener != null) {
            float offset = 0.0F;
            if (this.scrollView.getVisibility() == View.VISIBLE) {
                // With expanded 100 and collapsed 60 pixels, a translation of -40 reports 0 and a
                // translation of 0 reports 40, so the listener sees 0 when fully collapsed and the
                // full difference when fully expanded.
                offset = (float) (this.expandedSize - this.collapsedSize) + value;
            }

            this.slideListener.onProgress(offset);
        }

    }

    private void animateSlide(int duration, boolean visible) {
        // Requests matching the current visibility are dropped, except a zero-duration one while a
        // slide runs, which must stop that slide and jump to its end position.
        if (visible == this.slideVisible && (this.slideAnimator == null || duration > 0)) {
            return;
        }

        this.slideVisible = visible;
        if (this.slideAnimator != null) {
            this.slideAnimator.cancel();
            this.slideAnimator = null;
        }

        int slideAmount = this.getResources().getDimensionPixelSize(R.dimen.start_page_header_offset);
        // Hidden content rests slideAmount pixels above its place; visible content rests at 0.
        int position = !visible ? -slideAmount : 0;
        if (duration == 0) {
            // Zero duration applies the end offset and the secondary view's visibility at once,
            // with no animator left behind.
            this.setContentTranslation((float) position);
            if (visible) {
                this.showSecondaryView();
            } else {
                this.hideSecondaryView();
            }
        } else if (visible) {
            // The secondary view is shown before sliding in and the slide starts from the fully
            // hidden offset; the earlier cancel runs first, so a cancelled hide's end handler
            // cannot hide the view after this shows it.
            this.showSecondaryView();
            this.setContentTranslation((float) (-slideAmount));
            if (this.slideAnimator != null) {
                this.slideAnimator.cancel();
            }

            this.slideAnimator = createSlideAnimator((float) (-slideAmount), (float) position, duration, new Runnable() {
                @Override
                public void run() {
                    ActionBar.this.slideAnimator = null;
                }
            });
            this.slideAnimator.start();
        } else {
            if (this.slideAnimator != null) {
                this.slideAnimator.cancel();
            }

            // Sliding out starts from the current offset, so an interrupted slide-in reverses
            // smoothly; the secondary view is hidden when this animation ends or is cancelled.
            this.slideAnimator = createSlideAnimator(this.contentView.getTranslationY(), (float) position, duration, new Runnable() {
                @Override
                public void run() {
                    ActionBar.this.hideSecondaryView();
                    ActionBar.this.slideAnimator = null;
                }
            });
            this.slideAnimator.start();
        }

    }

    private void setContentTranslation(float value) {
        // Listeners hear only real changes of the offset.
        int change = value != this.contentView.getTranslationY() ? 1 : 0;
        this.contentView.setTranslationY(value);
        if (change != 0) {
            // Iterating over a copy lets a listener add listeners while being notified without
            // disturbing the loop.
            ArrayList<OffsetListener> copy = new ArrayList<>(this.listeners);
            Iterator<OffsetListener> iterator = copy.iterator();

            while (iterator.hasNext()) {
                OffsetListener listener = iterator.next();
                listener.onOffsetChanged(value);
            }
        }

    }

    public final void updateBackground() {
        // Activated bars use the ab_bg_private colour, others the theme's primary dark colour; one
        // drawable is reused and recoloured each time.
        this.omniBackground.setColor(!this.activated ? ThemeColors.getPrimaryDarkColor() : ColorCompat.getColor(this.getContext(), R.color.ab_bg_private));
        this.findViewById(R.id.omni_bar).setBackground(this.omniBackground);
    }

    private int getCollapsedOffset() {
        // Distance the bar moves up to hide the category row, for example 100 expanded minus 60
        // collapsed gives 40 pixels.
        return this.expandedSize - this.collapsedSize;
    }

    private void showSecondaryView() {
        this.secondaryView.setVisibility(View.VISIBLE);
        final NewsCategoryBar helper = this.scrollHelper;
        // Only the first show after the list is marked collapsed re-scrolls it to selectedIndex,
        // since expanded is set here and cleared in hideSecondaryView.
        if (!helper.expanded) {
            helper.expanded = true;
            ViewUtils3.runOnLayout(helper.recyclerView, new CenterScrollCallback(helper));
            helper.recyclerView.scrollToPosition(helper.selectedIndex);
        }

    }

    final void hideSecondaryView() {
        this.secondaryView.setVisibility(View.GONE);
        final NewsCategoryBar helper = this.scrollHelper;
        if (helper.expanded) {
            helper.expanded = false;
        }
    }

    /**
     * Takes the layout of the bar's buttons (the toolbar's default or alternative one); a change
     * lays the bar out again.
     */
    public final void applyMode(int layout) {
        if (this.buttonLayout != layout) {
            this.buttonLayout = layout;
            this.requestLayout();
        }
    }

    /** The layout of the bar's buttons last applied (see applyMode). */
    public int buttonLayout;

    public final void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            int findInPageVisibility;
            if (this.mode == ActionBarMode.FIND) {
                this.omniLayout.setVisibility(View.GONE);
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                findInPageVisibility = 0;
            } else {
                this.omniLayout.setVisibility(View.VISIBLE);
                findInPageVisibility = 8;
            }

            FindInPage findInPage = (FindInPage) this.findViewById(R.id.find_in_page);
            if (findInPage != null) {
                findInPage.setVisibility(findInPageVisibility);
                if (this.mode == ActionBarMode.FIND) {
                    final FindInPage page = (FindInPage) this.findViewById(R.id.find_in_page);
                    // page.restoring follows the action bar's activated flag, and the three
                    // buttons are updated only when that flag differs from it.
                    boolean show = page.actionBar.activated;
                    if (show != page.restoring) {
                        page.restoring = show;
                        page.closeButton.setActivatedState(show);
                        page.previousButton.setActivatedState(show);
                        page.nextButton.setActivatedState(show);
                    }

                    // Outside activated mode the last query is put back into the field; in
                    // activated mode the field keeps its current text.
                    if (!page.restoring) {
                        page.searchInput.setText(page.lastQuery);
                    }

                    page.searchInput.selectAll();
                    page.searchInput.requestFocus();
                    // Match counters are reset before a SEARCH command carrying the field's text
                    // is posted, so results for that text are requested as soon as the find mode
                    // opens.
                    page.currentMatch = 0;
                    page.matchCount = 0;
                    page.searchRequested = false;
                    page.updateButtons();
                    page.findViewById(R.id.find_in_page_matches).setVisibility(View.GONE);
                    ViewUtils3.showKeyboardFor(page.searchInput);
                    page.findState.command = FindCommand.SEARCH;
                    page.findState.argument = page.searchInput.getText().toString();
                    EventBus.post(page.findState);
                }
            }

        }
    }
    /**
     * Takes the omnibar's state (OmniState): EDITING shows the bar for editing (the omnibar
     * expanded, see updateOmnibar), DEFAULT for the page.
     */
    public final void setState(int omniState) {
        this.updateOmnibar(omniState == unnamed.OmniState.EDITING, false);
    }

    public final void focusOmnibox(ObservableEditText field) {
        // The omnibar state is updated with focused set to true before the field takes focus,
        // because updateOmnibar goes by its argument and not by the field's current focus.
        this.updateOmnibar(true, false);
        this.omniLayout.focus(field);
    }
    public final void setTabManager(TabManager tabManager) {
        // Needs onFinishInflate to have run, since it uses omniLayout and the tab button; every
        // call registers another sticky ActionBarEventHandler.
        this.omniLayout.reset();
        EventBus.registerSticky(new ActionBarEventHandler(this, (byte) 0), BusChannel.Main);
        this.tabManager = tabManager;
        ((TabCountButton) this.findViewById(R.id.action_bar_tabs)).setTabCounter(tabManager);
        // With the new search bar active the display state is settled at once, with no animation.
        if (NewSearchBar.isActive()) {
            updateOmnibar(false, true);
        }

    }

    @Override
    public final void addOffsetListener(OffsetListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onChanged(boolean active) {
        // A change of search focus re-runs updateOmnibar; while searchFocused is true the
        // secondary slide stays out.
        if (this.searchFocused != active) {
            this.searchFocused = active;
            this.updateOmnibar(this.omniLayout.isOmniboxFocused(), false);
        }
    }

    public final void updateOmnibar(boolean focused, boolean skipAnimation) {
        int newMode = BarMode.MODE_NORMAL;
        // skipAnimation makes both the slide and the translation zero-duration, so they apply
        // immediately.
        int duration = !skipAnimation ? this.animationDuration : 0;
        // Compact is chosen only when the new search bar is active and the omnibox is focused;
        // every other case is normal.
        if (NewSearchBar.isActive() && focused) {
            newMode = BarMode.MODE_COMPACT;
        }

        if (!focused && !this.searchFocused && this.pageLoaded) {
            Tab tab = this.tabManager.getActiveTab();
            // The secondary content slides in unless the active tab has no page and a non-UI URL:
            // a null tab, a tab with a page, or a pageless tab on a UI URL all show it.
            boolean showSlide = !(tab != null && tab.getPage() == null && !UrlUtils.isOperaUiUrl(tab.getUrl()));
            if (showSlide) {
                newMode = BarMode.MODE_NORMAL;
                this.animateSlide(duration, true);
            } else {
                this.animateSlide(duration, false);
            }
        } else {
            this.animateSlide(duration, false);
        }

        // The bar itself moves only when the display state changes.
        if (newMode != this.displayState) {
            this.displayState = newMode;
            if (newMode == BarMode.MODE_NORMAL) {
                // Going normal slides the whole bar up by the collapsed offset, then hides the
                // category row and resets translation to 0 in one step, so the row disappears
                // without a visible jump.
                final ValueAnimator animator = createTranslationAnimator(duration, -this.getCollapsedOffset());
                final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        applyTranslation(((Float) animation.getAnimatedValue()).floatValue());
                    }
                };
                animator.addUpdateListener(updateListener);
                animator.addListener(new AnimatorListenerAdapter() {
                    private boolean cancelled = false;

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        // Android reports end after a cancel; this flag keeps a cancelled collapse
                        // from hiding the category row that the replacing animation is about to
                        // show.
                        this.cancelled = true;
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        animator.removeListener(this);
                        animator.removeUpdateListener(updateListener);
                        if (!this.cancelled) {
                            scrollView.setVisibility(View.GONE);
                            applyTranslation(0.0F);
                        }

                    }
                });
                animator.start();
            } else {
                // Going compact first shows the category row while shifting the bar up by the same
                // offset, so nothing moves on screen, then animates translation to 0 to reveal the
                // row, for example from -40 to 0.
                if (this.scrollView.getVisibility() != View.VISIBLE) {
                    this.applyTranslation((float) (-this.getCollapsedOffset()));
                    this.scrollView.setVisibility(View.VISIBLE);
                }

                ValueAnimator animator = createTranslationAnimator(duration, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        applyTranslation(((Float) animation.getAnimatedValue()).floatValue());
                    }
                });
                animator.start();
            }
        }

    }

    public final void updateTabBar() {
        // Acts only when the tablet-UI setting differs from the last value seen; tabBarVisible
        // starts false, so a first call with the setting off does nothing.
        boolean visible = AppInitializer.getSettings().shouldShowTabletUi();
        if (this.tabBarVisible != visible) {
            this.tabBarVisible = visible;
            OmniLayout omniLayout = this.omniLayout;
            ViewUtils3.checkUiThread();
            boolean enabled = AppInitializer.getSettings().shouldShowTabletUi();
            if (omniLayout.tabBarVisible != enabled) {
                omniLayout.tabBarVisible = enabled;
                // omniLayout gets the setting first, so its layout and the background below match
                // the new tab-bar state.
                omniLayout.update(false);
            }
            updateBackground();
            if (this.tabBar != null) {
                if (visible) {
                    TabBar tabBar = this.tabBar;
                    tabBar.setVisibility(View.VISIBLE);
                    // A newly shown tab bar drops running container animations and resets its
                    // scroll position.
                    TabBar$Container.clearAnimations(tabBar.container);
                    TabBar.resetScrollPosition(tabBar);
                } else {
                    this.tabBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
        if (this.measureCache != null) {
            // Marking the cache invalid makes the next onMeasure measure the children again.
            this.measureCache.valid = false;
        }

    }

    @Override
    public boolean gatherTransparentRegion(Region region) {
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws children in reverse index order: with 3 children, drawing step 0 draws child 2, so
        // the first child is drawn last and ends up on top.
        return super.getChildDrawingOrder(childCount, childCount - i - 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each id maps to one action; ids not handled here, such as an unwired view, fall through
        // and do nothing.
        if (id == R.id.action_bar_mode) {
            EventBus.post(new ModeButtonClickEvent());
        } else if (id == R.id.omnibar_trailing_button) {
            AnalyticsTracker.getInstance().track(TrackedFeature.PLUS_BUTTON_MENU);
            EventBus.post(new ActionBarItem2(this, view));
        } else if (id == R.id.action_bar_tabs) {
            EventBus.post(new BooleanHolder());
        } else if (id != R.id.omnibar_search_button && id != R.id.omnibar_search_engine_button) {
            if (id == R.id.url_field) {
                this.focusOmnibox(this.omniLayout.getUrlField());
                AnalyticsTracker.getInstance().track(Features.isSplitOmnibar() ? TrackedFeature.SPLIT_OMNIBAR_URL_FIELD : TrackedFeature.OMNIBAR_URL_FIELD);
            } else if (id != R.id.omnibar_search_field && id != R.id.omnibar_search_layout) {
                if (id == R.id.action_bar_back) {
                    // Back on the start page is a plain navigation event; elsewhere a BackEvent is
                    // posted for the active tab, so this branch needs an active tab.
                    if (this.tabManager.getActiveTab().isStartPage()) {
                        EventBus.post(new NavigationEvent(NavigationAction.BACK));
                    } else {
                        EventBus.post(new BackEvent(this.tabManager.getActiveTab()));
                    }
                } else if (id == R.id.action_bar_forward) {
                    EventBus.post(new NavigationEvent(NavigationAction.FORWARD));
                } else if (id == R.id.action_bar_home) {
                    // When the active tab's account can sync, the synced favorites fragment is
                    // detached instead of posting ItemKind.IMAGE.
                    if (AccountState.canSync(this.tabManager.getActiveTab())) {
                        SyncedFavoritesFragment.detachFragment();
                    } else {
                        EventBus.post(ItemKind.IMAGE);
                    }
                }
            } else {
                this.focusOmnibox(this.omniLayout.getSearchField());
                AnalyticsTracker.getInstance().track(TrackedFeature.OMNIBAR_SEARCH_FIELD);
            }
        } else {
            // Both search buttons post the same IntValueHolder event.
            EventBus.post(new IntValueHolder());
        }

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableStates;
        if (this.activated) {
            // activated reserves extra slots for ACTIVE_STATE, which mergeDrawableStates then
            // fills, so drawables can style the private mode.
            drawableStates = super.onCreateDrawableState(extraSpace + ACTIVE_STATE.length);
            mergeDrawableStates(drawableStates, ACTIVE_STATE);
        } else {
            drawableStates = super.onCreateDrawableState(extraSpace);
        }

        return drawableStates;
    }

    @Override
    public void onFinishInflate() {
        // Wires listeners and caches the views that the rest of the class uses, so nothing that
        // touches them should run before this.
        super.onFinishInflate();
        View backButton = this.findViewById(R.id.action_bar_back);
        View forwardButton = this.findViewById(R.id.action_bar_forward);
        backButton.setOnLongClickListener(this);
        forwardButton.setOnLongClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        TabCountButton tabButton = (TabCountButton) this.findViewById(R.id.action_bar_tabs);
        tabButton.setOnClickListener(this);
        // The tab count button is always marked selected once inflated.
        tabButton.selected = true;
        ImageView mode = (ImageView) this.findViewById(R.id.action_bar_mode);
        mode.setOnClickListener(this);
        mode.setImageDrawable(DrawableLoader.loadDrawable(this.getContext(), R.string.glyph_action_bar_mode));
        this.findViewById(R.id.omnibar_trailing_button).setOnClickListener(this);
        this.findViewById(R.id.action_bar_home).setOnClickListener(this);
        this.findViewById(R.id.omnibar_search_button).setOnClickListener(this);
        this.backgroundView = this.findViewById(R.id.omni_bar);
        this.omniLayout = (OmniLayout) this.findViewById(R.id.omni_layout);
        this.omniLayout.actionBar = this;
        this.scrollView = (IndicatingHorizontalScrollView) this.findViewById(R.id.category_bar_scrollview);
        this.contentView = this.findViewById(R.id.action_bar_content);
        this.secondaryView = this.findViewById(R.id.action_bar_secondary);
        this.scrollHelper = new NewsCategoryBar(this.secondaryView);
        // The search layout, field and engine button take clicks only with the split omnibar, so
        // their ids reach onClick only in that case.
        if (Features.isSplitOmnibar()) {
            this.findViewById(R.id.omnibar_search_layout).setOnClickListener(this);
            this.findViewById(R.id.omnibar_search_field).setOnClickListener(this);
            this.findViewById(R.id.omnibar_search_engine_button).setOnClickListener(this);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true only when a history menu was shown for back or forward, leaving other long
        // clicks to the framework.
        boolean longClicked = false;
        int id = view.getId();
        if (id == R.id.action_bar_back || id == R.id.action_bar_forward) {
            Tab tab = this.tabManager.getActiveTab();
            boolean isBack = id == R.id.action_bar_back;
            if (TabMenus.canShow(tab, isBack)) {
                TabMenus.show(this.getContext(), tab, isBack, view);
                longClicked = true;
            }
        }
        return longClicked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A repeat of the last measure specs reuses the stored size without measuring children;
        // requestLayout and forceLayout mark the cache invalid so content changes are measured.
        if (this.measureCache.matchesKey(widthMeasureSpec, heightMeasureSpec)) {
            this.setMeasuredDimension(this.measureCache.cachedWidth, this.measureCache.cachedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.measureCache.store(widthMeasureSpec, heightMeasureSpec, this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!this.sizeChanged) {
            this.sizeChanged = true;
            if (this.pendingAction != null) {
                // The action is posted to run later on the UI thread rather than during this
                // layout pass, and cleared so it runs once.
                UiThreads.post(this.pendingAction);
                this.pendingAction = null;
            }
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (this.measureCache != null) {
            this.measureCache.valid = false;
        }

    }
}
