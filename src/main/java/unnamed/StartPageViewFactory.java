package unnamed;

import android.view.ViewGroup;

/**
 * Makes the view of one start page (a news category, the speed dial, ...) for its content source.
 */
public interface StartPageViewFactory {
    StartPageView createPageView(ViewGroup container, ContentSource item);
}
