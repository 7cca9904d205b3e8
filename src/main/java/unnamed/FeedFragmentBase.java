/*
 * Shared page for clip feeds. It inflates the clip feed layout and turns paged API results into
 * feed rows through createCallback. At construction it registers an items holder and a post-update
 * handler on the EventBus, and reset unregisters both. Subclasses supply the feed id and the item
 * source; the shown ones return one cached source, which the holder, the handler and the refresh
 * logic each fetch again through createLoader. Showing the page enables list selection. Hiding
 * disables it and updates each Updatable2 row, as a successful refresh does when selection is on;
 * after a refresh, selection is switched back on later if the page is still active.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class FeedFragmentBase
  extends AbstractFeedPage
{
  FeedRecyclerView feedView;
  private FeedEventHandler2 eventRegistration;
  private SwipeRefreshGestureHandler gestureHandler;
  /**
   * createLoader runs here during base construction, before any subclass constructor body. A
   * subclass's createLoader must therefore not rely on fields that its constructor sets.
   */
  private FeedItemsSubscriber itemsHolder = new FeedItemsSubscriber(createLoader());
  private RefreshView refreshView;
  
  FeedFragmentBase(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, int paramInt)
  {
    super(paramLayoutInflater, paramViewGroup, paramInt);
    EventBus.register(itemsHolder);
    eventRegistration = new FeedEventHandler2(this);
    EventBus.register(eventRegistration);
  }
  
  /**
   * Releases all cached replay players, then calls update on every loaded row that implements
   * Updatable2.
   */
  private void refreshVisibleItems()
  {
    ReplayPlayerCache.releaseAll();
    Iterator localIterator = createLoader().iterator();
    while (localIterator.hasNext())
    {
      FeedItem localFeedItem = (FeedItem)localIterator.next();
      if ((localFeedItem instanceof Updatable2)) {
        ((Updatable2)localFeedItem).update();
      }
    }
  }
  
  @Override
  protected final LayoutManager createLayoutManager(Context paramContext)
  {
    LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(paramContext);
    // Lets the list's child views be recycled when the RecyclerView detaches from its window.
    localLinearLayoutManager.setRecycleChildrenOnDetach(true);
    return localLinearLayoutManager;
  }
  
  @Override
  protected final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    // The list, refresh view and gesture handler are only found here, so their getters return null
    // until createView has run.
    View localView = paramLayoutInflater.inflate(R.layout.clip_feed_page, paramViewGroup, false);
    gestureHandler = ((SwipeRefreshGestureHandler)localView.findViewById(R.id.clip_feed_refresh_wrapper));
    feedView = ((FeedRecyclerView)localView.findViewById(R.id.clip_feed_list));
    refreshView = ((RefreshView)localView.findViewById(R.id.clip_feed_refresh_view));
    return localView;
  }
  
  public abstract String getFeedId();
  
  // Turns a loaded page into feed rows, with a load-more row when more pages exist
  protected final ApiResultCallback<PagedList<?>> createCallback(final DataCallback paramDataCallback)
  {
    return new ApiResultCallback()
    {
      @Override
      public final void onSuccess(Object paramAnonymousObject)
      {
        PagedList localPagedList = (PagedList)paramAnonymousObject;
        List localList = new ArrayList();
        // Each Post becomes a PostTask keyed by its post id: type 12290 for source type "youtube"
        // and 12289 for "normal". Posts with any other source type are dropped.
        for (Object localObject : localPagedList.items)
        {
          if ((localObject instanceof Post))
          {
            Post localPost = (Post)localObject;
            PostTask localPostTask;
            if ("youtube".equals(localPost.video.sourceType)) {
              localPostTask = new PostTask(12290, localPost.id, localPost);
            } else if ("normal".equals(localPost.video.sourceType)) {
              localPostTask = new PostTask(12289, localPost.id, localPost);
            } else {
              localPostTask = null;
            }
            if (localPostTask != null) {
              localList.add(localPostTask);
            }
          }
          // A ContentItem2 gets its title set to the feed id but is not added to the rows, so only
          // posts and the load-more row reach the callback.
          if ((localObject instanceof ContentItem2)) {
            ((ContentItem2)localObject).title = getFeedId();
          }
        }
        if (localPagedList.pageInfo.hasMore) {
          // The load-more row has type 3, a fresh random UUID as its id and the page info as its
          // data. Example: two "normal" posts, one post of another source type and hasMore true
          // yield three rows: two of type 12289 and one of type 3.
          localList.add(new FeedItem(3, UUID.randomUUID().toString(), localPagedList.pageInfo));
        }
        if (paramDataCallback != null) {
          paramDataCallback.onSuccess(localList);
        }
      }
      
      @Override
      public final void onError(ApiError paramAnonymousApiError)
      {
        if (paramDataCallback != null) {
          paramDataCallback.onError(paramAnonymousApiError.code, paramAnonymousApiError.message);
        }
      }
    };
  }
  
  @Override
  protected void setupAdapter(ItemAdapter<FeedItem<?>> paramItemAdapter)
  {
    super.setupAdapter(paramItemAdapter);
    paramItemAdapter.registerViewType(12289, VideoHolder.plainFactory);
  }
  
  @Override
  protected final void onItemClicked(StableIdItemHolder<FeedItem<?>> paramItemViewHolder2, View paramView, FeedItem<?> paramFeedItem, String paramString)
  {
    // Only rows of types 12289, 12290 and 12299 are handled as posts here, which the PostTask cast
    // below relies on. Every other row goes only to the base handler.
    if ((paramItemViewHolder2.getItemViewType() != 12289) && (paramItemViewHolder2.getItemViewType() != 12290) && (paramItemViewHolder2.getItemViewType() != 12299))
    {
      super.onItemClicked(paramItemViewHolder2, paramView, paramFeedItem, paramString);
      return;
    }
    PostTask localPostTask = (PostTask)paramFeedItem;
    // Each known action logs or shares the post under this feed's id, and "holder" also opens the
    // video detail page by posting a fragment transition. Unknown actions do nothing here, and the
    // base handler runs afterwards in all cases.
    switch (paramString)
    {
    case "jump_clip_user": 
      AppContext.getAdsRouter().getSocialApi().logTimedPost(localPostTask, "click_author", getFeedId());
      break;
    case "holder": 
    {
      AppContext.getAdsRouter().getSocialApi().logTimedPost(localPostTask, "click", getFeedId());
      FragmentTransitionBuilder localFragmentTransitionBuilder = FragmentTransition.forContentHost(DelegateFragment.wrap(new VideoDetailFragment(localPostTask)));
      localFragmentTransitionBuilder.enterAnim = TransitionAnimations.DEFAULT;
      localFragmentTransitionBuilder.animated = true;
      localFragmentTransitionBuilder.exitAnim = 4099;
      EventBus.post(localFragmentTransitionBuilder.build());
      break;
    }
    case "jump_board": 
    case "video_close_sound": 
      AppContext.getAdsRouter().getSocialApi().logTimedPost(localPostTask, "close_sound", getFeedId());
      break;
    case "video_open_sound": 
      AppContext.getAdsRouter().getSocialApi().logTimedPost(localPostTask, "open_sound", getFeedId());
      break;
    case "share": 
      ActionTracker.showSharePopup(rootView.getContext(), localPostTask, getFeedId());
      break;
    case "post_share": 
      ActionTracker.shareToSystem(rootView.getContext(), localPostTask, getFeedId());
      break;
    case "facebook": 
      ActionTracker.shareToFacebook(rootView.getContext(), localPostTask, getFeedId());
      break;
    case "whatsapp": 
      ActionTracker.shareToWhatsapp(rootView.getContext(), localPostTask, getFeedId());
      break;
    default: 
      break;
    }
    super.onItemClicked(paramItemViewHolder2, paramView, paramFeedItem, paramString);
  }
  
  @Override
  public final void refresh(ValueConsumer<Boolean> paramCallback2)
  {
    // On a successful refresh while the page is active, selection is switched off, with rows
    // updated if it was on. The caller's callback is told the result whether or not the refresh
    // succeeded.
    super.refresh(paramBoolean -> {
      if ((paramBoolean) && (active))
      {
        if (feedView.selectionEnabled)
        {
          feedView.setSelectionEnabled(false);
          refreshVisibleItems();
        }
        // Posted rather than run at once, so selection comes back after the current message and
        // only if the page is still active then.
        rootView.post(new RefreshRunnable2(this));
      }
      if (paramCallback2 != null) {
        paramCallback2.accept(paramBoolean);
      }
    });
  }
  
  protected abstract FeedItemSource createLoader();
  
  @Override
  protected FeedItemSource getItems()
  {
    return createLoader();
  }
  
  @Override
  public final FeedRecyclerView getRecyclerView()
  {
    return feedView;
  }
  
  @Override
  public final RefreshView getRefreshView()
  {
    return refreshView;
  }
  
  @Override
  public final SwipeRefreshGestureHandler getGestureHandler()
  {
    return gestureHandler;
  }
  
  @Override
  public final void reset()
  {
    // Each subscriber is unregistered once and nulled, so a repeated reset skips them before
    // delegating to the base.
    if (itemsHolder != null)
    {
      EventBus.unregister(itemsHolder);
      itemsHolder = null;
    }
    if (eventRegistration != null)
    {
      EventBus.unregister(eventRegistration);
      eventRegistration = null;
    }
    super.reset();
  }
  
  @Override
  public final void onShown()
  {
    feedView.setSelectionEnabled(true);
  }
  
  @Override
  public final void onHidden()
  {
    feedView.setSelectionEnabled(false);
    // Hiding also releases replay players and updates the rows.
    refreshVisibleItems();
  }
  
  public final View getScrollView()
  {
    return feedView;
  }
}
