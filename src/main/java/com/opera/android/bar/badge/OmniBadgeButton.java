/*
 * A compact address bar button that shows one icon and an optional label for the state reported by
 * a ReaderModeBadgeController. refreshState is the core: it recomputes the state when visibility
 * changes or a scheduled check runs. On a change it swaps the icon, recolours it, updates the ad
 * block count and posts events, and for the media links state it also pulses the icon and shows a
 * hint. A counter kept in preferences limits how many times the count label is shown, and clicks
 * post the current state on the EventBus. The two children from the layout are stacked over the
 * full bounds.
 */
package com.opera.android.bar.badge;

import com.opera.android.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.Locale;

import unnamed.AppContext;
import unnamed.AutoReaderModeController;
import unnamed.BadgeState;
import unnamed.ColorCompat;
import unnamed.DelayedAction;
import unnamed.DrawableLoader;
import unnamed.EventBus;
import unnamed.HintCondition;
import unnamed.HintManager;
import unnamed.HintShowRequest;
import unnamed.HintType;
import unnamed.Interpolators2;
import unnamed.MediaLinksHint;
import unnamed.OmniBadgeController;
import unnamed.OmniBadgeStateView;
import unnamed.OmniBadgeTextView;
import unnamed.PageMode;
import unnamed.PrefName;
import unnamed.ReaderModeBadgeController;
import unnamed.RippleUtils;
import unnamed.ThemeColors;
import unnamed.TintMode;
import unnamed.ViewAction;
import unnamed.ViewUtils3;

/**
 * Displays an icon with dynamic state for use in the address bar area.
 */
public class OmniBadgeButton extends ViewGroup implements View.OnClickListener, ViewAction {
    /**
     * Source of the state; refreshState queries it without a null check whenever the button is
     * visible, so it has to be set by then.
     */
    public ReaderModeBadgeController badgeProvider;
    public StylingTextView countView;
    private StylingImageView iconView;
    private StylingTextView labelView;
    /**
     * Receives the current icon and the ad block count text.
     */
    public final OmniBadgeController badgeDrawable = new OmniBadgeController(this);

    /**
     * Last computed state; only a change triggers the icon, colour and event updates.
     */
    public BadgeState state = BadgeState.Gone;

    // Re-evaluates the badge state when it runs.
    private final DelayedAction visibilityHelper = new DelayedAction() {
        @Override
        public void perform() {
            refreshState();
        }
    };

    private int iconResId;
    private ColorStateList tint;

    public boolean suppressed;
    public boolean forceHighlight;

    /**
     * Number of times the count label has faded out, kept in the general preferences; once it
     * reaches 3, the label is no longer shown.
     */
    public int onboardingShowCount = AppContext.getPreferences(PrefName.GENERAL)
            .getInt("AdBlockBadgeOnboardingShowCount", 0);
    /**
     * Wall-clock time of the last state change, read through getLastChangeTime.
     */
    private long lastChangeTime;

    /**
     * Glyph resource for each state, indexed by the effective state's ordinal, so the order has to
     * match the declaration order of BadgeState; 0 means no icon.
     */
    private final int[] stateIconIds = {
            0,
            R.string.glyph_badge_web_page,
            R.string.glyph_badge_reader_mode_on,
            R.string.glyph_badge_reader_mode_off,
            R.string.glyph_badge_media_links,
            R.string.glyph_badge_adblock,
            R.string.glyph_badge_data_savings,
            R.string.glyph_badge_facebook
    };

    /**
     * Ids given to the icon view for each state, indexed the same way as stateIconIds.
     */
    private final int[] stateStyleIds = {
            0,
            R.id.badge_download_active,
            R.id.badge_puffin_active,
            R.id.badge_feed_active,
            R.id.badge_vpn_active,
            R.id.badge_adblock_active,
            R.id.badge_adblock_active_hasblocked,
            R.id.badge_vpn_inactive,
    };

