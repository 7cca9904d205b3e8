/*
 * Shows a list of publishers from a ContentLoader in a recycler view and updates the fragment
 * title whenever the loader reports a selected query. The view is built in onCreateView and
 * loading starts in onViewCreated, which the fragment manager calls after onCreateView returns.
 * onDestroyView releases the recycler view and the loader, so each new view gets a fresh loader.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

public final class PublisherListFragment extends BaseFragment
{

	private final NewsFeedController followManager;
	private StartPageRecyclerView recyclerView;
	private ContentLoaderBase contentLoader;
	private CardStyle adapterConfig;
	private PlayerController sectionConfig;

	public PublisherListFragment()
	{
		super(R.layout.fragment_publisher_detail, 0);
		transitionHelper.enable();
		// Unlike the detail fragment, the follow controller is fetched at construction, before the
		// fragment is attached.
		followManager = AppContext.getNewsManager().getFeedController();
	}

	public static PublisherListFragment create()
	{
		return new PublisherListFragment();
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Requires a BrowserActivity host; any other activity throws ClassCastException.
		FeedComponent2 startPageHandler = ((BrowserActivity)getActivity()).getStartPageHandler();
		adapterConfig = startPageHandler.source;
		sectionConfig = startPageHandler.resourcesHandle;
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = super.onCreateView(layoutinflater, viewgroup, bundle);
		StartPageRecyclerView startpagerecyclerview = (StartPageRecyclerView)view.findViewById(R.id.recycler_view);
		recyclerView = startpagerecyclerview;
		startpagerecyclerview.addItemDecoration(new BottomMarginDecoration());
		LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
		linearlayoutmanager.setRecycleChildrenOnDetach(true);
		startpagerecyclerview.setLayoutManager(linearlayoutmanager);
		final ContentLoader loader = new ContentLoader(followManager, adapterConfig, sectionConfig, new QuerySelectedListener() {

			public final void onQuerySelected(String s)
			{
				// The query can arrive after the fragment has left, so the title is only set while
				// it is added and not detached.
				if (isAdded() && !isDetached())
				{
					controller.setTitle(s);
				}
			}

		});
		contentLoader = loader;
		// Same ViewModeController chain as the detail pages: a feed placeholder element, an empty
		// adapter, then the loader itself, starting at the loader's current index.
		StartPageSource startpagesource = new ItemDecorationAdapter(new AdapterWrapper(loader), new ViewModeController(new AdapterProvider() {

			public final StartPageSource getAdapter()
			{
				return new SingletonFeedController(R.layout.venture_element);
			}

		}, new AdapterProvider() {

			public final StartPageSource getAdapter()
			{
				return new EmptyAdapter();
			}

		}, new AdapterProvider() {

			public final StartPageSource getAdapter()
			{
				return loader;
			}

		}, loader.getCurrentIndex()));
		startpagerecyclerview.setAdapter(
            new StartPageAdapter(startpagesource,
            startpagesource.getPrimaryFactory(), 
            new ItemController(new DefaultPolicy(),
            null))
        );
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (recyclerView != null)
		{
			recyclerView.setLayoutManager(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}
		// Cleared so that onViewCreated for a later view only ever starts the loader made for that
		// view.
		contentLoader = null;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		// Starts loading once the view exists; skipped when onCreateView did not create a loader.
		if (contentLoader != null)
		{
			contentLoader.checkAll(null);
		}
	}

}
