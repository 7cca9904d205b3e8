/*
 * Drives an ad-block count label on a badge button. The first non-empty text squashes the icon,
 * swaps in the badge icon, fades the label in and starts an auto-hide timer. Later counts scale
 * the label in. The timer squashes back to the original icon and pins it. An empty text resets
 * everything at once. iconAnimator, textAnimator, textShown and pinned are the shared state that
 * decides which path each call takes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewPropertyAnimator;

import com.opera.android.bar.badge.OmniBadgeButton;

public final class OmniBadgeController {

    final OmniBadgeButton button;
    /**
     * Posted by scheduleAutoHide. It squashes the icon to zero width, restores originalIcon and
     * clears the label, then unsquashes the icon and sets pinned.
     */
    private final Runnable autoHideAction;
    /**
     * End action shared by both label animations. It clears textAnimator and replays animateTextIn
     * if text changed meanwhile, so the label catches up with the latest count.
     */
    final Runnable endTextAction;
    Drawable badgeIcon;
    public Drawable originalIcon;
    /**
     * Set after auto-hide and cleared only by an empty setText. While it is set, new counts skip
     * the intro and are stored without being shown.
     */
    public boolean pinned;
    /**
     * Non-null while an icon scale step runs; this blocks both the intro and animateTextIn.
     */
    ViewPropertyAnimator iconAnimator;
    ViewPropertyAnimator textAnimator;
    /**
     * Latest requested label text, which may be newer than what the label shows.
     */
    String text;
    /**
     * True from the end of the intro until auto-hide or reset; only then do new counts animate in.
     */
    boolean textShown;
    /** Set when the omnibar loses focus, so the badge's count label is shown again. */
    public boolean needsRefresh;

    public OmniBadgeController(OmniBadgeButton button) {
        this.button = button;

        endTextAction = new Runnable() {
            @Override
            public final void run() {
                textAnimator = null;

                // Show the latest text if it changed while animating.
                if (!TextUtils.equals(text, OmniBadgeButton.getLabelView(button).getText())) {
                    animateTextIn();
                }
            }
        };

        autoHideAction = new Runnable() {
            @Override
            public final void run() {
                animateScale(0L, 0f, new Runnable() {
                    @Override
                    public final void run() {
                        OmniBadgeButton.getIconView(button).setImageDrawable(originalIcon);
                        OmniBadgeButton.getLabelView(button).setText(null);
                        OmniBadgeButton.refreshCountLabel(button);

                        animateScale(0L, 1f, new Runnable() {
                            @Override
                            public final void run() {
                                textShown = false;
                                iconAnimator = null;
                                // Pin the icon change so that the text is not shown again.
                                pinned = true;
                            }
                        });
                    }
                });
            }
        };
    }

    final void scheduleAutoHide() {
        UiThreads.cancel(autoHideAction);
        // Each call restarts the timer: 4200 ms when onboarding is shown, otherwise 3200 ms.
        UiThreads.postDelayed(autoHideAction, OmniBadgeButton.shouldShowOnboarding(button) ? 4200L : 3200L);
    }

    /**
     * Animates only scaleX, linearly over 200 ms after the given delay. The animator is stored so
     * that the other paths can see a scale step is running.
     */
    final void animateScale(long animationStartDelay, float animationScale, Runnable animationEndAction) {
        iconAnimator = OmniBadgeButton.getIconView(button).animate()
                .setInterpolator(Interpolators2.linear)
                .scaleX(animationScale)
                .setStartDelay(animationStartDelay)
                .setDuration(200L)
                .withEndAction(animationEndAction);
        iconAnimator.start();
    }

    public final void setText(String value) {
        if (TextUtils.isEmpty(value)) {
            // Restores the original icon only where the badge icon may be on screen: during a
            // scale step or while text is shown.
            if (iconAnimator != null || textShown) {
                OmniBadgeButton.getIconView(button).setImageDrawable(originalIcon);
            }
            if (iconAnimator != null) {
                iconAnimator.cancel();
                iconAnimator = null;
            }
            if (textAnimator != null) {
                textAnimator.cancel();
                textAnimator = null;
            }
            // Dropping the timer stops a later auto-hide from setting pinned after this reset.
            UiThreads.cancel(autoHideAction);

            OmniBadgeButton.getIconView(button).setScaleX(1);
            OmniBadgeButton.getLabelView(button).setText(null);
            OmniBadgeButton.refreshCountLabel(button);
            text = null;
            textShown = false;
            pinned = false;
        } else if (!TextUtils.equals(text, value)) {
            text = value;

            // Only the first count on a fresh badge plays the intro. While the intro runs, the
            // stored text is read when its squash ends.
            if (textShown || pinned || iconAnimator != null)  {
                // Immediately show the text.
                if (textShown) {
                    animateTextIn();
                }
            } else {
                // Remembers the icon to put back on auto-hide or reset.
                originalIcon = OmniBadgeButton.getIconView(button).getDrawable();
                OmniBadgeButton.getIconView(button).setImageDrawable(DrawableLoader.getDrawable(button.getContext(),
                        OmniBadgeButton.getStateIconIds(button)[BadgeState.AdBlockingOn.ordinal()]));

                badgeIcon = DrawableLoader.getDrawable(button.getContext(), R.string.glyph_badge_adblock_count);
                // The squash waits until 500 ms have passed since the button's last change. For
                // example, a change 200 ms ago gives a 300 ms delay, and a change more than 500 ms
                // ago gives none.
                animateScale(Math.max(500L - (System.currentTimeMillis() - OmniBadgeButton.getLastChangeTime(button)), 0L), 0f, new Runnable() {
                    @Override
                    public final void run() {
                        OmniBadgeButton.getIconView(button).setImageDrawable(badgeIcon);

                        // Skips the fade if a label animation is already running, because that
                        // animation's end action shows the latest text.
                        if (textAnimator == null) {
                            OmniBadgeButton.getLabelView(button).setText(text);
                            OmniBadgeButton.refreshCountLabel(button);

                            OmniBadgeButton.getLabelView(button).setAlpha(0);
                            textAnimator = OmniBadgeButton.getLabelView(button).animate()
                                    .setInterpolator(Interpolators2.linear)
                                    .alpha(1)
                                    .setDuration(200L)
                                    .withEndAction(endTextAction);
                            textAnimator.start();
                            scheduleAutoHide();
                        }
                        animateScale(0L, 1f, new Runnable() {
                            @Override
                            public final void run() {
                                textShown = true;
                                iconAnimator = null;
                            }
                        });
                    }
                });
            }
        }
    }

    final void animateTextIn() {
        // Acts only while text is shown and no animation runs, so calls that overlap an animation
        // do nothing here.
        if (textShown && iconAnimator == null && textAnimator == null) {
            OmniBadgeButton.getLabelView(button).setText(text);
            OmniBadgeButton.refreshCountLabel(button);

            // The label grows from half size to full size over 200 ms, and the auto-hide timer
            // restarts.
            OmniBadgeButton.getLabelView(button).setScaleX(0.5f);
            OmniBadgeButton.getLabelView(button).setScaleY(0.5f);
            textAnimator = OmniBadgeButton.getLabelView(button).animate()
                    .setInterpolator(Interpolators2.linear)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(200L)
                    .withEndAction(endTextAction);
            textAnimator.start();
            scheduleAutoHide();
        }
    }

}
