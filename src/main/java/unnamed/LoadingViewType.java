package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of loading view that cover a page while it loads: the reader-mode one (for an
 * article that opens in its reader form), the Facebook one, and the plain one with the site's
 * icon. Each makes its own handler, once, for the page loading controller.
 */
public enum LoadingViewType {
    READER_MODE,
    FACEBOOK,
    NORMAL;

    private static final List<LoadingViewType> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    /**
     * The kinds to try, in order, for a load from the source: the first that fits the page wins,
     * and the plain one fits every page. A load without a source gets none.
     */
    public static List<LoadingViewType> forSource(OpenSource source) {
        return source == null ? Collections.<LoadingViewType>emptyList() : ALL;
    }

    public LoadingStateHandler createHandler() {
        switch (this) {
            case READER_MODE:
                return new LoadingOverlay();
            case FACEBOOK:
                return new FacebookLoadingPresenter();
            default:
                return new LoadingPlaceholder();
        }
    }
}
