/*
 * Picks the feed page for a content source. The spacing comes from the first card presenter that
 * can handle the source, or 0 when none can.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

public final class FeedViewFactory implements FeedPageFactory {
    private final List<CardPresenter> clipTypes;

    public FeedViewFactory(List<CardPresenter> clipTypes) {
        this.clipTypes = clipTypes;
    }

    @Override
    public final StartPageView createFeedView(ViewGroup parentView, ContentSource currentSource) {
        int spacing = 0;
        Iterator iterator = this.clipTypes.iterator();

        while(iterator.hasNext()) {
            CardPresenter clipType = (CardPresenter)iterator.next();
            if(clipType.canHandle(currentSource)) {
                spacing = clipType.getSpacing();
                break;
            }
        }

        // "clip_viral" is checked first because it also starts with "clip". Every other id
        // starting with "clip" gets a ClipChannelFeed, and any other id yields null.
        return "clip_viral".equals(currentSource.getId())?new NormalFeed(currentSource.getId(), LayoutInflater.from(parentView.getContext()), parentView, spacing):(currentSource.getId().startsWith("clip")?new ClipChannelFeed(currentSource.getId(), LayoutInflater.from(parentView.getContext()), parentView, spacing):null);
    }
}
