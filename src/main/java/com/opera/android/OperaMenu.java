/*
 * Implements the main menu as a FrameLayout whose rows and bottom buttons are rebuilt from one of
 * two fixed tables, chosen by the app layout setting and the screen width. onFinishInflate finds
 * the child views, builds the themed backgrounds through apply2, wires click listeners, builds the
 * rows through updateMenuItems and registers a sticky subscriber. The static helpers forward to
 * instance methods that refresh single parts: the news row, adblock, data savings, night mode and
 * toolbar state. onClick and onLongClick turn taps into event bus posts or menuListener calls, but
 * only while the view is enabled. onDraw paints two backgrounds split at the bottom of the
 * scrolled content, and the animator callbacks run a pending focus request at start and a pending
 * action at end.
 */
package com.opera.android;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.custom_views.DataSavingsCircle;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.settings.AdblockButton;
import com.opera.android.settings.SettingsManager;

import unnamed.AccountState;
import unnamed.TrackedFeature;
import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.BrowserEvent;
import unnamed.BusChannel;
import unnamed.ButtonConfig;
import unnamed.CheckableImageButton;
import unnamed.CheckableMenuItem;
import unnamed.ColorCompat;
import unnamed.CompressionMode2;
import unnamed.CompressionPolicy;
import unnamed.CompressionStats;
import unnamed.DataSavingsFragment;
import unnamed.EmptyEvent;
import unnamed.EventBus;
import unnamed.FeedUtils;
import unnamed.FragmentTransition;
import unnamed.GuardedClickListener;
import unnamed.Interpolators2;
import unnamed.ItemKind;
import unnamed.ItemVisibility;
import unnamed.MenuButtonClickListener;
import unnamed.MenuEventSubscriber;
import unnamed.MenuMode;
import unnamed.MenuUpdateHelper;
import unnamed.ModeRequest;
import unnamed.NightModeDialog;
import unnamed.PopupOrigin;
import unnamed.RequestType;
import unnamed.ScreenUtil;
import unnamed.StateCallbacks;
import unnamed.StateListener;
import unnamed.StateListenerBinding;
import unnamed.SyncedFavoritesFragment;
import unnamed.Tab;
import unnamed.TabMenus;
import unnamed.TabManager;
import unnamed.ThemeColors;
import unnamed.ThemeUtils;
import unnamed.ThrottledClickListener;
import unnamed.ToggleButtonConfig;
import unnamed.ViewAction;
import unnamed.ViewBinder;
import unnamed.ViewDirectionUtils;
import unnamed.ViewUtils3;

public class OperaMenu extends FrameLayout implements Animator.AnimatorListener, View.OnClickListener, View.OnLongClickListener, ViewAction
{
    /**
     * Receives onWake, onPause2 and onStart2 from onClick for the settings, exit and reload ids.
     * It is set only through setMenuListener, so it must be set before those views can be clicked.
     */
    protected StateCallbacks menuListener;
    /**
     * Content container found in onFinishInflate. Its bottom edge, together with the scroll
     * offset, sets the line where onDraw switches from the top background to the bottom one.
     */
    protected  ViewGroup contentView;
    /**
     * Starts true. updateMenuItems recomputes it on each rebuild, so it stays true only while the
     * layout mode is STANDARD.
     */
    public  boolean expanded;
    /**
     * Supplies the active tab for the synced button, the home long press and updateToolbarState.
     * It is assigned from outside and must be set before any of those run.
     */
    public  TabManager tabManager;
    /**
     * View to focus when the next animation starts. onAnimationStart clears it whether or not the
     * view could take focus.
     */
    public  View pendingFocusView;
    /**
     * One-shot action for the end of the next animation. onAnimationEnd clears it after running
     * it.
     */
    public  Runnable pendingAnimationEndAction;
    /**
     * Created in onFinishInflate around visibilityListener. It is registered in onAttachedToWindow
     * and unregistered in onDetachedFromWindow, so the view must be inflated before it is
     * attached.
     */
    public  StateListenerBinding attachHelper;
    /**
     * Its vertical scroll offset moves the split line between the two backgrounds in onDraw.
     */
    private View scrollView;
    /**
     * Built in apply2 from a mutated copy of the menu background tinted with the primary dark
     * colour. onDraw paints it above the split line.
     */
    private Drawable topBackground;
    /**
     * Built in apply2 and tinted only in the dark theme. onDraw paints it below the split line.
     */
    private Drawable bottomBackground;
    /**
     * Null when the layout has no main_menu_adblock view. updateAdblockVisibility checks for that
     * case.
     */
    private AdblockButton adblockButton;
    /**
     * Left footer. updateFooterVisibility gives it the same visibility as the right footer, and
     * its clicks go through a GuardedClickListener.
     */
    private View toolbarLeft;
    private View toolbarRight;
    /**
     * MenuMode value the rows were last built for. It starts at 0, and updateMenuItems rebuilds
     * the views only when the layout setting differs from it.
     */
    private int menuMode;
    /**
     * An OperaMenu$1 that posts news badge updates. attachHelper binds it.
     */
    private final StateListener visibilityListener;
    
