/*
 * Pull-to-refresh helper for the comment list; its override supplies the prompt text shown on the
 * refresh view.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

final class CommentRefreshHelper extends RefreshHelper {

    private final CommentListFragment outer;

    CommentRefreshHelper(CommentListFragment sectorRef, RefreshView view, View loadingView) {
        super(view, loadingView);
        this.outer = sectorRef;
    }

    @Override
    protected final String getRefreshText(Resources res) {
        return res.getString(R.string.top_action_pull_to_refresh);
    }
}