    /**
     * normalTint is used under forceHighlight, and altTint for the WebPage and ReaderModeOff
     * states.
     */
    private final ColorStateList normalTint;
    private final ColorStateList altTint;

    /**
     * The running pulse, or null; it is cleared when the pulse ends or is cancelled.
     */
    Animator pulseAnimator;

    public OmniBadgeButton(Context context) {
        this(context, null);
    }

    public OmniBadgeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmniBadgeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        normalTint = ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.theme_red_accent));
        altTint = ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.black_54));

        setOnClickListener(this);
    }

    /**
     * Scales the icon up to 1.3 and back over 650 ms, repeated five times after the first run, so
     * it pulses six times. Android calls onAnimationEnd after a cancel as well, so actor runs
     * whether the pulse finishes or is cancelled.
     */
    private void startPulse(Runnable actor) {
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        ((ValueAnimator) pulseAnimator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                getIconView(OmniBadgeButton.this).setScaleX(value);
                getIconView(OmniBadgeButton.this).setScaleY(value);
            }
        });
        pulseAnimator.setInterpolator(Interpolators2.accelerateDecelerate);
        pulseAnimator.setDuration(650L);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pulseAnimator = null;
                if (actor != null) actor.run();
            }
        });
        ((ValueAnimator) pulseAnimator).setRepeatCount(5);
        pulseAnimator.start();
    }

    /**
     * Acts only for the media links state on a shown view: it fills the hint's title and text,
     * hides an empty title and gives the hint extra top padding instead, then posts a show
     * request. Returns whether a request was posted, which pulseIfNeeded relies on.
     */
    private boolean updateMediaLinksBadge(final BadgeState state) {
        if (!isShown()) return false;
        switch (state) {
            case MediaLinks: {
                final HintType hintId = HintType.MEDIA_LINKS_NEW;
                MediaLinksHint hint = (MediaLinksHint) AppContext.getHintManager().getOrCreateHint(hintId);
                if (hint == null) return false;

                String text = getResources().getString(R.string.media_links_hint_title_text);
                TextView titleView = (StylingTextView) hint.popupView.findViewById(R.id.media_links_hint_title);
                titleView.setText(text);
                if (TextUtils.isEmpty(text)) {
                    titleView.setVisibility(View.GONE);
                    hint.setExtraTopPadding(true);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    hint.setExtraTopPadding(false);
                }

                text = getResources().getString(R.string.media_links_hint_text);
                hint.setText(text);

                EventBus.post(new HintShowRequest(hintId));
                return true;
            }
            default: return false;
        }
    }

    public static StylingTextView getLabelView(OmniBadgeButton omniBadgeButton) {
        return omniBadgeButton.labelView;
    }

    public static boolean shouldShowOnboarding(OmniBadgeButton omniBadgeButton) {
        return omniBadgeButton.shouldShowCount();
    }

    public static StylingImageView getIconView(OmniBadgeButton omniBadgeButton) {
        return omniBadgeButton.iconView;
    }

    public static int[] getStateIconIds(OmniBadgeButton omniBadgeButton) {
        return omniBadgeButton.stateIconIds;
    }

    public static long getLastChangeTime(OmniBadgeButton omniBadgeButton) {
        return omniBadgeButton.lastChangeTime;
    }

    public static void refreshCountLabel(OmniBadgeButton omniBadgeButton) {
        omniBadgeButton.updateCountLabel();
    }

    /**
     * Clears the stored session, count and date of the media links hint, re-enables the hint, and
     * lets its condition reset through onCancel.
     */
    public static void resetMediaLinksHints() {
        HintManager hintManager = AppContext.getHintManager();
        final HintType hintId = HintType.MEDIA_LINKS_NEW;
        AppContext.getPreferences(PrefName.HINTS).edit()
                .putInt(hintId.getSessionKey(), 0)
                .putInt(hintId.getCountKey(), 0)
                .putLong(hintId.getDateKey(), 0)
                .putBoolean(hintId.getDisableKey(), false)
                .apply();
        final HintCondition condition = hintManager.conditions.get(hintId);
        if (condition != null) condition.onCancel();
    }

    /**
     * Only AdBlockingOn is refined by the provider into a more specific state; every other state
     * passes through unchanged.
     */
    private BadgeState getEffectiveState() {
        return state == BadgeState.AdBlockingOn ?
                badgeProvider.computeState(BadgeState.AdBlockingOn) : state;
    }

    /**
     * Cancels any scheduled check first so it cannot run later on stale data. An invisible button
     * is always Gone; otherwise the provider decides. Nothing else happens unless the state
     * differs from the last one.
     */
    final void refreshState() {
        BadgeState newState;

        visibilityHelper.cancel();
        if (getVisibility() != View.VISIBLE) {
            newState = BadgeState.Gone;
        } else {
            newState = badgeProvider.computeState(null);
        }
        if (newState != state) {
            lastChangeTime = System.currentTimeMillis();
            state = newState;
            BadgeState effectiveState = getEffectiveState();
            // The icon and view id are reloaded only when the glyph changes, so moving between
            // states that share a glyph keeps the current drawable.
            int iconResId = stateIconIds[effectiveState.ordinal()];
            if (iconResId != this.iconResId) {
                this.iconResId = iconResId;
                Drawable icon = this.iconResId == 0 ?
                        null : DrawableLoader.load(getContext(), this.iconResId);
                iconView.setImageDrawable(icon);
                badgeDrawable.originalIcon = icon;
                iconView.setId(stateStyleIds[effectiveState.ordinal()]);
            }
            updateColors();
            updateAdBlockCount();
            // Every state but WebPage announces itself along with the page mode.
            if (state != BadgeState.WebPage) {
                EventBus.post(new OmniBadgeTextView(this, newState, getSourceInfo()));
            }
            // Media links: stop any pulse and suppress automatic reader mode, switching it off for
            // the pulse. The suppression is released when the pulse ends or is cancelled.
            if (state == BadgeState.MediaLinks) {
                cancelPulse();
                AutoReaderModeController.setSuppressed(true);
                AutoReaderModeController.activate(false);
                startPulse(new Runnable() {
                    @Override
                    public void run() {
                        AutoReaderModeController.setSuppressed(false);
                    }
                });
                updateMediaLinksBadge(state);
            } else {
                pulseIfNeeded();
            }
        }
    }

    /**
     * Restores the icon to full size, since a cancelled pulse leaves whatever scale it had
     * reached.
     */
    private void cancelPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
            iconView.setScaleX(1f);
            iconView.setScaleY(1f);
        }
    }

    /**
     * The count label is allowed until it has faded out three times, and never while suppressed.
     */
    private boolean shouldShowCount() {
        return !suppressed && onboardingShowCount < 3;
    }

    // Can be null
    private PageMode getSourceInfo() {
        return badgeProvider == null ? null : badgeProvider.getBadgeModel();
    }

    /**
     * Like getEffectiveState, but Facebook is also refined by the provider.
     */
    public final BadgeState getDisplayState() {
        return state == BadgeState.AdBlockingOn ?
                badgeProvider.computeState(BadgeState.AdBlockingOn) :
                state == BadgeState.Facebook ? badgeProvider.computeState(BadgeState.Facebook) :
                        state;
    }

    /**
     * Schedules a deferred refreshState, and only while visible; the schedule is cancelled on
     * detach and at each refresh.
     */
    public final void resumeTracking() {
        if (getVisibility() == View.VISIBLE) {
            visibilityHelper.schedule();
        }
    }

    /**
     * Restarts the pulse, with no follow-up action, only when updateMediaLinksBadge posted a hint.
     */
    public final void pulseIfNeeded() {
        if (updateMediaLinksBadge(state)) {
            cancelPulse();
            startPulse(null);
        }
    }

    /**
     * forceHighlight overrides the state colours. WebPage and ReaderModeOff use altTint with the
     * default ripple; every other state uses the accent tint set by apply2 and an accent ripple.
     */
    public final void updateColors() {
        Context context = getContext();
        Drawable background = getBackground();

        if (forceHighlight) {
            iconView.setTintList(normalTint);
            setRippleTint(background, TintMode.DEFAULT);

        } else {
            switch (getEffectiveState()) {
                case WebPage:
                case ReaderModeOff:
                    iconView.setTintList(altTint);
                    setRippleTint(background, TintMode.DEFAULT);
                    break;
                default:
                    iconView.setTintList(tint);
                    setRippleTint(background, TintMode.ACCENT);
                    break;
            }
        }
    }

    /** Gives a ripple background the colours of the tint mode. */
    private static void setRippleTint(Drawable background, TintMode mode) {
        if (background instanceof android.graphics.drawable.RippleDrawable) {
            ((android.graphics.drawable.RippleDrawable) background).setColor(ThemeColors.getStateColor(mode));
        }
    }

    /**
     * Shows the blocked count only in the AdBlockingOn state with a positive count, capped at 99,
     * so 250 shows as 99. The same text becomes the content description; otherwise both are
     * cleared.
     */
    public final void updateAdBlockCount() {
        if (state == BadgeState.AdBlockingOn && badgeProvider.getBadgeCount() > 0) {
            int sign = Math.min(badgeProvider.getBadgeCount(), 99);
            String text = String.format(Locale.getDefault(), "%d", sign);
            badgeDrawable.setText(text);
            setContentDescription(text);
        } else {
            badgeDrawable.setText(null);
            setContentDescription(null);
        }
    }

    /**
     * show says whether the label should be visible now, and show2 whether it was, judged by
     * countView holding text before this call. Only a change animates: either a 200 ms fade in, or
     * a fade out that then clears and hides the view and stores an incremented onboarding count.
     * Example: with a count of 2, the next fade out stores 3 and the label stays off from then on.
     */
    public final void updateCountLabel() {
        boolean show = shouldShowCount() && !TextUtils.isEmpty(labelView.getText());
        boolean show2 = !TextUtils.isEmpty(countView.getText());
        if (show) countView.setText(getResources().getString(R.string.omnibar_badge_count, badgeProvider.getBadgeCount()));
        if (show != show2) {
            countView.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = countView.animate()
                    .setInterpolator(Interpolators2.linear)
                    .alpha(show ? 1f : 0f)
                    .setDuration(200L);
            if (!show) {
                animator.withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        countView.setText(null);
                        countView.setVisibility(View.GONE);
                        onboardingShowCount++;
                        AppContext.getPreferences(PrefName.GENERAL).edit()
                                .putInt("AdBlockBadgeOnboardingShowCount", onboardingShowCount)
                                .apply();
                    }
                });
            }
            animator.start();
        }
    }

    /**
     * Reloads the accent tint from the theme and recolours the icon; tint is null until this runs.
     */
    @Override
    public final void apply2() {
        tint = ColorStateList.valueOf(ThemeColors.getAccentColor());
        updateColors();
    }

    /**
     * Stops any pulse and posts the raw state, not the refined display state.
     */
    @Override
    public void onClick(View v) {
        cancelPulse();
        EventBus.post(new OmniBadgeStateView(this, state, getSourceInfo()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a pending deferred refresh once the view leaves the window.
        visibilityHelper.cancel();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout has to supply the icon view as the first child and the label as the second.
        iconView = (StylingImageView) getChildAt(0);
        labelView = (StylingTextView) getChildAt(1);

        ViewUtils3.isLegacyDevice();
        apply2();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children fill the whole button and overlap.
        iconView.layout(0, 0, r - l, b - t);
        labelView.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size straight from the incoming specs and ignores the children's measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change re-runs refreshState, so hiding the button makes the state Gone.
        super.setVisibility(visibility);
        refreshState();
    }
}
