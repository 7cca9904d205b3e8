package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

/**
 * Pull-to-refresh for a list: the gesture handler reports the pull (setProgress), and a pull to
 * the full threshold (onStart) starts a refresh that the listener performs; the page ends it with
 * setRefreshing(false). While refreshing, the refresh view shows the spinner and the page's text.
 */
public abstract class RefreshHelper implements PullToRefreshListener {
    protected final RefreshView refreshView;
    protected final View contentView;
    private RefreshListener listener;
    private String pageId;
    boolean refreshing;
    boolean enabled = true;
    private boolean loading;

    protected RefreshHelper(RefreshView refreshView, View contentView) {
        this.refreshView = refreshView;
        this.contentView = contentView;
    }

    /**
     * The text shown while the list refreshes.
     */
    protected abstract String getRefreshText(Resources resources);

    public final void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the refresh running (for a load the page started itself), unless refresh is off.
     */
    public final void startRefresh() {
        if (enabled && !refreshing) {
            setRefreshing(true);
        }
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            refreshView.setPullProgress(1f);
            refreshView.showText(getRefreshText(refreshView.getResources()), 0, 0);
        } else {
            refreshView.setPullProgress(0f);
            refreshView.showText("", 0, 0);
        }
    }

    /**
     * While loading, a finished refresh keeps its view up.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading && !refreshing) {
            refreshView.setPullProgress(0f);
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && !refreshing) {
            refreshView.setPullProgress(0f);
        }
    }

    public final void setOffset(int offset) {
        refreshView.topOffset = offset;
        refreshView.invalidate();
    }

    public final void setPrivateMode(boolean privateMode) {
        refreshView.setDarkTheme(privateMode);
    }

    /**
     * A pull to the full threshold: shows the refresh and asks the listener to reload.
     */
    @Override
    public final void onStart() {
        if (enabled && !refreshing) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefreshRequested();
            }
        }
    }

    @Override
    public final void setProgress(float progress) {
        if (enabled && !refreshing) {
            refreshView.setPullProgress(progress);
        }
    }

    @Override
    public final void onStop() {
        if (!refreshing && !loading) {
            refreshView.setPullProgress(0f);
        }
    }
}
