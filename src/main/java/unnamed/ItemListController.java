/*
 * Wraps a start-page item source and interleaves ads into its own copy of the source's items. The
 * constructor points the ad manager's replacement listener, event listener and selector back at
 * this controller. It also hooks an AdInsertingList over the copy, so source updates and selector
 * changes reach the list and then the range observers. Lifecycle calls go to a group holding the
 * ad manager, the optional preserver and the source's data source; on pause and stop, loaded ads
 * are first passed through replaceIfExpired. Index and change-listener calls go straight to the
 * source.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemListController implements ContentLoaderBase, AdEventSource, StartPageSource
{
	@Override
	public final ViewTypeHolderFactory getSecondaryFactory()
	{
		return forwardFlow.get();
	}

	@Override
	public final ViewTypeHolderFactory getPrimaryFactory()
	{
		return reverseFlow.get();
	}

	@Override
	public final ViewTypeHolderFactory getImpressions()
	{
		return new SmallAdStyle();
	}

	@Override
	public ViewTypeHolderFactory getClicks()
	{
		return new LargeAdStyle();
	}

	private final Lazy<CompositeViewHolderFactory> forwardFlow;

	private final Lazy<CompositeViewHolderFactory> reverseFlow;

	private final AdSlotListener sourceBinder;

	public final NativeAdManager scheduler;

	public final AdapterObservers changeNotifier = new AdapterObservers();

	public final List<AdapterItem> items;

	/**
	 * Passed to the AdInsertingList as a listener; filterItems uses its count only as an initial
	 * list capacity.
	 */
	public final PendingCounter sizeCounter = new PendingCounter();
	private final SelectorListener observer;
	private final StartPageSource delegate;

	private final ContentLoaderBase rootSource;

	public ItemListController(StartPageSource source, NativeAdManager coordinator, AdFeedHolder uiStatePreserver, AdSlotListener adSource)
	{
		// The flag separates the two lazily built factories: true backs getSecondaryFactory and
		// false backs getPrimaryFactory.
		forwardFlow = new ParamsRequest(this, source, true);
		reverseFlow = new ParamsRequest(this, source, false);
		this.delegate = source;
		this.scheduler = coordinator;
		this.sourceBinder = adSource;
		this.scheduler.replacementListener = new ItemReplaceListener(this);
		TaskTriggerListener statusListener = new TaskTriggerListener(this);
		this.scheduler.chain.listeners.add(statusListener);
		this.scheduler.selector = new NextItemFinder(this);
		// A copy of the source's items; later source changes reach it only through the
		// AdInsertingList observer registered below.
		items = new ArrayList<AdapterItem>(this.delegate.getItemList());
		AdInsertingList insertingList = new AdInsertingList<>(items, changeNotifier, sizeCounter, new ItemCallbacks(this), adSource.getSelector());
		// Kept in a field so onDestroy can remove this exact listener instance.
		observer = (insertingList::setSelector);
		adSource.addListener(observer);
		source.addObserver(insertingList);
		// The preserver also observes a RefreshController source, but only when the preserver is
		// non-null.
		if (this.delegate instanceof RefreshController)
		{
			RefreshController sourceNav = (RefreshController) this.delegate;
			if (uiStatePreserver != null)
			{
				sourceNav.observers.add(uiStatePreserver);
			}
		}
		ContentLoaderBase other = delegate.getDataSource();
		// Children are added in order: ad manager, then preserver, then the source's data source,
		// each optional one only when non-null.
		LifecycleCallbackGroup group = new LifecycleCallbackGroup();
		group.addChild(scheduler);
		if (uiStatePreserver != null)
		{
			group.addChild(uiStatePreserver);
		}
		if (other != null)
		{
			group.addChild(other);
		}
		this.rootSource = group;
	}

	@Override
	public final void addChangeListener(IndexListener listener)
	{
		delegate.addChangeListener(listener);
	}

	@Override
	public final void removeChangeListener(IndexListener listener)
	{
		delegate.removeChangeListener(listener);
	}

	@Override
	public final void addObserver(RangeObserver observer)
	{
		changeNotifier.addObserver(observer);
	}

	@Override
	public final void removeObserver(RangeObserver observer)
	{
		changeNotifier.removeObserver(observer);
	}

	@Override
	public final void checkAll(ValueConsumer<Boolean> callback)
	{
		rootSource.checkAll(callback);
	}

	final List<LoadedAdItem> filterItems(ItemFilter<LoadedAdItem> filter)
	{
		// Items that are not loaded ads are skipped before the filter sees them, which is what
		// lets IdleItemFilter cast without checking.
		List<LoadedAdItem> result = new ArrayList<LoadedAdItem>(sizeCounter.count);
		for (AdapterItem item : items)
		{
			if (item instanceof LoadedAdItem)
			{
				LoadedAdItem ad = (LoadedAdItem) item;
				if (filter.matches(ad))
				{
					result.add(ad);
				}
			}
		}
		return result;
	}

	@Override
	public final int getCurrentIndex()
	{
		return delegate.getCurrentIndex();
	}

	@Override
	public final ContentLoaderBase getDataSource()
	{
		return this;
	}

	@Override
	public final int getSize()
	{
		return items.size();
	}

	@Override
	public final List<AdapterItem> getItemList()
	{
		// Returns a copy, so callers cannot change the controller's list.
		return new ArrayList<AdapterItem>(items);
	}

	@Override
	public final void onStart()
	{
		rootSource.onStart();
	}

	@Override
	public final void onStop()
	{
		// On stop every loaded ad is passed through replaceIfExpired before the group is stopped.
		List<LoadedAdItem> list = filterItems(AlwaysTrueFilter.INSTANCE);
		replaceItems(list);
		rootSource.onStop();
	}

	@Override
	public final void onResume()
	{
		rootSource.onResume();
	}

	@Override
	public final void onPause()
	{
		// On pause only loaded ads whose visibility percent is zero are passed through
		// replaceIfExpired.
		List<LoadedAdItem> list = filterItems(IdleItemFilter.INSTANCE);
		replaceItems(list);
		rootSource.onPause();
	}

	@Override
	public final void onVisible()
	{
		rootSource.onVisible();
	}

	@Override
	public final void onInvisible()
	{
		rootSource.onInvisible();
	}

	@Override
	public final void onDestroy()
	{
		rootSource.onDestroy();
		AdSlotListener slotListener = sourceBinder;
		// Removes this controller's listener, then clears every listener still on the shared
		// AdSlotListener, including ones added elsewhere.
		slotListener.listeners.remove(observer);
		if (!sourceBinder.listeners.isEmpty())
		{
			sourceBinder.listeners.clear();
		}
	}

	@Override
	public void attachRecyclerView(RecyclerView view)
	{
		// no-op
	}

	final void replaceItems(List<LoadedAdItem> list)
	{
		for (LoadedAdItem item : list)
		{
			// The list came from items, so indexOf finds each ad; it returns the first equal
			// element.
			int idx = items.indexOf(item);
			AdAdapterItem replacement = scheduler.replaceIfExpired(item);
			items.set(idx, replacement);
			changeNotifier.notifyChanged(idx, Collections.singletonList(replacement));
		}
	}

}
