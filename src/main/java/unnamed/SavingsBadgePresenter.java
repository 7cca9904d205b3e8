/*
 * Drives the slide-down savings popup under the omnibox badge. attach inflates a one- or two-line
 * layout for the button's display state, fills it through the SavingsBadgeTextAction updater,
 * registers the event handler and slides the panel in, then schedules a hide after four seconds.
 * hide reverses this: it notifies the stored callback, unregisters the handler and slides the
 * panel out before clearing its views. isShown guards both, so a repeated attach or hide does
 * nothing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.bar.badge.OmniBadgeButton;
import com.opera.android.custom_views.StylingTextView;

public final class SavingsBadgePresenter implements ViewAttacher {
    final ReaderModeBadgeController browserHost;
    final OmniBadgeButton badgeButton;
    final ViewGroup container;
    private SavingsBadgeEventHandler eventHandler = new SavingsBadgeEventHandler(this);
    private AttachCallback dismissListener;
    private Runnable hideRunnable;
    boolean isShown;
    /**
     * Panel geometry in pixels; together with the background padding read into tmpPadding, it sets
     * the shown and hidden translations.
     */
    private int slideOffset;
    StylingTextView primaryText;
    StylingTextView secondaryText;
    final DelayedAction updater = new SavingsBadgeTextAction(this);
    private int bottomMargin;
    private final Rect tmpPadding = new Rect();

    public SavingsBadgePresenter(ViewGroup container, OmniBadgeButton badgeButton) {
        this.container = container;
        this.browserHost = badgeButton.badgeProvider;
        this.badgeButton = badgeButton;
        if (ScreenUtil.isXLarge()) {
            this.container.setBackground(ColorCompat.getDrawable(this.container.getContext(), R.drawable.savings_badge_panel_large));
            ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.container.setLayoutParams(layoutParams);
        }
        this.slideOffset = container.getResources().getDimensionPixelSize(R.dimen.savings_badge_slide_distance);
        this.bottomMargin = container.getResources().getDimensionPixelSize(R.dimen.start_page_first_content_offset);
        this.container.getBackground().getPadding(this.tmpPadding);
        // Starts off screen so that the first attach can slide it in.
        this.container.setTranslationY((float) hiddenTranslation());
    }

    /**
     * Shifts the panel up by its slide distance, both paddings and the margin. For example, offset
     * 40, padding 8 and 8 and margin 16 give -72 px.
     */
    private int hiddenTranslation() {
        return -(((this.slideOffset + this.tmpPadding.top) + this.tmpPadding.bottom) + this.bottomMargin);
    }

    private void cancelHide() {
        if (this.hideRunnable != null) {
            UiThreads.cancel(this.hideRunnable);
            this.hideRunnable = null;
        }
    }

    /**
     * The line fields are nulled together with the views, so the updater skips lines that no
     * longer exist.
     */
    final void clearViews() {
        this.container.removeAllViews();
        this.primaryText = null;
        this.secondaryText = null;
    }

    @Override
    public final void attach(ViewGroup parent, AttachCallback callback) {
        // The callback is stored even when the popup is already shown, replacing the one that hide
        // will notify.
        this.dismissListener = callback;
        if (!this.isShown) {
            BadgeState displayState = this.badgeButton.getDisplayState();
            clearViews();
            Tab currentTab = this.browserHost.getCurrentTab();
            // Savings count only on an OBML page with more than zero bytes saved.
            boolean hasSavings = (currentTab != null && currentTab.getPageMode() == PageMode.OBML) && getDataSavedBytes() > 0;
            Resources resources = this.container.getResources();
            LayoutInflater inflater = LayoutInflater.from(this.container.getContext());
            switch (displayState) {
                case DataSavingsOn:
                    if (hasSavings) {
                        // The two layouts use the lines differently. For data savings the saved
                        // amount goes on the first line and the status on the second, while ad
                        // blocking puts the status on the first line.
                        inflater.inflate(R.layout.savings_badge_two_lines, this.container, true);
                        this.secondaryText = (StylingTextView) this.container.findViewById(R.id.savings_badge_first_line);
                        this.primaryText = (StylingTextView) this.container.findViewById(R.id.savings_badge_second_line);
                        break;
                    }
                    inflater.inflate(R.layout.savings_badge_one_line, this.container, true);
                    this.primaryText = (StylingTextView) this.container.findViewById(R.id.savings_badge_first_line);
                    break;
                case AdBlockingOn:
                    inflater.inflate(hasSavings ? R.layout.savings_badge_two_lines : R.layout.savings_badge_one_line, this.container, true);
                    this.primaryText = (StylingTextView) this.container.findViewById(R.id.savings_badge_first_line);
                    this.secondaryText = (StylingTextView) this.container.findViewById(R.id.savings_badge_second_line);
                    break;
                case Facebook:
                    inflater.inflate(R.layout.savings_badge_one_line, this.container, true);
                    ((StylingTextView) this.container.findViewById(R.id.savings_badge_first_line)).setText(resources.getString(R.string.savings_badge_facebook));
                    break;
            }
            this.updater.runNow();
            EventBus.register(this.eventHandler);
            this.isShown = true;
            this.container.setVisibility(View.VISIBLE);
            // Slides to the shown position, which sits the top padding plus the margin above zero.
            // With padding 8 and margin 16 that is -24 px.
            this.container.animate().translationY((float) ((-this.tmpPadding.top) - this.bottomMargin)).setDuration(200).setInterpolator(Interpolators2.bounce).start();
            cancelHide();
            this.hideRunnable = new Runnable() {
                @Override
                public final void run() {
                    SavingsBadgePresenter.this.hide(true);
                }
            };
            // Hides automatically after 4000 ms; cancelHide above first drops any earlier pending
            // hide.
            UiThreads.postDelayed(this.hideRunnable, 4000);
        }
    }

    final void hide(boolean animate) {
        if (this.isShown) {
            // The callback is told before the state is reset. Unregistering stops background
            // events from rescheduling the text.
            this.dismissListener.onAttach(this);
            this.dismissListener = null;
            EventBus.unregister(this.eventHandler);
            cancelHide();
            this.isShown = false;
            if (animate) {
                // Views are cleared only when the slide-out ends, so the text stays visible during
                // the 200 ms animation.
                this.container.animate().translationY((float) hiddenTranslation()).setDuration(200).setInterpolator(Interpolators2.bounce).withEndAction(new Runnable() {
                    @Override
                    public final void run() {
                        SavingsBadgePresenter.this.container.setVisibility(View.GONE);
                        SavingsBadgePresenter.this.clearViews();
                    }
                }).start();
            } else {
                this.container.setTranslationY((float) hiddenTranslation());
                this.container.setVisibility(View.GONE);
                clearViews();
            }
        }
    }

    final long getDataSavedBytes() {
        Tab currentTab = this.browserHost.getCurrentTab();
        // Zero when there is no current tab, which also keeps attach on the one-line layout.
        return currentTab == null ? 0 : currentTab.getSavedBytes();
    }

    @Override
    public final void detach() {
        hide(true);
    }
}
