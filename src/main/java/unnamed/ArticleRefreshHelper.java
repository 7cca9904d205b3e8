/*
 * RefreshHelper for the article comments screen. Its refresh text is the article refresh prompt
 * resource, and it keeps a reference to its owning fragment.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

final class ArticleRefreshHelper extends RefreshHelper {
    final ArticleOperationFragment owner;

    ArticleRefreshHelper(ArticleOperationFragment fragment2, RefreshView refreshView,
                                View refreshableView) {
        super(refreshView, refreshableView);
        this.owner = fragment2;
    }

    @Override
    protected final String getRefreshText(Resources resources) {
        return resources.getString(R.string.article_refresh_prompt);
    }
}
