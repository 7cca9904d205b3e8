package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

/**
 * The feed of videos from the publishers the user follows (FollowingVideoList), opened from the
 * news feed's session row (SessionItem): a list that loads further pages as it is scrolled.
 */
public final class DiscoverFeedFragment extends BaseFragment {
    private StartPageRecyclerView recyclerView;

    public DiscoverFeedFragment() {
        super(R.layout.fragment_discover_feed, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = super.onCreateView(inflater, container, savedState);
        controller.setTitle(R.string.subscriptions_following);

        StartPageRecyclerView recyclerView = (StartPageRecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        FeedComponent2 component = ((BrowserActivity) getActivity()).getStartPageHandler();
        FollowingVideoList videos = new FollowingVideoList(AppContext.getNewsManager().getFeedController(),
                component.source, component.resourcesHandle);
        LoadMoreAdapter adapter = videos.createLoader(recyclerView);
        recyclerView.setAdapter(new StartPageAdapter(adapter, adapter.getPrimaryFactory(),
                new ItemController(new DefaultPolicy(), recyclerView.layoutCallbacks)));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter chain lets go of the old views before they go away.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }
}
