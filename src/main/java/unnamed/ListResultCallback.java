/*
 * Wraps a result callback for paged lists. Results and errors are passed on to the delegate. After
 * a success, every ContentItem2 on the page is reported as shown to the owner's configuration,
 * along with an optional tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ListResultCallback implements ApiResultCallback {
    final ClipApi presenter;
    private final ApiResultCallback<PagedList<?>> delegate;
    private final String tag;

    public ListResultCallback(ClipApi presenter, ApiResultCallback resultCallback) {
        // The one-argument form passes a null tag.
        this(presenter, resultCallback, null);
    }

    public ListResultCallback(ClipApi presenter, ApiResultCallback resultCallback, String tag) {
        this.presenter = presenter;
        this.delegate = resultCallback;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(Object obj) {
        PagedList pagedList = (PagedList) obj;
        // The delegate runs first, before the shown-items report.
        if (this.delegate != null) {
            this.delegate.onSuccess(pagedList);
        }
        List<ContentItem2> contentItems = new ArrayList<>();
        for (Object item : pagedList.items) {
            // Other item types are left out of the report.
            if (item instanceof ContentItem2) {
                contentItems.add((ContentItem2) item);
            }
        }
        // Nothing is reported for a page with no content items.
        if (contentItems.size() > 0) {
            this.presenter.config2.onPublisherItemsShown(contentItems, this.tag);
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        if (this.delegate != null) {
            this.delegate.onError(apiError);
        }
    }
}
