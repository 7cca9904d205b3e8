/*
 * Builds an ad's top bar as a horizontal row: a slot stacking a circular countdown ring and a
 * close icon, a weighted headline area, and an ad-choices icon that opens a popup menu. bind fills
 * the headline and sets the countdown length. attach subscribes two listeners on the player's
 * event bus. Those listeners drive the ring until the countdown ends, then swap it for the close
 * icon and unsubscribe. The finished flag gates the close callback, so taps on the close icon do
 * nothing before the countdown completes. applyTheme and setInfo restyle and extend the row after
 * construction, and detach drops the player.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.component.CircularProgressView;

public final class AdControlsView extends LinearLayout implements PlayerAttachable {

    public static final int toolbarHeight = (int) (56 * ViewUtils.density);

    /**
     * System display density, used to turn the dp values below into pixels.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics()
            .density;
    private static final int iconSize = (int) (40 * density);
    private static final int containerSize = (int) (44 * density);
    private static final int padding = (int) (10 * density);

    private static final int margin = (int) (16 * density);
    /**
     * Icons carry padding inside their bounds, so subtracting it makes the drawn icon sit at the
     * margin. With density 2, margin 32 and padding 20 give innerMargin 12 and outerMargin 44 (2 ×
     * 32 − 20).
     */
    private static final int innerMargin = margin - padding;
    private static final int outerMargin = margin * 2 - padding;


    final AdCallback clickHandler;
    private final ImageView closeIcon;
    private ImageView infoIcon;
    public final ImageView adChoicesIcon;
    final CircularProgressView progressView;

    private final FrameLayout iconContainer;
    public final RelativeLayout contentContainer;
    final ItemRowView headlineView;
    /**
     * On each event, fills the ring with the elapsed share of the countdown, capped by the video
     * length. With durationSeconds 5 and a 30000 ms video, totalTime is 5000, so at position 2500
     * the ring shows 50; at 5000 or later it marks the controls finished and unsubscribes both
     * listeners. It does nothing before attach, with a zero duration, or while the ring is not
     * shown.
     */
    final ProgressEventListener timeListener = new ProgressEventListener() {
        @Override
        public void onEvent(PlayerEvent event) {
            if (adView != null && durationSeconds != 0 && progressView.isShown()) {
                float totalTime = Math.min(durationSeconds * 1000.0F, adView.getDuration());
                float progress = adView.getCurrentPosition() / totalTime;
                setProgress(progress * 100);
                if (progress >= 1.0F) {
                    setFinished(true);
                    adView.eventBus.unsubscribe(timeListener, viewableListener);
                }
            }
        }
    };
    /**
     * Ends the countdown early on its event: while the ring is shown and the controls are not yet
     * finished, it reveals the close icon and unsubscribes both listeners, as the time listener
     * does at the end.
     */
    final ResetEventListener viewableListener = new ResetEventListener() {
        @Override
        public void onEvent(PlayerEvent event) {
            if (adView != null && AdControlsView.this.durationSeconds != 0 && progressView.isShown() && !finished) {
                setFinished(true);
                adView.eventBus.unsubscribe(timeListener, viewableListener);
            }
        }
    };
    /**
     * Countdown length set by bind and read at event time; zero makes both listeners do nothing.
     */
    int durationSeconds = 0;
    /**
     * True while the ad-choices popup is showing; set on show and cleared on an item click or a
     * dismissal.
     */
    boolean menuOpen = false;
    /**
     * Gates the close callback and decides, through setFinished, which of the two stacked views
     * the slot shows.
     */
    boolean finished = false;
    final PopupMenu adChoicesMenu;
    public AdCloseListener closeListener;
    /**
     * Player given by attach; null before attach and after detach, and checked by both listeners.
     */
    Player adView;

    public AdControlsView(Context context, AdCallback clickHandler, int closeStyle) {
        super(context);
        this.clickHandler = clickHandler;
        setGravity(Gravity.CENTER_VERTICAL);
        // The dismiss listener is only created on ICE_CREAM_SANDWICH and later; on older devices
        // the field stays null and bind does not install it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            dismissListener = new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    menuOpen = false;
                }
            };
        }

        closeIcon = new ImageView(context);
        closeIcon.setPadding(padding, padding, padding, padding);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the countdown ends are dropped, as is any tap made while no listener
                // is set.
                if (closeListener != null && finished) {
                    closeListener.onCloseClicked();
                }
            }
        });
        // closeIcon is assigned just above, so the null check in setCloseIcon passes here.
        setCloseIcon(closeStyle);
        progressView = new CircularProgressView(context);
        progressView.setPadding(padding, padding, padding, padding);
        progressView.setProgress(0f);

        LinearLayout.LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left, top and bottom use innerMargin, while the right side uses the larger outerMargin
        // to space the slot from the headline.
        iconParams.setMargins(innerMargin, innerMargin, outerMargin, innerMargin);
        LayoutParams sizeParams = new LayoutParams(containerSize, containerSize);
        iconContainer = new FrameLayout(context);
        // Animates the swap when setFinished hides one of the two stacked views and shows the
        // other.
        iconContainer.setLayoutTransition(new LayoutTransition());
        // Both children share one size and the FrameLayout stacks them in the same square, so
        // visibility alone decides which one is seen.
        iconContainer.addView(closeIcon, sizeParams);
        iconContainer.addView(progressView, sizeParams);
        addView(iconContainer, iconParams);

        contentContainer = new RelativeLayout(context);
        // Width 0 with weight 1 lets the headline area take all horizontal space left between the
        // slot and the ad-choices icon.
        LinearLayout.LayoutParams wrapParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapParams.weight = 1;

        headlineView = new ItemRowView(context);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        headlineView.setLayoutParams(titleParams);
        contentContainer.addView(headlineView);
        addView(contentContainer, wrapParams);

        adChoicesIcon = new ImageView(context);
        adChoicesIcon.setPadding(padding, padding, padding, padding);
        adChoicesIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap adChoices = IconFactory.getIcon(IconType.AD_CHOICES_ICON);
        adChoicesIcon.setImageBitmap(adChoices);
        // Default tap opens the popup; setInfo replaces this handler with one that launches a URL
        // directly.
        adChoicesIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adChoicesMenu.show();
                menuOpen = true;
            }
        });
        // Created after the click listener above; that listener only reads adChoicesMenu on a tap,
        // by which time it is assigned.
        adChoicesMenu = new PopupMenu(context, adChoicesIcon);
        adChoicesMenu.getMenu().add("Ad Choices");
        LinearLayout.LayoutParams menuIconParams = new LayoutParams(iconSize, iconSize);
        menuIconParams.setMargins(0, margin / 2, margin / 2, margin / 2);
        addView(adChoicesIcon, menuIconParams);
    }

    /**
     * Hides the whole slot and gives the headline a left inset of padding in its place.
     * setFinished later shows the slot again and sets the inset back to 0; both edit the existing
     * params object in place.
     */
    public void reset() {
        finished = false;
        iconContainer.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        ((LayoutParams) contentContainer.getLayoutParams()).leftMargin = padding;
    }

    public void setProgress(float progressPercent) {
        progressView.setProgress(progressPercent);
    }

    /**
     * Maps SKIP to the skip arrow, MINIMIZE to the minimize arrow and any other value to the
     * cross; only the image changes, not the visibility.
     */
    public void setCloseIcon(int closeStyle) {
        if (closeIcon != null) {
            IconType iconType;
            if (closeStyle == CloseStyle.SKIP) {
                iconType = IconType.SKIP_ARROW;
            } else if (closeStyle == CloseStyle.MINIMIZE) {
                iconType = IconType.MINIMIZE_ARROW;
            } else {
                iconType = IconType.CROSS;
            }
            Bitmap closeIconBitmap = IconFactory.getIcon(iconType);
            closeIcon.setImageBitmap(closeIconBitmap);
        }
    }

    public void applyTheme(AdColors colors, boolean fullScreen) {
        // Full screen uses white titles over a vertical gradient; otherwise titles take the theme
        // text color over a transparent background (color 0).
        int color = colors.getColor(fullScreen);
        int titleColor = fullScreen ? Color.WHITE : colors.textColor;
        headlineView.titleView.setTextColor(titleColor);
        headlineView.bodyView.setTextColor(color);
        adChoicesIcon.setColorFilter(color);
        // infoIcon exists only after setInfo. Calling applyTheme afterwards tints it with the
        // theme color, while setInfo on its own leaves it white.
        if (infoIcon != null) {
            infoIcon.setColorFilter(color);
        }
        closeIcon.setColorFilter(color);
        int ringColor = ThemeColors2.withAlpha(color, 77);
        progressView.a(ringColor, color);
        if (fullScreen) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x96000000, 0});
            drawable.setCornerRadius(0);
            ViewUtils.setBackground(this, drawable);
        } else {
            ViewUtils.setBackgroundColor(this, 0);
        }
    }

    /**
     * Adds an info icon whose tap calls the click handler's onNavigate with the placement id. It
     * also reroutes ad-choices taps: the icon stops opening the popup and launches the configured
     * ad-choices URL, or the ad's click URL when that is empty, doing nothing if both are empty.
     */
    public void setInfo(final AdInfo info, final String placementId) {
        infoIcon = new ImageView(getContext());
        infoIcon.setPadding(padding, padding, padding, padding);
        infoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap infoBitmap = IconFactory.getIcon(IconType.INFO_ICON);
        infoIcon.setImageBitmap(infoBitmap);
        infoIcon.setColorFilter(Color.WHITE);
        LayoutParams infoParams = new LayoutParams(iconSize, iconSize);
        // Index getChildCount() - 1 inserts just before the last child, which right after
        // construction is the ad-choices icon, so the info icon sits to its left.
        addView(infoIcon, getChildCount() - 1, infoParams);
        infoIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHandler.onNavigate(placementId, true, null);
            }
        });
        adChoicesIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                if (!TextUtils.isEmpty(AdStrings.getAdChoicesUrl(getContext()))) {
                    url = AdStrings.getAdChoicesUrl(getContext());
                } else {
                    url = info.clickUrl;
                }
                if (!TextUtils.isEmpty(url)) new ActivityLauncher().launch(getContext(), Uri.parse(url), placementId);
            }
        });
    }

    /**
     * Sets the duration the listeners read at event time. A durationSeconds of 0 or less marks the
     * controls finished at once and shows the close icon; a positive value shows the ring at
     * whatever progress it holds.
     */
    public void bind(final AdInfo info, final String placementId, int durationSeconds) {
        this.durationSeconds = durationSeconds;
        ImageLoader iconLoader = new ImageLoader(headlineView.iconView);
        iconLoader.setSize(ItemRowView.ICON_SIZE, ItemRowView.ICON_SIZE);
        iconLoader.load(info.iconUrl);
        headlineView.titleView.setText(info.title);
        headlineView.bodyView.setText(info.subtitle);
        // An item tap clears menuOpen, launches the ad's click URL when it is non-empty, and
        // always reports the click as handled.
        adChoicesMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                menuOpen = false;
                if (!TextUtils.isEmpty(info.clickUrl)) {
                    new ActivityLauncher().launch(getContext(), Uri.parse(info.clickUrl), placementId);
                }
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            adChoicesMenu.setOnDismissListener(dismissListener);
        }
        setFinished(durationSeconds <= 0);
    }

    /**
     * Subscribes both listeners on the player's bus. Detach, or the end of the countdown,
     * unsubscribes them, but only detach clears adView.
     */
    @Override
    public void attach(Player player) {
        adView = player;
        adView.eventBus.subscribe(timeListener, viewableListener);
    }

    /**
     * Always makes the slot visible and removes the headline's left inset; true shows the close
     * icon, false shows the progress ring.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
        iconContainer.setVisibility(View.VISIBLE);
        progressView.setVisibility(finished ? View.GONE : View.VISIBLE);
        closeIcon.setVisibility(finished ? View.VISIBLE : View.GONE);
        ((LayoutParams) contentContainer.getLayoutParams()).leftMargin = 0;
    }

    /**
     * Ignores its argument and unsubscribes from the player stored by attach; a second call does
     * nothing.
     */
    @Override
    public void detach(Player player) {
        if (adView != null) {
            adView.eventBus.unsubscribe(timeListener, viewableListener);
            adView = null;
        }
    }

    /**
     * Assigned in the constructor on newer API levels and installed on the menu by bind.
     */
    PopupMenu.OnDismissListener dismissListener;
}
