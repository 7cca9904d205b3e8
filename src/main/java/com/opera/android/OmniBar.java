package com.opera.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.bar.OmniLayout;
import com.opera.android.bar.OmniSearchButton;
import com.opera.android.bar.OmniSearchLayout;
import com.opera.android.bar.OmnibarContextButton;
import com.opera.android.bar.badge.OmniBadgeButton;
import com.opera.android.custom_views.LightningView;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingTextView;

import java.util.regex.Pattern;

import unnamed.AppContext;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.TrackedFeature;
import unnamed.AnalyticsTracker;
import unnamed.BadgeEventHandler;
import unnamed.BrowserActivity;
import unnamed.BusChannel;
import unnamed.ColorCompat;
import unnamed.TextColorSpan;
import unnamed.ContextActionEvent;
import unnamed.DeviceInfo;
import unnamed.Defaults;
import unnamed.DrawableLoader;
import unnamed.EditTextListener;
import unnamed.EventBus;
import unnamed.FocusEvent;
import unnamed.FocusWatcher;
import unnamed.Features;
import unnamed.HttpSpan;
import unnamed.Interpolators2;
import unnamed.KeyboardEvent;
import unnamed.Lazy;
import unnamed.LeadingSlot;
import unnamed.OmniCallback;
import unnamed.OmniState;
import unnamed.OpenSource;
import unnamed.PrefName;
import unnamed.ReaderModeBadgeController;
import unnamed.Refresher;
import unnamed.SavingsBadgePresenter;
import unnamed.ScreenUtil;
import unnamed.SearchMode;
import unnamed.SearchSuggestion;
import unnamed.SimpleTextWatcher;
import unnamed.Slot;
import unnamed.SoftInputModeController;
import unnamed.SpanHelper;
import unnamed.StringUtils;
import unnamed.ThemeColors;
import unnamed.UrlUtils;
import unnamed.ViewAction;
import unnamed.ViewDirectionUtils;
import unnamed.ViewUtils3;
import unnamed.VisibilityListener;

/**
 * Omnibar view that lays out the leading view, url field, title, context button, trailing button
 * and, in split mode, a search layout in one row, mirrored for RTL.
 */
public class OmniBar extends ViewGroup implements View.OnClickListener, TextView.OnEditorActionListener, unnamed.ViewAction, unnamed.VisibilityListener, unnamed.EditTextListener {
    public static final boolean isLargeScreen;
    /**
     * Compiled on first use; matches any leading run of separator or control characters followed
     * by one or more "javascript:" schemes, case-insensitive, each optionally trailed by more such
     * characters.
     */
    private static final unnamed.Lazy<Pattern> javascriptUrlPattern;
    protected final unnamed.Refresher refresher = new unnamed.Refresher(this);
    public final unnamed.Slot contextSlot = new unnamed.Slot(this);
    public final int animDuration = getResources().getInteger(R.integer.omnibar_anim_duration);
    public final ReaderModeBadgeController badgeController = new ReaderModeBadgeController(unnamed.AppContext.getTabManager());
    public LightningView tabView;
    public OmniBadgeButton badgeButton;
    public OmnibarContextButton contextButton;
    public StylingImageButton goButton;
    public UrlField searchField;
    public UrlField urlField;
    public int selectionIndex;
    public boolean loading;
    /** Nothing in the code writes it: the omnibar starts enabled, as a view does. */
    public boolean enabled = true;
    public int urlMode;
    public OmniSearchButton searchButton;
    public OmniLayout layout;
    boolean spaceTyped;
    boolean spanWatching;
    boolean schemeSpanActive;
    boolean suppressTextChanges;
    protected int state;
    protected View leadingView;
    protected StylingImageButton trailingButton;
    protected OmniCallback callback;
    protected OmniSearchLayout searchLayout;
    protected StylingTextView titleView;
    /**
     * Marker span that grows to cover the whole range inserted while span watching is on, so
     * onInputFinished can clean exactly that text.
     */
    final Object spanMarker = new Object();
    private final String searchHintText;
    private final String privateHintText;
    private final FocusWatcher focusWatcher = new FocusWatcher(this, (byte) 0);
    private final unnamed.SpanHelper spanHelper = new unnamed.SpanHelper(this);
    private final TextColorSpan hintColor = new TextColorSpan((byte) 0);
    private final TextColorSpan textColor = new TextColorSpan((byte) 0);
    private final Drawable shadowDrawable;
    private final Rect paddingRect = new Rect();
    public final unnamed.Slot leadingSlot = new LeadingSlot(this);
    public final unnamed.Slot trailingSlot = new unnamed.Slot(this);
    HttpSpan httpSpan = new HttpSpan((byte) 0);
    private Drawable backgroundDrawable;
    private CharSequence originalText;
    private CharSequence savedText;
    private String defaultText;
    private int spacing;
    private int contextButtonSize;
    private int urlFieldColor;
    private boolean allowEdit = true;
    private boolean privateMode;
    private boolean searchMode;
    private boolean overlayShown;
    private boolean focused;
    private unnamed.SearchSuggestion suggestion;

