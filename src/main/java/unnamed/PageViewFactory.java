/*
 * Creates the view for a content source inside a parent group.
 */
package unnamed;

import android.view.ViewGroup;

public interface PageViewFactory
{
    StartPageView createPageView(ViewGroup parent, ContentSource source);
}