    /**
     * Rows used in STANDARD mode on narrow screens: news, a CheckableImageButton entry, history,
     * offline pages, exit and settings.
     */
    private final ViewBinder[] standardItems;
    
    /**
     * Rows used in LIGHT mode, and in STANDARD mode on sw58dp screens. The reload row is
     * WIDE_ONLY, so updateMenuItems inflates it only when ScreenUtil.isSw58dp() is true.
     */
    private final ViewBinder[] lightItems;
    /**
     * Same array as lightItems. STANDARD mode picks it on sw58dp screens.
     */
    private final ViewBinder[] currentLightItems;
    /**
     * Same array as standardItems. STANDARD mode picks it on narrow screens.
     */
    private final ViewBinder[] currentStandardItems;
    /**
     * Bottom buttons for the standard tables. updateMenuItems binds entry j to child j of
     * main_menu_buttons, so the order here must match the child order of that container.
     */
    private final ButtonConfig[] standardButtons;
    /**
     * Bottom buttons for the light tables. The first entry is a ToggleButtonConfig, and the
     * settings button takes the place of the synced button.
     */
    private final ButtonConfig[] lightButtons;
    private final ButtonConfig[] currentLightButtons;
    private final ButtonConfig[] currentStandardButtons;
    
    /**
     * All three constructors set the same state: expanded true, mode 0 and identical item and
     * button tables. Child views are not looked up until onFinishInflate.
     */
    public OperaMenu(final Context context) {
        super(context);
        this.expanded = true;
        this.menuMode = 0;
        this.visibilityListener = new OperaMenu$1(this);
        this.standardItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new CheckableImageButton(ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings, ItemVisibility.ALWAYS) };
        this.lightItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_reload, R.string.glyph_opera_menu_53f, R.string.menu_item_reload, ItemVisibility.WIDE_ONLY), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS) };
        this.currentLightItems = this.lightItems;
        this.currentStandardItems = this.standardItems;
        this.standardButtons = new ButtonConfig[] { new ButtonConfig(R.id.menu_button_home, R.string.glyph_opera_menu_53d, R.string.menu_button_reload), new ButtonConfig(R.id.menu_button_synced, R.string.glyph_opera_menu_53b, R.string.menu_button_home), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_tabs) };
        this.lightButtons = new ButtonConfig[] { new ToggleButtonConfig(), new ButtonConfig(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_search) };
        this.currentLightButtons = this.lightButtons;
        this.currentStandardButtons = this.standardButtons;
    }
    
    /**
     * Same initialisation as the one-argument constructor, used when the menu is inflated from XML
     * with attributes.
     */
    public OperaMenu(final Context context, final AttributeSet set) {
        super(context, set);
        this.expanded = true;
        this.menuMode = 0;
        this.visibilityListener = new OperaMenu$1(this);
        this.standardItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new CheckableImageButton(ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings, ItemVisibility.ALWAYS) };
        this.lightItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_reload, R.string.glyph_opera_menu_53f, R.string.menu_item_reload, ItemVisibility.WIDE_ONLY), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS) };
        this.currentLightItems = this.lightItems;
        this.currentStandardItems = this.standardItems;
        this.standardButtons = new ButtonConfig[] { new ButtonConfig(R.id.menu_button_home, R.string.glyph_opera_menu_53d, R.string.menu_button_reload), new ButtonConfig(R.id.menu_button_synced, R.string.glyph_opera_menu_53b, R.string.menu_button_home), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_tabs) };
        this.lightButtons = new ButtonConfig[] { new ToggleButtonConfig(), new ButtonConfig(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_search) };
        this.currentLightButtons = this.lightButtons;
        this.currentStandardButtons = this.standardButtons;
    }
    
    /**
     * Same initialisation again, with a default style attribute passed on to FrameLayout.
     */
    public OperaMenu(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.expanded = true;
        this.menuMode = 0;
        this.visibilityListener = new OperaMenu$1(this);
        this.standardItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new CheckableImageButton(ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings, ItemVisibility.ALWAYS) };
        this.lightItems = new ViewBinder[] { new ViewBinder(R.id.menu_item_news, R.string.glyph_opera_menu_537, R.string.menu_item_news, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_reload, R.string.glyph_opera_menu_53f, R.string.menu_item_reload, ItemVisibility.WIDE_ONLY), new ViewBinder(R.id.menu_item_history, R.string.glyph_opera_menu_538, R.string.bookmarks_new_folder_title, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_offline_pages, R.string.glyph_opera_menu_542, R.string.menu_item_offline_pages, ItemVisibility.ALWAYS), new ViewBinder(R.id.menu_item_exit, R.string.glyph_opera_menu_539, R.string.menu_item_exit, ItemVisibility.ALWAYS) };
        this.currentLightItems = this.lightItems;
        this.currentStandardItems = this.standardItems;
        this.standardButtons = new ButtonConfig[] { new ButtonConfig(R.id.menu_button_home, R.string.glyph_opera_menu_53d, R.string.menu_button_reload), new ButtonConfig(R.id.menu_button_synced, R.string.glyph_opera_menu_53b, R.string.menu_button_home), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_tabs) };
        this.lightButtons = new ButtonConfig[] { new ToggleButtonConfig(), new ButtonConfig(R.id.menu_item_settings, R.string.glyph_opera_menu_543, R.string.downloads_settings), new ButtonConfig(R.id.menu_button_back, R.string.glyph_opera_menu_53e, R.string.menu_button_back), new ButtonConfig(R.id.menu_button_tabs, R.string.glyph_opera_menu_53a, R.string.menu_button_search) };
        this.currentLightButtons = this.lightButtons;
        this.currentStandardButtons = this.standardButtons;
    }
    
    /**
     * Skips the work only while the menu is GONE. An INVISIBLE menu is still updated, so its
     * toolbar is current when OperaMenu$2 reveals it.
     */
    public static void updateTabState(final OperaMenu operaMenu) {
        if (operaMenu.getVisibility() != View.GONE) {
            operaMenu.updateToolbarState();
        }
    }
    
    /**
     * Picks the rows for a MenuMode value through the OperaMenu$5 table. LIGHT always gives
     * lightItems. STANDARD gives the light rows on sw58dp screens and the standard rows otherwise.
     * Any other mapped value gives an empty array. The table is read at n - 1, so n must be at
     * least 1.
     */
    private ViewBinder[] getItemsForMode(final int n) {
        ViewBinder[] array = null;
        Label_0063: {
            switch (OperaMenu$5.$SwitchMap$com$opera$android$settings$MenuMode[n - 1]) {
                case 1: {
                    array = this.lightItems;
                    break;
                }
                case 2: {
                    if (ScreenUtil.isSw58dp()) {
                        array = this.currentLightItems;
                        break Label_0063;
                    }
                    array = this.currentStandardItems;
                    break;
                }
                default: {
                    // An empty array makes the row loops in updateMenuItems and findItemById do
                    // nothing.
                    array = new ViewBinder[0];
                    break;
                }
            }
        }
        return array;
    }
    
    /**
     * Makes the same choice as getItemsForMode for the bottom buttons. An empty result makes
     * updateMenuItems hide the button bar and its shadow.
     */
    private ButtonConfig[] getButtonsForMode(final int n) {
        ButtonConfig[] array = null;
        Label_0063: {
            switch (OperaMenu$5.$SwitchMap$com$opera$android$settings$MenuMode[n - 1]) {
                case 1: {
                    array = this.lightButtons;
                    break;
                }
                case 2: {
                    if (ScreenUtil.isSw58dp()) {
                        array = this.currentLightButtons;
                        break Label_0063;
                    }
                    array = this.currentStandardButtons;
                    break;
                }
                default: {
                    array = new ButtonConfig[0];
                    break;
                }
            }
        }
        return array;
    }
    
    /**
     * Searches the rows first, then the buttons of the current mode, and the first id match wins.
     * Returns null when neither set holds the id. The matched entry must implement CheckableMenuItem.
     */
    private CheckableMenuItem findItemById(final int n) {
        // Reads menuMode rather than the setting, so lookups follow the rows last built by
        // updateMenuItems.
        final ViewBinder[] itemsForMode = this.getItemsForMode(this.menuMode);
        for (int length = itemsForMode.length, i = 0; i < length; ++i) {
            final ViewBinder viewBinder = itemsForMode[i];
            if (viewBinder.id == n) {
                return (CheckableMenuItem)viewBinder;
            }
        }
        final ButtonConfig[] buttonsForMode = this.getButtonsForMode(this.menuMode);
        for (int length2 = buttonsForMode.length, j = 0; j < length2; ++j) {
            final ButtonConfig buttonConfig = buttonsForMode[j];
            if (buttonConfig.id == n) {
                return (CheckableMenuItem)buttonConfig;
            }
        }
        return null;
    }
    
    /**
     * Gives the button bar and its shadow the same visibility, and calls setVisibility only on a
     * view whose visibility differs.
     */
    private void setOverlayVisibility(final int n) {
        final View viewById = this.findViewById(R.id.main_menu_buttons);
        final View viewById2 = this.findViewById(R.id.main_menu_buttons_shadow);
        if (viewById.getVisibility() != n) {
            viewById.setVisibility(n);
        }
        if (viewById2.getVisibility() != n) {
            viewById2.setVisibility(n);
        }
    }
    
    /**
     * The adblock row and the data savings display both depend on the compression mode.
     */
    public static void updateCompressionMode(final OperaMenu operaMenu) {
        operaMenu.updateAdblockVisibility();
        operaMenu.updateDataSavings(false);
    }
    
    /**
     * Static entry point to the instance updateMenuItems. That method rebuilds only when the
     * layout setting has changed.
     */
    public static void updateMenuItems(final OperaMenu operaMenu) {
        operaMenu.updateMenuItems();
    }
    
    /**
     * A click on the data savings area opens the data savings overview.
     */
    public static final void handleButtonClick() {
        EventBus.post(FragmentTransition.forFragment(new DataSavingsFragment()).build());
        AnalyticsTracker.getInstance().trackFeatureActivated(TrackedFeature.DATA_SAVINGS_OVERVIEW);
    }
    
    /**
     * Static entry point that syncs the night mode item with the setting.
     */
    public static void updateNightMode(final OperaMenu menu) {
        menu.updateNightMode();
    }
    
    /**
     * Refreshes only the news row visibility.
     */
    public static void refreshMenu(final OperaMenu operaMenu) {
        operaMenu.updateStatusVisibility();
    }
    
    /**
     * Shows the adblock view only when CompressionPolicy reports the current compression mode as a
     * compression mode, and sets it to GONE otherwise.
     */
    private void updateAdblockVisibility() {
        if (this.adblockButton != null) {
            this.adblockButton.setVisibility(CompressionPolicy.isCompressionMode(AppInitializer.getSettingsManager().getCompressionMode()) ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Shows the news row only when both AccountState.isActive() and FeedUtils.isNewsFeedActive()
     * are true. The row is looked up under main_menu_items, so the rows must already have been
     * inflated by updateMenuItems.
     */
    private void updateStatusVisibility() {
        final View viewById = ((ViewGroup)this.findViewById(R.id.main_menu_items)).findViewById(R.id.menu_item_news);
        AppContext.getImageLoader();
        viewById.setVisibility(AccountState.isActive() && FeedUtils.isNewsFeedActive() ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Rebuilds both backgrounds from the same drawable resource. mutate() gives each tinted copy
     * its own state, so the MULTIPLY filters do not reach other users of that drawable. The view
     * padding is the top drawable's padding, plus opera_menu_bottom_padding at the bottom.
     * invalidate() repaints with the new drawables.
     */
    @Override
    public final void apply2() {
        this.bottomBackground = ColorCompat.getDrawable(this.getContext(), R.drawable.opera_menu_background);
        if (ThemeColors.isDarkTheme()) {
            this.bottomBackground.mutate();
            this.bottomBackground.setColorFilter(new PorterDuffColorFilter(ColorCompat.getColor(this.getContext(), R.color.theme_dark_menu_bg), PorterDuff.Mode.MULTIPLY));
        }
        (this.topBackground = ColorCompat.getDrawable(this.getContext(), R.drawable.opera_menu_background).mutate()).setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryDarkColor(), PorterDuff.Mode.MULTIPLY));
        final Rect rect = new Rect();
        this.topBackground.getPadding(rect);
        this.setPadding(rect.left, rect.top, rect.right, rect.bottom + this.getResources().getDimensionPixelSize(R.dimen.opera_menu_bottom_padding));
        this.invalidate();
    }
    
    public final void setMenuListener(final StateCallbacks menuListener) {
        this.menuListener = menuListener;
    }
    
    /**
     * Does nothing here. Animator still calls onAnimationEnd after a cancel, so the pending action
     * runs in that case too.
     */
    public void onAnimationCancel(final Animator animator) {
    }
    
    /**
     * Runs the pending action and then clears it. An action that stores a new pending action
     * therefore has it discarded.
     */
    public void onAnimationEnd(final Animator animator) {
        if (this.pendingAnimationEndAction != null) {
            this.pendingAnimationEndAction.run();
            this.pendingAnimationEndAction = null;
        }
    }
    
    public void onAnimationRepeat(final Animator animator) {
    }
    
    /**
     * Focuses the pending view only when it is shown, and clears it in either case. It then
     * disables the menu, so onClick and onLongClick ignore input from that point on.
     */
    public void onAnimationStart(final Animator animator) {
        if (this.pendingFocusView != null) {
            if (this.pendingFocusView.isShown()) {
                this.pendingFocusView.requestFocus();
            }
            this.pendingFocusView = null;
        }
        this.setEnabled(false);
    }
    
    /**
     * Registers the binding created in onFinishInflate.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachHelper.register();
    }
    
    /**
     * Ignores clicks while the view is disabled. Otherwise it dispatches on the view id: most ids
     * post an event, while the settings, exit and reload ids call menuListener.
     */
    public void onClick(final View view) {
        if (this.isEnabled()) {
            final int id = view.getId();
            if (id == R.id.menu_button_home) {
                EventBus.post(new ModeRequest(RequestType.HOME));
            }
            else if (id == R.id.menu_button_back) {
                EventBus.post(ItemKind.UNKNOWN);
            }
            else if (id == R.id.menu_button_synced) {
                // Branches on the same AccountState.isSyncableTab test that updateToolbarState
                // uses for the button glyph. A syncable tab detaches the synced favorites
                // fragment; any other tab posts ItemKind.IMAGE.
                if (AccountState.isSyncableTab(this.tabManager.getActiveTab())) {
                    SyncedFavoritesFragment.detachFragment();
                }
                else {
                    EventBus.post(ItemKind.IMAGE);
                }
            }
            else if (id == R.id.menu_item_settings) {
                this.menuListener.onWake();
            }
            else if (id == R.id.menu_button_tabs) {
                EventBus.post(new BrowserEvent());
            }
            else if (id == R.id.menu_item_exit) {
                // Increments the usage counter before the exit is handed to the listener.
                AppContext.getStorageHelper().usageCounter.increment();
                this.menuListener.onPause2();
            }
            else if (id == R.id.menu_item_reload) {
                this.menuListener.onStart2();
                EventBus.post(new EmptyEvent());
            }
            else if (id == R.id.menu_item_night_mode) {
                // Toggles the setting from the item's checked state. A checked item turns
                // night_mode off. An unchecked item sets it to true only when the setting already
                // exists. isChecked is then read again after that write, and the dialog is shown
                // if the item still reports unchecked, for example when no setting existed.
                final CheckableMenuItem itemById = findItemById(id);
                final SettingsManager settingsManager = AppInitializer.getSettingsManager();
                if (itemById.isChecked()) {
                    settingsManager.setBoolean("night_mode", false);
                }
                else {
                    if (settingsManager.hasSetting("night_mode")) {
                        settingsManager.setBoolean("night_mode", true);
                    }
                    if (!itemById.isChecked()) {
                        NightModeDialog.show(this.getContext());
                    }
                }
            }
            else if (id == R.id.menu_item_history) {
                // Posts ItemKind.LINK for history and marks the shared state as changed.
                EventBus.post(ItemKind.LINK);
                AppContext.getSharedState().markChanged();
            }
            else if (id == R.id.menu_item_offline_pages) {
                EventBus.post(ItemKind.HEADER);
            }
            else if (id == R.id.menu_item_news) {
                FeedUtils.showItem((String) null, false);
            }
        }
    }
    
    /**
     * Unregisters the binding that onAttachedToWindow registered.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachHelper.unregister();
    }
    
    /**
     * Splits the view at y = content bottom + top padding - scroll offset. Each background is
     * clipped to its side inside its own save/restore pair, so the two clips do not combine.
     * Example: a content bottom of 300, padding of 20 and a scroll of 100 put the split at 220.
     * super.onDraw runs after both backgrounds are painted.
     */
    protected void onDraw(final Canvas canvas) {
        final int scrollY = this.contentView.getBottom() + this.getPaddingTop() - this.scrollView.getScrollY();
        this.topBackground.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.bottomBackground.setBounds(0, 0, this.getWidth(), this.getHeight());
        canvas.save();
        canvas.clipRect(0, 0, this.getWidth(), scrollY);
        this.topBackground.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, scrollY, this.getWidth(), this.getHeight());
        this.bottomBackground.draw(canvas);
        canvas.restore();
        super.onDraw(canvas);
    }
    
    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw, where the
     * backgrounds are painted. Order matters here: apply2 builds the drawables onDraw uses, the
     * footers must be found before updateFooterVisibility, and attachHelper must exist before the
     * view is attached.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setWillNotDraw(false);
        ViewUtils3.isLegacyDevice();
        this.apply2();
        this.scrollView = this.findViewById(R.id.main_menu_scroll);
        this.contentView = (ViewGroup)this.findViewById(R.id.main_menu_content);
        // Clicks in the content go through a throttled wrapper around the shared
        // MenuButtonClickListener.
        ThrottledClickListener.attach(this.contentView, MenuButtonClickListener.INSTANCE);
        this.adblockButton = (AdblockButton)this.findViewById(R.id.main_menu_adblock);
        this.toolbarRight = this.findViewById(R.id.main_menu_footer_right);
        this.toolbarLeft = this.findViewById(R.id.main_menu_footer_left);
        ThrottledClickListener.attach(this.toolbarLeft, new GuardedClickListener(this));
        this.updateFooterVisibility();
        this.attachHelper = new StateListenerBinding(this.visibilityListener);
        // The rows are built before the subscriber can reach them (night mode, compression).
        this.updateMenuItems();
        // Registered on the Main channel: EventBus.flushChannel(BusChannel.Main) drops it with the activity.
        EventBus.registerSticky(new MenuEventSubscriber(this, (byte) 0), BusChannel.Main);
    }
    
    /**
     * Returns true only when it handles the press. For home, it shows the tab menu if
     * TabMenus.canShow allows it; for the night mode id, it shows the dialog. A disabled menu, any
     * other id, or a home press the tab menu cannot handle returns false.
     */
    public boolean onLongClick(final View view) {
        boolean b = false;
        if (this.isEnabled()) {
            final int id = view.getId();
            if (id == R.id.menu_button_home) {
                final Tab activeTab = this.tabManager.getActiveTab();
                if (!TabMenus.canShow(activeTab, false)) {
                    return b;
                }
                // Anchors the tab menu to the bottom_toolbar view, found from the root view.
                TabMenus.show(this.getContext(), activeTab, false, this.getRootView().findViewById(R.id.bottom_toolbar));
                EventBus.post(new EmptyEvent());
            }
            else {
                if (id != R.id.menu_item_night_mode) {
                    return b;
                }
                NightModeDialog.show(this.getContext());
            }
            b = true;
        }
        return b;
    }
    
    /**
     * With compression off, shows the off label, hides the value line and dims the circle to the
     * disabled alpha. Otherwise the label shows the saved bytes in short form, the value line is
     * visible only for OBML, and the circle is opaque. Progress is the savings percent divided by
     * 100, so 37 gives 0.37. Passing false sets the progress at once; passing true resets it to 0
     * and animates it through OperaMenu$3 with a bounce interpolator, after a 200 ms delay and
     * over 400 ms.
     */
    public final void updateDataSavings(final boolean b) {
        final TextView textView = (TextView)this.findViewById(R.id.main_menu_savings_label);
        final TextView textView2 = (TextView)this.findViewById(R.id.main_menu_savings_value);
        final DataSavingsCircle dataSavingsCircle = (DataSavingsCircle)this.findViewById(R.id.main_menu_savings_circle);
        final CompressionMode2 mode = AppInitializer.getSettingsManager().getCompressionMode();
        if (mode == CompressionMode2.NO_COMPRESSION) {
            textView.setText(R.string.menu_data_savings_off);
            textView2.setVisibility(View.GONE);
            dataSavingsCircle.setAlpha(ThemeUtils.getDisabledAlpha(this.getContext()));
        }
        else {
            textView.setText(this.getResources().getString(R.string.menu_data_savings_saved, new Object[] { Formatter.formatShortFileSize(this.getContext(), CompressionStats.getSavedBytes()) }));
            int visibility;
            if (mode == CompressionMode2.OBML) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            textView2.setVisibility(visibility);
            dataSavingsCircle.setAlpha(1.0f);
        }
        final float n = CompressionStats.getSavingsPercent() / 100.0f;
        if (!b) {
            dataSavingsCircle.setProgress(n);
        }
        else {
            dataSavingsCircle.setProgress(0.0f);
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
            ofFloat.setInterpolator(Interpolators2.bounce);
            ofFloat.setStartDelay(200L);
            ofFloat.setDuration(400L);
            ofFloat.addUpdateListener(new OperaMenu$3(this, dataSavingsCircle, n));
            ofFloat.start();
        }
    }
    
    /**
     * Returns a PopupOrigin value rather than a measured width: LIGHT when menuMode is LIGHT and
     * STANDARD otherwise, each in its RTL form when the view is laid out right to left.
     * OperaMenu$2 passes it to the appear animator.
     */
    public final int getPopupWidth() {
        final boolean rtlView = ViewDirectionUtils.isRtlView(this);
        int n = PopupOrigin.STANDARD;
        if (rtlView) {
            n = PopupOrigin.STANDARD_RTL;
        }
        int n2 = PopupOrigin.LIGHT;
        if (rtlView) {
            n2 = PopupOrigin.LIGHT_RTL;
        }
        if (this.menuMode == MenuMode.LIGHT) {
            n = n2;
        }
        return n;
    }
    
    /**
     * 0 and 8 are View.VISIBLE and View.GONE. Both footers follow MenuUpdateHelper.isEnabled().
     */
    public final void updateFooterVisibility() {
        int visibility;
        if (MenuUpdateHelper.isEnabled()) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        this.toolbarLeft.setVisibility(visibility);
        this.toolbarRight.setVisibility(visibility);
    }
    
    /**
     * Rebuilds only when the layout setting differs from menuMode, so calling it again with the
     * same setting leaves the views untouched. Rows are inflated fresh into main_menu_items, and
     * WIDE_ONLY rows are skipped on screens below sw58dp. Buttons are not inflated: entry j binds
     * to the existing child j of main_menu_buttons, so that container needs at least four
     * children, the length of both button tables.
     */
    public final void updateMenuItems() {
        boolean expanded = true;
        final int appLayout = AppInitializer.getSettingsManager().getAppLayout();
        if (this.menuMode != appLayout) {
            this.menuMode = appLayout;
            final ViewBinder[] itemsForMode = this.getItemsForMode(appLayout);
            final ButtonConfig[] buttonsForMode = this.getButtonsForMode(appLayout);
            final ViewGroup group = (ViewGroup)this.findViewById(R.id.main_menu_items);
            group.removeAllViews();
            final LayoutInflater from = LayoutInflater.from(this.getContext());
            for (int i = 0; i < itemsForMode.length; ++i) {
                final ViewBinder viewBinder = itemsForMode[i];
                final boolean sw58dp = ScreenUtil.isSw58dp();
                if (viewBinder.extraResId != ItemVisibility.WIDE_ONLY || sw58dp) {
                    final ViewGroup viewGroup = (ViewGroup)from.inflate(R.layout.opera_menu_item, group, false);
                    viewBinder.bind(viewGroup, this);
                    // Only binders whose enabled flag is set get this menu as their long-click
                    // listener.
                    if (viewBinder.enabled) {
                        viewGroup.setOnLongClickListener(this);
                    }
                    group.addView(viewGroup);
                }
            }
            // The news row was just recreated, so its visibility is applied again.
            this.updateStatusVisibility();
            this.updateAdblockVisibility();
            final ViewGroup group2 = (ViewGroup)this.findViewById(R.id.main_menu_buttons);
            // An empty button table hides the bar and its shadow, which happens only for modes
            // that fall to the default branch.
            if (buttonsForMode.length > 0) {
                this.setOverlayVisibility(View.VISIBLE);
            }
            else {
                this.setOverlayVisibility(View.GONE);
            }
            for (int j = 0; j < buttonsForMode.length; ++j) {
                final StylingImageButton stylingImageButton = (StylingImageButton)group2.getChildAt(j);
                buttonsForMode[j].bind(stylingImageButton, this);
                // Only toggleable buttons get long-click handling.
                if (buttonsForMode[j].isToggleable()) {
                    stylingImageButton.setOnLongClickListener(this);
                }
            }
            // expanded becomes true only for STANDARD and false for any other layout.
            if (appLayout != MenuMode.STANDARD) {
                expanded = false;
            }
            if (this.expanded != expanded) {
                this.expanded = expanded;
            }
        }
    }
    
    /**
     * Copies the night_mode setting into the checkable item for the current mode. The current
     * tables must contain the night mode id, because findItemById returns null when they do not.
     */
    public final void updateNightMode() {
        final boolean enabled = AppInitializer.getSettingsManager().isEnabled("night_mode");
        this.findItemById(R.id.menu_item_night_mode).setChecked(enabled);
    }
    
    /**
     * Enables home only when the active tab can reload. The synced button shows one of two glyphs
     * depending on the same syncable-tab test that onClick branches on. A button missing from the
     * layout is skipped, but tabManager must be set and must have an active tab.
     */
    public final void updateToolbarState() {
        final Tab activeTab = this.tabManager.getActiveTab();
        final boolean canReload = activeTab.canReload();
        final View viewById = this.findViewById(R.id.menu_button_home);
        if (viewById != null) {
            viewById.setEnabled(canReload);
        }
        final View viewById2 = this.findViewById(R.id.menu_button_synced);
        if (viewById2 != null) {
            ((StylingImageView)viewById2).setImageResource(AccountState.isSyncableTab(activeTab) ? R.string.glyph_opera_menu_545 : R.string.glyph_opera_menu_53b);
        }
    }
}