    public OmniBar(Context context) {
        this(context, null);
    }

    public OmniBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmniBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Mutated so the color filter set in apply2 does not tint other users of the same
        // drawable.
        shadowDrawable = unnamed.ColorCompat.getDrawable(getContext(), R.drawable.omnibar_shadow).mutate();
        // Required so draw() runs for this ViewGroup and the shadow gets painted.
        setWillNotDraw(false);
        searchHintText = context.getString(R.string.omnibar_search_hint);
        privateHintText = context.getString(R.string.omnibar_private_hint);
    }

    static {
        unnamed.ViewUtils3.isLegacyDevice();
        isLargeScreen = unnamed.DeviceInfo.getCpuCount() > 1;
        javascriptUrlPattern = new unnamed.Lazy<Pattern>() {
            @Override
            protected Pattern compute() {
                return Pattern.compile("^[\\p{Z}\\p{C}]*((?i)javascript(?-i):[\\p{Z}\\p{C}]*)+");
            }
        };
    }

    /**
     * True when the trimmed text does not look like a URL, so it is treated as a search query
     * rather than an address.
     */
    private static boolean hasText(String s) {
        return !unnamed.UrlUtils.looksLikeUrl(s.trim());
    }

    /**
     * Places a full-height child at offset x from the leading edge; when direction is true, x
     * counts from the right so the row mirrors for RTL.
     */
    private void layoutChild(View child, int x, int w, boolean direction) {
        if (direction) {
            child.layout(getWidth() - x - w, 0, getWidth() - x, getHeight());
        } else {
            child.layout(x, 0, x + w, getHeight());
        }
    }

    /**
     * Routes the trimmed text to search or to open-URL; text that looks like a URL opens even when
     * typed in the search field.
     */
    private void submitText(TextView v) {
        String text = v.getText().toString().trim();

        if (hasText(text)) {
            if (v == this.urlField) {
                unnamed.Analytics.track(unnamed.AnalyticsEvent.modeFirst);
            }
            callback.onSearch(text);
        } else {
            if (unnamed.Features.isSplitOmnibar() && (v == this.searchField)) {
                unnamed.Analytics.track(unnamed.AnalyticsEvent.modeSecond);
            }
            callback.onOpenUrl(text, unnamed.OpenSource.Typed);
        }
        recordGoAction(v);
    }

    public static boolean isValidText(String s) {
        return hasText(s);
    }

    private void recordGoAction(TextView v) {
        unnamed.TrackedFeature e;

        if (v == this.searchField) {
            e = unnamed.TrackedFeature.OMNIBAR_SEARCH_FIELD_GO;
        } else {
            e = (unnamed.Features.isSplitOmnibar() ? unnamed.TrackedFeature.SPLIT_OMNIBAR_URL_FIELD_GO : unnamed.TrackedFeature.OMNIBAR_URL_FIELD_GO);
        }
        unnamed.AnalyticsTracker.getInstance().track(e);
    }

    // Static accessors for the helper classes that work on this bar.
    public static boolean isPrivateMode(OmniBar omniBar) {
        return omniBar.privateMode;
    }

    public static boolean getAllowEdit(OmniBar omniBar) {
        return omniBar.allowEdit;
    }

    public static boolean getEnabled(OmniBar omniBar) {
        return omniBar.enabled;
    }

    public static unnamed.SearchSuggestion getSuggestion(OmniBar omniBar) {
        return omniBar.suggestion;
    }

    public static boolean getOverlayShown(OmniBar omniBar) {
        return omniBar.overlayShown;
    }

    public static SpanHelper getSpanHelper(OmniBar omniBar) {
        return omniBar.spanHelper;
    }

    /** The span that fades the URL's "https://" in and out (the same as getSpanHelper). */
    public static SpanHelper getFadeSpan(OmniBar omniBar) {
        return omniBar.spanHelper;
    }

    public static int getUrlFieldColor(OmniBar omniBar) {
        return omniBar.urlFieldColor;
    }

    public static int getAnimDuration(OmniBar omniBar) {
        return omniBar.animDuration;
    }

    public static Drawable getBackground(OmniBar omniBar) {
        return omniBar.backgroundDrawable;
    }

    public static int getSpacing(OmniBar omniBar) {
        return omniBar.spacing;
    }

    public static int getContextButtonSize(OmniBar omniBar) {
        return omniBar.contextButtonSize;
    }

    /**
     * Picks the search layout state from focus and content and applies it,
     * animating the change when asked to.
     */
    private void updateSearchState(boolean animate) {
        int mode;
        if (searchField.isFocused()) {
            mode = SearchMode.EXPANDED;
        } else if (!urlField.isFocused() && !ScreenUtil.isXLarge()) {
            ViewUtils3.isLegacyDevice();
            if (!unnamed.BrowserActivity.isLargeLayout() && searchField.getText().length() <= 0) {
                mode = SearchMode.BUTTON;
            } else {
                mode = SearchMode.FIELD;
            }
        } else {
            mode = SearchMode.MINIMIZED;
        }
        OmniSearchLayout searchLayout = this.searchLayout;
        if (mode != searchLayout.state) {
            searchLayout.startWidth = searchLayout.getMeasuredWidth();
            searchLayout.crossingExpanded = searchLayout.state == SearchMode.EXPANDED || mode == SearchMode.EXPANDED;
            searchLayout.state = mode;
            searchLayout.requestLayout();
            if (searchLayout.animator != null) {
                searchLayout.animator.cancel();
            }
            if (animate) {
                searchLayout.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                searchLayout.animator.setInterpolator(Interpolators2.accelerateDecelerate);
                searchLayout.animator.setDuration(searchLayout.animDuration);
                searchLayout.animator.addListener(searchLayout);
                searchLayout.animator.addUpdateListener(searchLayout);
                searchLayout.animator.start();
            }
        }
    }

    private void refreshSpans() {
        Editable e = this.urlField.getText();
        boolean focused = this.urlField.isFocused();
        e.removeSpan(this.httpSpan);
        e.removeSpan(this.spanHelper);
        e.removeSpan(this.hintColor);
        e.removeSpan(this.textColor);
        if (focused) {
            e.setSpan(this.textColor, 0, e.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Scheme and path styling only apply when the text looks like a URL.
        if (!hasText(this.urlField.getText().toString())) {
            boolean https = unnamed.StringUtils.startsWith(e, "https://");
            boolean http = unnamed.StringUtils.startsWith(e, "http://");
            // Called before the scheme spans are set, with whether the text starts with https.
            this.focusWatcher.animateFocus(focused, https);
            if (https) {
                e.setSpan(this.spanHelper, 0, "https://".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (http && this.schemeSpanActive) {
                e.setSpan(this.httpSpan, 0, "http://".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // While unfocused, the path from the first slash after the authority is tinted with
            // the hint color, for example "example.com/a/b" tints "/a/b".
            if (!focused) {
                String s = e.toString();
                int slashIndex = s.indexOf('/', unnamed.UrlUtils.getAuthorityStart(s));
                if (slashIndex != -1) {
                    e.setSpan(this.hintColor, slashIndex, e.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            this.refresher.schedule();
        }
    }

    /**
     * Starts editing in the new layout of the bars: the search field (the URL field when the bar
     * has no search field) takes the focus and the keyboard. See newLayoutState.
     */
    public final void enableNewLayout() {
        editField(this.searchField != null ? this.searchField : this.urlField);
    }

    /** Starts editing in the legacy layout: the URL field takes the focus and the keyboard. */
    public final void enableLegacyLayout() {
        editField(this.urlField);
    }

    /** The omnibar state (OmniState) that the action bar takes after enableNewLayout. */
    public final int newLayoutState() {
        return OmniState.EDITING;
    }

    /** The omnibar state (OmniState) that the action bar takes after enableLegacyLayout. */
    public final int legacyLayoutState() {
        return OmniState.EDITING;
    }

    private void editField(UrlField field) {
        if (field != null) {
            field.requestFocus();
            ViewUtils3.showKeyboardFor(field);
        }
    }

    @Override
    public final void onTextEdit(ObservableEditText view) {
        callback.onTextEdit();
    }

    @Override
    public final void onFocusChange(ObservableEditText edit, boolean focused) {
        // Assumes this view lives in a BrowserActivity; any other context fails this cast.
        unnamed.BrowserActivity activity = (unnamed.BrowserActivity) getContext();
        unnamed.SoftInputModeController softInputModeController = activity.windowController;
        if (focused) {
            softInputModeController.resetMode();
        }
        OmniBadgeButton badgeButton = this.badgeButton;
        if (!focused) {
            // Shows the count label again once focus leaves, and hides it while focused.
            badgeButton.badgeDrawable.needsRefresh = true;
        }
        badgeButton.suppressed = focused;
        badgeButton.updateCountLabel();
        // In private or search mode the field shows a hint while unfocused; swapping it with the
        // real text must not reach the text-changed callback, so the flag is set and always
        // cleared in finally.
        if (this.privateMode || this.searchMode) {
            try {
                this.suppressTextChanges = true;
                String current = edit.getText().toString();
                String privateHint = (this.privateMode ? this.privateHintText : this.searchHintText);
                if (focused) {
                    this.savedText = this.originalText;
                    if (current.equals(privateHint)) {
                        this.urlField.setText(this.originalText);
                    }
                } else {
                    // In private mode the typed text is kept unless it is still the hint, then the
                    // hint replaces it.
                    if (this.privateMode) {
                        if (!current.equals(privateHint)) {
                            this.originalText = current;
                        }
                        this.urlField.setText(this.privateHintText);
                    } else if (current.equals(this.savedText)) {
                        this.urlField.setText(privateHint);
                    }
                }
            } finally {
                this.suppressTextChanges = false;
            }
        }
        // Caret goes to the end when focused and to the start when unfocused so the start of a
        // long URL stays visible.
        Selection.setSelection(edit.getText(), (focused ? edit.length() : 0));
        edit.setHorizontalFadingEdgeEnabled(!focused);
        if (edit == this.urlField) {
            refreshSpans();
            this.refresher.schedule();
        } else if (Features.isSplitOmnibar()) {
            this.searchLayout.onQueryChanged();
        }
        if (Features.isSplitOmnibar()) {
            updateSearchState(true);
        }
        boolean hasOverlay = layout.overlayView != null;
        // Focus moved between fields while the overlay already matches the focus state, so the
        // focus change is not posted again.
        if (hasOverlay == this.focused) {
            if (focused) {
                callback.onRefocus();
                // Moving into the search field carries URL-field text that looks like a query
                // over, unless in search mode, and puts the default text back in the URL field.
                if (edit == this.searchField && hasText(this.urlField.getText().toString())) {
                    if (!this.searchMode) {
                        searchField.setText(urlField.getText());
                    }
                    urlField.setText(defaultText);
                }
            }
        } else {
            this.focused = focused;
            callback.onFocusChanged(focused);
            unnamed.EventBus.post(new unnamed.FocusEvent(focused, (byte) 0));
            if (!focused) {
                softInputModeController.requestMode(unnamed.KeyboardEvent.DEFAULT);
            }
        }
    }

    /**
     * Strips character styles and a leading javascript: scheme from the text
     * that was inserted while span watching was on.
     */
    @Override
    public final void onTextClear(ObservableEditText edit) {
        // Read before being reset just below, since the trim further down needs it.
        boolean spaceTyped = this.spaceTyped;
        this.spanWatching = false;
        this.spaceTyped = false;
        Editable text = edit.getText();
        int spanStart = text.getSpanStart(spanMarker);
        int spanEnd = text.getSpanEnd(spanMarker);
        // An empty or missing marker range means nothing was inserted and only the marker is
        // removed.
        if (spanStart != spanEnd) {
            CharacterStyle[] styles = text.getSpans(spanStart, spanEnd, CharacterStyle.class);
            for (CharacterStyle style : styles) {
                text.removeSpan(style);
            }
            CharSequence inserted = text.subSequence(spanStart, spanEnd);
            // Drops one leading space that was typed into a longer insertion.
            CharSequence trimmed = spaceTyped && Character.isSpaceChar(inserted.charAt(0)) && inserted.length() > 1
                    ? inserted.subSequence(1, inserted.length()) : inserted;
            CharSequence sanitized = javascriptUrlPattern.get().matcher(trimmed).replaceAll("");
            // Replaces the text only when the length changed, which covers a space being dropped
            // or a javascript scheme being removed, so plain input is not rewritten.
            if (inserted.length() != sanitized.length()) {
                text.replace(spanStart, spanEnd, sanitized, 0, sanitized.length());
            }
        }
        text.removeSpan(spanMarker);
        callback.onInputFinished(edit);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public final void init(OmniCallback callback, ViewGroup browserLayout) {
        this.callback = callback;
        this.layout = (OmniLayout) getParent();
        int urlFieldHighlightColour = this.urlField.highlightColor;
        // The alpha mask is 0, so this keeps only the RGB bits of the highlight color with alpha
        // cleared, for example 0x80FF0000 gives 0x00FF0000.
        this.urlFieldColor = urlFieldHighlightColour & Color.argb(0, 255, 255, 255);
        this.state = OmniState.DEFAULT;
        this.selectionIndex = 0;
        this.urlMode = unnamed.Defaults.NORMAL;
        this.urlField.editListener = this;
        this.urlField.setOnEditorActionListener(this);
        this.urlField.addTextChangedListener(new unnamed.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable e = (Editable) s;
                // Grows the marker to the union of its range and this change, for example marker
                // 2..4 plus insert at 5 of 3 gives 2..8.
                if (spanWatching) {
                    if (!spaceTyped) {
                        spaceTyped = count == 1 && before == 0 && Character.isSpaceChar(s.charAt(start));
                    }
                    int spanStart = e.getSpanStart(spanMarker);
                    int spanEnd = e.getSpanEnd(spanMarker);
                    if (spanStart == -1) {
                        spanStart = start;
                    } else {
                        spanStart = Math.min(spanStart, start);
                    }
                    if (spanEnd == -1) {
                        spanEnd = start + count;
                    } else {
                        spanEnd = Math.max(spanEnd, start + count);
                    }
                    e.removeSpan(spanMarker);
                    e.setSpan(spanMarker, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The first edit after a marked http scheme deletes that scheme and returns early;
                // the deletion fires this watcher again with the flag already cleared.
                if (schemeSpanActive) {
                    int spanStart = e.getSpanStart(httpSpan);
                    int spanEnd = e.getSpanEnd(httpSpan);
                    if (spanStart != -1 && schemeSpanActive) {
                        e.removeSpan(schemeSpanActive);
                        e.delete(spanStart, spanEnd);
                        schemeSpanActive = false;
                        return;
                    }
                }
                if (unnamed.Features.isSplitOmnibar() && urlField == searchField) {
                    searchLayout.onQueryChanged();
                }
                refresher.schedule();
                if (!suppressTextChanges) {
                    OmniBar.this.callback.onTextChanged(urlField, s);
                }
            }
        });
        if (Features.isSplitOmnibar()) {
            this.searchField.editListener = this;
            this.searchField.setOnEditorActionListener(this);
            this.searchField.addTextChangedListener(
                    new unnamed.SimpleTextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Editable e = (Editable) s;
                            if (spanWatching) {
                                int spanStart;
                                if (!spaceTyped) {
                                    boolean typedSpace = count == 1 && before == 0 && Character.isSpaceChar(s.charAt(start));
                                    spaceTyped = typedSpace;
                                }
                                spanStart = e.getSpanStart(spanMarker);
                                int spanEnd = e.getSpanEnd(spanMarker);
                                if (spanStart == -1) {
                                    spanStart = start;
                                } else {
                                    spanStart = Math.min(spanStart, start);
                                }
                                if (spanEnd == -1) {
                                    spanEnd = start + count;
                                } else {
                                    spanEnd = Math.max(spanEnd, start + count);
                                }
                                e.removeSpan(spanMarker);
                                e.setSpan(spanMarker, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (schemeSpanActive) {
                                int spanStart = e.getSpanStart(httpSpan);
                                int spanEnd = e.getSpanEnd(httpSpan);
                                if (spanStart != -1 && schemeSpanActive) {
                                    e.removeSpan(schemeSpanActive);
                                    e.delete(spanStart, spanEnd);
                                    schemeSpanActive = false;
                                    return;
                                }
                            }
                            if (Features.isSplitOmnibar() && searchField == searchField) {
                                searchLayout.onQueryChanged();
                            }
                            refresher.schedule();
                            if (!suppressTextChanges) {
                                OmniBar.this.callback.onTextChanged(searchField, s);
                            }
                        }
                    }
            );
        }
        final OmniBadgeButton badge = this.badgeButton;
        final ReaderModeBadgeController provider = this.badgeController;
        StylingTextView countLabel = this.titleView;
        badge.badgeProvider = provider;
        badge.countView = countLabel;
        final ReaderModeBadgeController controller = this.badgeController;
        final OmniBadgeButton badgeButton = this.badgeButton;
        controller.snackbar = new SavingsBadgePresenter(browserLayout, badgeButton);
        controller.badgeButton = badgeButton;
        controller.snackbarManager = callback;
        // The handler is registered sticky on the main channel.
        unnamed.EventBus.registerSticky(new BadgeEventHandler(controller), unnamed.BusChannel.Main);
        this.contextButton.setOnClickListener(this);
        this.goButton.setOnClickListener(this);
        this.backgroundDrawable = unnamed.DrawableLoader.load(getContext(), R.string.glyph_omnibar_speed_dial);
        this.contextButtonSize = getResources().getDimensionPixelSize(R.dimen.omnibar_context_button_size);
        this.spacing = getResources().getDimensionPixelSize(R.dimen.omnibar_spacing);
        apply2();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.omnibar_context_button) {
            if (this.contextSlot.isAnimating()) {
                return;
            }
            unnamed.TrackedFeature e;
            // Mode values start at 1, so one is subtracted before the table lookup.
            switch (OmniBar$5.b[this.contextButton.mode - 1]) {
                case 1:
                    this.urlField.setText("");
                    return;
                case 2:
                    e = unnamed.TrackedFeature.QR_CODE_READER;
                    unnamed.AnalyticsTracker.getInstance().track(e);
                    this.callback.openQrReader();
                    return;
                case 3:
                    unnamed.EventBus.post(new ContextActionEvent());
                    return;
                case 4:
                    e = unnamed.TrackedFeature.REFRESH_BUTTON;
                    unnamed.AnalyticsTracker.getInstance().track(e);
                    this.callback.reload();
                    return;
                case 5:
                    this.callback.onSearch(this.urlField.getText().toString().trim());
                    recordGoAction(this.urlField);
                    return;
                case 6:
                    submitText(this.urlField);
                    return;
                default:
                    return;
            }
        }
        if (id == R.id.omnibar_go_button) {
            this.searchField.setText("");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow is drawn before the children and spills past the bounds by the drawable's
        // padding.
        shadowDrawable.getPadding(paddingRect);
        shadowDrawable
                .setBounds(
                        -paddingRect.left,
                        -paddingRect.top,
                        getWidth() + paddingRect.right,
                        getHeight() + paddingRect.bottom
                );
        shadowDrawable.draw(canvas);
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unnamed.Refresher.clearScheduled(refresher);
    }

    @Override
    public final void apply2() {
        int color = unnamed.ColorCompat.getColor(
                getContext(),
                unnamed.ThemeColors.isDarkTheme() ? R.color.grey800 : R.color.white
        );
        shadowDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        hintColor.color = unnamed.ColorCompat.getColor(
                getContext(),
                unnamed.ThemeColors.isDarkTheme() ? R.color.theme_dark_omnibar_url_dimmed : R.color.theme_light_omnibar_url_dimmed
        );
        urlField.refreshDrawableState();
        textColor.color = urlField.getCurrentTextColor();
        invalidate();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a hardware Enter submits, and only on key up; the down event
        // is still consumed so the press is not handled twice.
        if (event != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submitText(v);
                    }
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.searchButton = (OmniSearchButton) findViewById(R.id.omnibar_search_button);
        this.urlField = (UrlField) findViewById(R.id.url_field);
        this.titleView = (StylingTextView) findViewById(R.id.omnibar_title);
        this.leadingView = findViewById(R.id.omnibar_leading_view);
        this.badgeButton = (OmniBadgeButton) findViewById(R.id.omnibar_badge_button);
        this.contextButton = (OmnibarContextButton) findViewById(R.id.omnibar_context_button);
        this.tabView = (LightningView) findViewById(R.id.omnibar_tab_view);
        this.trailingButton = (StylingImageButton) findViewById(R.id.omnibar_trailing_button);

        int fadingEdgeLength = getResources().getDimensionPixelSize(R.dimen.omnibar_fading_edge);
        this.urlField.setFadingEdgeLength(fadingEdgeLength);
        this.urlField.setHorizontalFadingEdgeEnabled(true);

        this.searchLayout = (OmniSearchLayout) findViewById(R.id.omnibar_search_layout);
        this.searchField = (UrlField) findViewById(R.id.omnibar_search_field);
        this.goButton = (StylingImageButton) findViewById(R.id.omnibar_go_button);
        if (Features.isSplitOmnibar()) {
            this.searchLayout.setVisibility(View.VISIBLE);
            this.searchField.setFadingEdgeLength(fadingEdgeLength);
            this.searchField.setHorizontalFadingEdgeEnabled(true);
            this.urlField.setHint(R.string.omnibar_url_hint);
        }

        this.leadingSlot.init(
                this.leadingView,
                this.animDuration,
                getResources().getDimensionPixelSize(R.dimen.omnibar_spacing),
                getResources().getDimensionPixelSize(R.dimen.omnibar_slot_offset)
        );

        this.contextSlot.init(
                this.contextButton,
                this.animDuration,
                getResources().getDimensionPixelSize(R.dimen.omnibar_context_slot_width),
                getResources()
                        .getDimensionPixelSize(R.dimen.omnibar_slot_offset)
        );
        this.contextButton.slot = this.contextSlot;
        this.trailingSlot
                .init(
                        this.trailingButton,
                        this.animDuration,
                        getResources()
                                .getDimensionPixelSize(R.dimen.omnibar_context_slot_width),
                        getResources().getDimensionPixelSize(R.dimen.omnibar_trailing_slot_offset)
                );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        OmniBar omniBar = this;
        boolean layoutRtl = unnamed.ViewDirectionUtils.isRtlView(this);
        int x = 0;
        if (omniBar.leadingView.getVisibility() != GONE) {
            // A negative offset slides the leading view partly out while its slot animates.
            x = Math.round(((float) (-omniBar.spacing)) * omniBar.leadingSlot.getOffsetFraction());
            int width = omniBar.leadingSlot.getViewWidth();
            omniBar.layoutChild(omniBar.leadingView, 0, width, layoutRtl);
        }
        // Later children start after the slot width, not the view width, so they follow the
        // animation.
        x += omniBar.leadingSlot.getSlotWidth();
        omniBar.layoutChild(omniBar.urlField, x, omniBar.urlField.getMeasuredWidth(), layoutRtl);
        // The title overlays the url field, inset by spacing.
        omniBar.layoutChild(omniBar.titleView, omniBar.spacing + x, omniBar.titleView.getMeasuredWidth(), layoutRtl);
        x += omniBar.urlField.getMeasuredWidth();
        if (omniBar.contextButton.getVisibility() != GONE) {
            int xs = omniBar.contextSlot.getSlotWidth();
            omniBar.layoutChild(omniBar.contextButton, x, xs, layoutRtl);
        }
        x += omniBar.contextSlot.getSlotWidth();
        if (omniBar.trailingButton.getVisibility() != GONE) {
            int tpx = omniBar.trailingSlot.getSlotWidth();
            omniBar.layoutChild(omniBar.trailingButton, x, tpx, layoutRtl);
        }
        if (Features.isSplitOmnibar() && omniBar.searchLayout.getVisibility() == View.VISIBLE) {
            // The search layout is pinned to the trailing edge.
            omniBar.layoutChild(omniBar.searchLayout, (right - left) - omniBar.searchLayout.getMeasuredWidth(), omniBar.searchLayout.getMeasuredWidth(), layoutRtl);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tpx;
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specifiedHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int xs = parentWidth;
        if (this.leadingView.getVisibility() != GONE) {
            xs -= Math.round(((float) (-this.spacing)) * this.leadingSlot.getOffsetFraction());
            this.leadingView
                    .measure(
                            MeasureSpec.makeMeasureSpec(this.leadingSlot.getViewWidth(), MeasureSpec.EXACTLY),
                            heightMeasureSpec
                    );
        }
        xs -= this.leadingSlot.getSlotWidth();
        if (this.contextButton.getVisibility() != GONE) {
            this.contextButton
                    .measure(
                            MeasureSpec.makeMeasureSpec(this.contextSlot.getSlotWidth(), MeasureSpec.EXACTLY),
                            heightMeasureSpec
                    );
        }
        xs -= this.contextSlot.getSlotWidth();
        if (this.trailingButton.getVisibility() != GONE) {
            this.trailingButton
                    .measure(
                            MeasureSpec.makeMeasureSpec(this.trailingSlot.getSlotWidth(), MeasureSpec.EXACTLY),
                            heightMeasureSpec
                    );
        }
        xs -= this.trailingSlot.getSlotWidth();
        if (Features.isSplitOmnibar()) {
            // The search layout is measured at full width first, and the url field gets what is
            // left.
            this.searchLayout.measure(widthMeasureSpec, heightMeasureSpec);
            xs -= this.searchLayout.getMeasuredWidth();
        }
        // Clamped so crowded slots cannot give a negative width.
        tpx = Math.max(0, xs);
        this.urlField
                .measure(
                        MeasureSpec.makeMeasureSpec(tpx, MeasureSpec.EXACTLY),
                        heightMeasureSpec
                );
        this.titleView
                .measure(MeasureSpec.makeMeasureSpec(Math.max(0, tpx - this.spacing), MeasureSpec.EXACTLY), heightMeasureSpec);
        setMeasuredDimension(parentWidth, specifiedHeight);
    }

    public final void resetAdBlock() {
        badgeButton.onboardingShowCount = 0;
        unnamed.AppContext.getPreferences(unnamed.PrefName.GENERAL).edit().putInt("AdBlockBadgeOnboardingShowCount", 0).apply();
        OmniBadgeButton.resetMediaLinksHints();
    }

    @Override
    public final void onClose() {
        spanWatching = true;
    }

    @Override
    public final void onDone() {
        refresher.schedule();
    }

    public final void onHide() {
        refresher.schedule();
        // Snaps the search layout to its new state without animation.
        if (Features.isSplitOmnibar())
            updateSearchState(false);
    }

    public final void endAnimations() {
        unnamed.Refresher refresher = this.refresher;
        refresher.schedule();
        // Following refreshes apply at once rather than animating.
        refresher.pendingRefresh = true;
        if (Features.isSplitOmnibar()) {
            OmniSearchLayout searchLayout = this.searchLayout;
            if (searchLayout.animator != null) {
                searchLayout.animator.end();
            }
        }
    }

    public final void reset() {
        setUrl("", false, false, null, false);
    }

    /** Whether the user is editing in the omnibar (its URL or search field has the focus). */
    public final boolean isActive() {
        return urlField.hasFocus() || (searchField != null && searchField.hasFocus());
    }

    public final void setText(CharSequence text) {
        if (Features.isSplitOmnibar() && searchField.hasFocus()) {
            searchField.setText(text);
            if (searchField.isFocused()) {
                Selection.setSelection(searchField.getText(), searchField.length());
            }
            updateSearchState(true);
        } else {
            setTextSilently(text);
        }
    }

    public final void setTextSilently(CharSequence text) {
        setUrl(text, false, false, null, false);
    }

    public final void clearSearch() {
        searchField.setText("");
    }

    public final void setUrl(
            CharSequence text, boolean markup, boolean edit, unnamed.SearchSuggestion search, boolean searchMode
    ) {
        if (markup) {
            this.allowEdit = edit;
            this.searchMode = searchMode;
            this.defaultText = text.toString();
            this.suggestion = search;

            if (Features.isSplitOmnibar()) {
                String searchText = "";
                if (search != null) {
                    searchText = search.key;
                }
                if (!searchField.isFocused()) {
                    if (!TextUtils.equals(searchText, searchField.getText())) {
                        searchField.setText(searchText);
                    }
                }
                updateSearchState(true);
            }

            // A search suggestion shows its query and forces normal URL mode.
            if (suggestion != null) {
                text = search.key;
                setUrlMode(unnamed.Defaults.NORMAL);
            }
        }
        this.originalText = text;

        // Cleared during setText so the watchers do not delete the scheme; it is set again
        // afterwards only for markup.
        this.schemeSpanActive = false;
        UrlField urlField = this.urlField;
        // Unfocused private mode shows the private hint, unfocused search mode the search hint,
        // otherwise default text in split mode or original text.
        CharSequence charSequence = !this.privateMode || this.urlField.isFocused() ? (!this.searchMode || this.urlField.isFocused() ? (Features.isSplitOmnibar() ? this.defaultText : this.originalText) : this.searchHintText) : this.privateHintText;
        urlField.setText(charSequence);
        this.schemeSpanActive = markup;
        refreshSpans();
        if (this.urlField.isFocused()) {
            Selection.setSelection(this.urlField.getText(), this.urlField.length());
        }
        this.refresher.schedule();
    }

    public final void setUrlMode(int urlMode) {
        // URL mode stays normal while a suggestion is shown.
        if (this.suggestion != null) {
            urlMode = unnamed.Defaults.NORMAL;
        }
        if (this.urlMode != urlMode) {
            this.urlMode = urlMode;
            this.urlField.setContentDescription((this.urlMode == unnamed.Defaults.ALTERNATE ? getResources().getString(R.string.omnibar_speed_dial_description) : null));
            refreshSpans();
        }
    }

    public final LightningView getTab() {
        return this.tabView;
    }

    public final ObservableEditText getUrlField() {
        return this.urlField;
    }

    public final ObservableEditText getSearchField() {
        return this.searchField;
    }

    public final void setTabActive(boolean active) {
        LightningView l = this.tabView;
        if (l.nightMode != active) {
            l.nightMode = active;
            l.applyTint();
        }

        OmniBadgeButton b = this.badgeButton;
        if (b.forceHighlight != active) {
            b.forceHighlight = active;
            b.updateColors();
        }
    }

    public final void startSearch() {
        setUrl("", true, true, null, false);
    }

    public final void setProgress(boolean loading) {
        this.loading = loading;
        this.refresher.schedule();
    }

    public final void setOverlay(boolean z) {
        if (this.overlayShown != z) {
            this.overlayShown = z;
            this.refresher.schedule();
        }
    }

    /**
     * Sets the UI based on whether we are in private mode or not.
     *
     * @param visible whether private mode is active
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible != this.privateMode) {
            // A focused field is left alone; onFocusChange swaps the hint in when focus leaves.
            this.privateMode = visible;

            if (!this.urlField.isFocused()) {
                this.urlField.setText(visible ? this.privateHintText : this.originalText);
                this.refresher.schedule();
            }
        }
    }

}
