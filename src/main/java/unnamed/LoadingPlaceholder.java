/*
 * Shows a pulsing icon or image centred inside a LoadingView while a page loads. attach places a
 * container into that view; the container is built once and holds two stacked views, an ImageView
 * and a SyncedIconView, with one visible at a time. onLoadStart records either a tinted feed
 * drawable or the page URL. setLoading lays out the container, picks what to show and starts a
 * repeating pulse. setProgress acts only while animatorSet is set, either hiding the view at once
 * or playing a grow-and-fade first. reset detaches the container and drops loadingView, so attach
 * must run again before any other call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.SyncedIconView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class LoadingPlaceholder implements LoadingStateHandler {
    /**
     * Rises linearly from 0 to 1 over the first 14% of each cycle, then falls linearly back to 0
     * by its end. For example, t=0.07 gives 0.5, t=0.57 gives about 0.49, and t=1 gives 0.
     */
    public final static Interpolator bounceInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            final float i = 0.14f;
            return t < i ? t / i : 1 - ((1 + i) * t - i);
        }
    };
    FrameLayout container;
    ImageView imageView;
    private SyncedIconView iconView;
    private LoadingView loadingView;
    private AnimatorSet animatorSet;
    public String iconUrl;
    public Drawable fallbackDrawable;

    /**
     * Sizes the placeholder as the logo size plus one grid spacing on each side; a 48 px logo with
     * 8 px spacing gives 64.
     */
    private static int computeLoadingSize(Resources resources) {
        int itemSpacing = FavoriteGridLayout.getSpacingDimension(resources);
        int iconSize = AppContext.getResources()
                .getDimensionPixelSize(R.dimen.fullscreen_start_page_logo_size);
        return iconSize + 2 * itemSpacing;
    }

    /**
     * Returns the description of the first matching favorite node, or null when none has one.
     * Matching tries three steps in order: the node whose URL matches exactly, then nodes found by
     * searching the URL's host, then a host filter over the current group.
     */
    public static String resolveIcon(String url) {
        String icon = null;
        TabModel tabs = TabModel.getInstance();
        FavoriteNode tab = tabs.findTabByUrl(url);
        // An exact match returns its description even when it is empty, and the host searches are
        // then skipped.
        if (tab != null) {
            icon = tab.getDescription();
        } else {
            String host = UrlUtils.getHost(url);
            // With no host, only the exact match is tried.
            if (!host.isEmpty()) {
                List<FavoriteNode> tabList = tabs.searchTabs(host);
                for (FavoriteNode t : tabList) {
                    if (!TextUtils.isEmpty(t.getDescription())) {
                        icon = t.getDescription();
                        break;
                    }
                }
                if (icon == null) {
                    FavoriteFolder group = tabs.getCurrentGroup();
                    // With no current group, this step has nothing to search.
                    List<FavoriteNode> results = group == null ? new ArrayList<FavoriteNode>() :
                            tabs.filterTabs(new TabSearchFilter(host, true), group);
                    for (FavoriteNode res : results) {
                        if (!TextUtils.isEmpty(res.getDescription())) {
                            icon = res.getDescription();
                            break;
                        }
                    }
                }
            }
        }
        return icon;
    }

    @Override
    public void reset() {
        // Cancelling first keeps a running animation from touching the container after it leaves
        // the view.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Restores the opacity that setLoading or setProgress may have faded to 0 on the shared
        // LoadingView.
        loadingView.setAlpha(1);
        loadingView.removeView(container);
        loadingView = null;
    }

    @Override
    public void attach(LoadingView view) {
        Context ctx = view.getContext();
        // The container and both child views are created on the first attach only and reused on
        // later attaches.
        if (container == null) {
            container = new FrameLayout(ctx);
            // The 1 px padding is why layoutAndShow makes the container size + 2, so the inner
            // views get exactly size pixels.
            container.setPadding(1, 1, 1, 1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView = new ImageView(ctx);
            imageView.setLayoutParams(params);
            container.addView(imageView);
            iconView = new SyncedIconView(ctx);
            iconView.useBitmapCache = true;
            iconView.setLayoutParams(params);
            container.addView(iconView);
        }
        loadingView = view;
        // Requires the container to be detached at this point, which reset does by removing it.
        loadingView.addView(container);
    }

    @Override
    public void onLoadStart(String url, OpenSource lastOpenSource) {
        // Cleared on every load, so a feed drawable from an earlier load never carries over.
        fallbackDrawable = null;
        // For this source, iconUrl keeps its previous value; it is unused while fallbackDrawable
        // is set.
        if (lastOpenSource == OpenSource.NewsInternal) {
            int loadingSize = computeLoadingSize(loadingView.getContext().getResources());
            TintableDrawable feedAnimation = (TintableDrawable) DrawableLoader
                    .getDrawable(loadingView.getContext(), R.drawable.w_feed_on).mutate();
            feedAnimation.setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryDarkColor(),
                    PorterDuff.Mode.MULTIPLY));
            feedAnimation.setTextSize((float) loadingSize);
            fallbackDrawable = feedAnimation;
        } else {
            // Stores the parsed URL's string form when it parses, and the raw URL otherwise.
            URL loadingUrl = UrlUtils.parseUrl(url);
            this.iconUrl = loadingUrl != null ? loadingUrl.toString() : url;
        }
    }

    @Override
    public void setLoading(boolean hiddenOnLoadStart) {
        // Also cancels any earlier set, so a pending grow-and-fade cannot hide the view after this
        // pulse begins.
        layoutAndShow();
        final ObjectAnimator animA = ObjectAnimator.ofFloat(container, "alpha", 0.1f, 1.0f);
        final ObjectAnimator animX = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1.0f);
        final ObjectAnimator animY = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1.0f);
        final ObjectAnimator animContainerAlpha = ObjectAnimator
                .ofFloat(loadingView, "alpha", hiddenOnLoadStart ? 0.0f : 1.0f, 1.0f);
        final int alphaAnimDuration = 100;
        final int progressAnimDuration = 1160;
        // Three repeats give four cycles of 1160 ms, about 4.6 s of pulsing in all.
        final int repeatCount = 3;
        animA.setDuration(progressAnimDuration);
        animX.setDuration(progressAnimDuration);
        animY.setDuration(progressAnimDuration);
        animA.setRepeatCount(repeatCount);
        animX.setRepeatCount(repeatCount);
        animY.setRepeatCount(repeatCount);
        animA.setInterpolator(bounceInterpolator);
        animX.setInterpolator(bounceInterpolator);
        animY.setInterpolator(bounceInterpolator);
        animContainerAlpha.setInterpolator(Interpolators2.linear);
        animContainerAlpha.setDuration(alphaAnimDuration);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animA, animX, animY, animContainerAlpha);
        animatorSet.addListener(new CancelAwareEndListener() {
            @Override
            public void onEnd() {
                // Hides the container after the pulse runs out while the LoadingView itself stays
                // visible.
                container.setAlpha(0.0f);
            }
        });
        animatorSet.start();
    }

    @Override
    public void setProgress(boolean done, boolean canceled) {
        // Does nothing unless setLoading has started a set that nothing has cleared since.
        if (animatorSet != null) {
            animatorSet.cancel();
            // Stops a pending image load so its callback cannot change imageView after the
            // placeholder is hidden.
            ImageViewLoader.cancelImageLoad(imageView);
            // When not done, the placeholder is hidden at once with no exit animation.
            if (!done) {
                reset2();
            } else {
                // Each single-value animator starts from the container's current alpha and scale,
                // so the exit continues from wherever the pulse was.
                final ObjectAnimator animA = ObjectAnimator
                        .ofFloat(container, "alpha", 0.0f);
                final ObjectAnimator animX = ObjectAnimator
                        .ofFloat(container, "scaleX", 2.5f);
                final ObjectAnimator animY = ObjectAnimator
                        .ofFloat(container, "scaleY", 2.5f);
                final ObjectAnimator animContainerAlpha = ObjectAnimator
                        .ofFloat(loadingView, "alpha", 1.0f, 0.0f);
                animA.setInterpolator(Interpolators2.linear);
                animX.setInterpolator(Interpolators2.linear);
                animY.setInterpolator(Interpolators2.linear);
                animContainerAlpha.setInterpolator(Interpolators2.linear);
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(animA, animX, animY, animContainerAlpha);
                // onAnimationEnd also runs when the set is cancelled, so a later cancel still
                // hides the view.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        reset2();
                    }
                });
                animatorSet.start();
            }
        }
    }

    @Override
    public boolean isLoading() {
        // Always reports false.
        return false;
    }

    /**
     * Shows the SyncedIconView for the URL and hides the image view.
     */
    void showIcon(String url) {
        imageView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setIconName(url);
    }

    /**
     * Shows the drawable in the image view with even padding and hides the icon view.
     */
    private void showDrawable(Drawable drawable, int padding) {
        iconView.setVisibility(View.GONE);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    public final void layoutAndShow() {
        // Any running animation is cancelled first, so a finishing fade's reset2 runs before the
        // view is shown again; callers that want animation start a new set afterwards.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // The container is square and centred in the LoadingView, sized as in computeLoadingSize.
        Resources r = loadingView.getContext().getResources();
        int size = computeLoadingSize(r);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(size + 2, size + 2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(layoutParams);
        container.setAlpha(1);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAlpha(1);
        // Shown in priority order: the feed drawable, then a favorite's image, then the feed glyph
        // for feed URLs, and otherwise the icon view.
        if (fallbackDrawable != null) {
            showDrawable(fallbackDrawable, 0);
        } else {
            // Captured at call time, so the image callback falls back to this URL even if iconUrl
            // changes before the load completes.
            String progressUrl = iconUrl;
            String resolvedUrl = resolveIcon(progressUrl);
            if (!TextUtils.isEmpty(resolvedUrl)) {
                iconView.setVisibility(View.GONE);
                imageView.setPadding(0, 0, 0, 0);
                imageView.setVisibility(View.VISIBLE);
                // Loads the image at size by size pixels into the image view.
                ImageViewLoader.loadImage(imageView, resolvedUrl, size, size, 8,
                        new SimpleCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap, boolean stale) {
                                imageView.setImageBitmap(bitmap);
                                // When no bitmap arrives, the icon view is shown instead.
                                if (bitmap == null) {
                                    showIcon(progressUrl);
                                }
                            }
                        });
            } else if (UrlUtils.isFeedUrl(iconUrl)) {
                // The glyph is inset by one grid spacing on each side.
                showDrawable(DrawableLoader.getDrawable(loadingView.getContext(), R.string.glyph_loading_placeholder_5a0),
                        FavoriteGridLayout.getSpacingDimension(r));
            } else {
                showIcon(iconUrl);
            }
        }
    }

    final void reset2() {
        // Clearing the set makes later setProgress calls no-ops until setLoading runs again.
        animatorSet = null;
        imageView.setImageDrawable(null);
        // Uses INVISIBLE rather than GONE, so the view keeps its space in the layout.
        loadingView.setVisibility(View.INVISIBLE);
    }
}
