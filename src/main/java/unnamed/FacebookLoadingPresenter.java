/*
 * Shows a gauge-style loading overlay inside an attached LoadingView and counts in shared
 * preferences how often it has been shown. attach adds a lazily built LoadingViewHolder to the
 * view; setLoading resets the gauge and animates it toward 950; refresh nudges that target
 * randomly; setProgress fades the overlay out after a minimum on-screen time; reset detaches it.
 * isLoading uses the count so callers show it only on the first showings.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import android.view.View;
import com.opera.android.LoadingView;

import java.util.Random;

final class FacebookLoadingPresenter implements LoadingStateHandler, Refreshable2 {
    private LoadingView loadingView;
    private LoadingViewHolder holder;
    private long shownAt;
    private final Random random = new Random(System.nanoTime());
    private final SharedPreferences prefs = AppContext.getSharedPreferences(PrefName.FACEBOOK_LOADING_VIEW);

    /**
     * Built on first use from the current loadingView, so attach must come first; the holder is
     * kept across reset and reused.
     */
    private LoadingViewHolder getHolder() {
        if (this.holder != null) {
            return this.holder;
        }
        this.holder = new LoadingViewHolder(this.loadingView);
        // The presenter registers itself as the gauge's listener.
        this.holder.gauge.listener = this;
        return this.holder;
    }

    private int getShowCount() {
        return this.prefs.getInt("count", 0);
    }

    @Override
    public final void reset() {
        if (this.loadingView != null) {
            LoadingViewHolder holder = getHolder();
            this.loadingView.removeView(holder.root);
            this.loadingView.animate().cancel();
            this.loadingView.setAlpha(1.0f);
            this.loadingView = null;
        }
    }

    @Override
    public final void attach(LoadingView loadingView) {
        this.loadingView = loadingView;
        LoadingViewHolder holder = getHolder();
        this.loadingView.addView(holder.root);
    }

    @Override
    public final void onLoadStart(String url, OpenSource openSource) {
    }

    @Override
    public final void setLoading(boolean animate) {
        final LoadingViewHolder holder = getHolder();
        holder.root.setVisibility(View.VISIBLE);
        holder.gauge.setValue(0.0f);
        if (this.loadingView != null) {
            this.loadingView.animate().cancel();
            this.loadingView.setVisibility(View.VISIBLE);
            // Start time for the minimum on-screen delay in setProgress.
            this.shownAt = SystemClock.uptimeMillis();
            // Each showing with a view increments the persisted count read by isLoading and
            // setProgress.
            this.prefs.edit().putInt("count", getShowCount() + 1).apply();
            if (animate) {
                LoadingView loadingView = this.loadingView;
                loadingView.setAlpha(0.0f);
                loadingView.animate().cancel();
                loadingView.animate().alpha(1.0f).setDuration(200).withEndAction(new Runnable() {
                    @Override
                    public final void run() {
                        holder.gauge.animateTo(950.0f);
                    }
                }).start();
                return;
            }
            holder.gauge.animateTo(950.0f);
        }
    }

    @Override
    public final void setProgress(boolean animate, boolean delayed) {
        LoadingViewHolder holder = getHolder();
        if (this.loadingView == null) {
            holder.reset();
        } else if (animate) {
            final LoadingViewHolder loadingViewHolder = holder;
            final LoadingView loadingView = this.loadingView;
            // Keep the view on screen for a minimum time; longer on the first showing.
            long delay = !delayed ? 0
                    : Math.max(0, (getShowCount() == 1 ? 3000 : 1000) - (SystemClock.uptimeMillis() - this.shownAt));
            loadingView.animate().cancel();
            loadingView.animate().alpha(0.0f).setStartDelay(delay).setDuration(200).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    loadingViewHolder.reset();
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }).start();
        } else {
            holder.reset();
            this.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean isLoading() {
        // True only on Lollipop or later while the count is 0 or 1.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getShowCount() <= 1;
    }

    @Override
    public final void refresh() {
        // jitter lies in [-0.03, 0.03), so the new target lies between 921.5 and 978.5 instead of
        // exactly 950.
        float jitter = (6.0f * this.random.nextFloat() - 3.0f) / 100.0f;
        getHolder().gauge.animateTo((jitter + 1.0f) * 950.0f);
    }
}
