/*
 * On a landscape tilt, it finds the first item in the fragment's source that has flag 4096,
 * rebuilds it as a PostTask from its Post data and opens it in a fullscreen video fragment with a
 * dismiss callback. Nothing opens if no item has the flag.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

final class CinemaOrientationListener extends OrientationListener2 {
    final CinemaFragment owner;

    CinemaOrientationListener(CinemaFragment cinemaFragment, Context context) {
        super(context);
        this.owner = cinemaFragment;
    }

    @Override
    protected final void onLandscape() {
        FeedItem feedItem = null;
        Iterator<FeedItem> it = this.owner.source.iterator();
        while (it.hasNext()) {
            FeedItem candidate = it.next();
            if (candidate.hasFlag(4096)) {
                feedItem = candidate;
                break;
            }
        }
        if (feedItem != null) {
            // The flagged item must hold a Post; any other data type throws ClassCastException
            // here.
            Post cclPost = (Post) feedItem.data;
            PostTask postTask = new PostTask(12289, cclPost.id, cclPost);
            CinemaFragment.showFragment(DelegateFragment.wrap(new FullscreenVideoDelegate(postTask, OperaFragment::dismissOnce)));
        }
    }
}
