/*
 * Assembles the start-page feed screen and serves it as pages. The constructor inflates the layout
 * and wires a toolbar language controller, a chain controller and a player controller into the
 * card presenters and the start page controller. It then installs the given card listener and
 * registers a dimmer lock on the main bus. buildUri and createPage form a round trip: a news
 * backend and category written into a query are read back to open a tab with that pending page.
 * release tears the controller down once.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.opera.android.Dimmer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FeedComponent2 extends PageLoader
{
    final String          title;
    public final  StartPageController controller;
    public final  PlayerController    resourcesHandle;
    final         Dimmer dimmer;
    private       boolean             destroyed;
    public final  CardStyle                   source;
    public        boolean                     isSelected;

    public FeedComponent2(BaseActivity context, DragDropLayout layoutManager, CardStyle cardStyle, NewsCategoryBar newsCategoryBar,
                                          DimmerSet dimmers, OffsetListenerRegistry
                                          offsetListeners, OrientationWatcher orientationWatcher, ModeObservable modeObservable,
                          StartPageListener cardListener)
    {
        super(LayoutInflater.from(context).inflate(R.layout.start_page_feed, null));
        dimmer = (Dimmer) view.findViewById(R.id.startpage_dimmer);

        ViewPager pager = (ViewPager) view.findViewById(R.id.tab_view);
        FeedCardManager cardDeck = AppContext.getFeedManager().getStartPageFeed();
        ToolbarLanguageController toolbarLanguageController = new ToolbarLanguageController(pager.getContext(), newsCategoryBar);
        ChainController contentSource = new ChainController(toolbarLanguageController);
        resourcesHandle = new PlayerController(dimmers);

        source = cardStyle;
        // The feed chain factory is the only presenter given the chain controller, which links
        // that controller's sink to the feed card.
        CardPresenter feedBuilder = new FeedChainFactory(contentSource, layoutManager, this.source);
        List<CardPresenter> presenters = Arrays.asList(
                feedBuilder,
                new ProviderViewFactory(this.source),
                new ShortcutViewFactory(),
                new CardItemFactory(),
                new RssCardPresenter()
        );
        StartPageConfig config = new StartPageConfig(
                presenters,
                resourcesHandle,
                offsetListeners,
                toolbarLanguageController,
                orientationWatcher,
                modeObservable
        );
        controller = new StartPageController(pager, cardDeck,
                config,
                new FeedViewFactory(Collections.singletonList(new ClipItemFilter(this.source))),
                toolbarLanguageController, newsCategoryBar);
        ActivePageListener pageListenerProxy = controller.pageListenerProxy;
        // On an activated page, the proxy's onAttachChanged is called with true while the old
        // listener is still installed, and onAttach is called after the new one is in place.
        // Neither is called when no page is active or activated.
        if (pageListenerProxy.listener != cardListener)
        {
            if (pageListenerProxy.activePage != null && pageListenerProxy.activePage.isActivated())
            {
                pageListenerProxy.onAttachChanged(pageListenerProxy.activePage, true);
            }
            pageListenerProxy.listener = cardListener;
            if (pageListenerProxy.activePage != null && pageListenerProxy.activePage.isActivated())
            {
                pageListenerProxy.onAttach(pageListenerProxy.activePage);
            }
        }
        title = context.getResources().getString(R.string.feed_name);
        // Sticky registration on the main channel; the dimmer lock holds this component.
        EventBus.registerSticky(new DimmerLock(this), BusChannel.Main);
    }

    /**
     * Builds a URL for opening the start page NEWS tab which is restored to %source and %category
     */
    public static String buildUri(NewsSource2 source, String category)
    {
        String backend;

        // Sources other than NewsFeed and Discover write an empty backend, which createPage reads
        // back as None.
        switch (source)
        {
            case NewsFeed:
                backend = "newsfeed";
                break;

            case Discover:
                backend = "discover";
                break;

            default:
                backend = "";
                break;
        }

        // For example, NewsFeed and "sports" give the query
        // newsBackend=newsfeed&newsCategory=sports; the category is appended as given.
        return "operaui://startpage" + "?" + "newsBackend" + "=" + backend
                + "&" + "newsCategory" + "=" + category;
    }

    @Override
    public final Page createPage(Uri newsContext, boolean createPendingPage)
    {
        // Without a URI, or without a category in it, an ordinary page is opened. A missing or
        // unknown backend alone still yields a pending page with source None.
        if (newsContext == null)
        {
            return openPage(createPendingPage);
        } else
        {
            String backend = UrlUtils.getQueryParameterOrNull(newsContext, "newsBackend");

            NewsSource2 source;

            if ("newsfeed".equals(backend))
            {
                source = NewsSource2.NewsFeed;
            } else if ("discover".equals(backend))
            {
                source = NewsSource2.Discover;
            } else
            {
                source = NewsSource2.None;
            }

            String category = UrlUtils.getQueryParameterOrNull(newsContext, "newsCategory");
            if (category == null)
            {
                return openPage(createPendingPage);
            }

            // The tab records the source and category as its pending page.
            StartPageTab tab = new StartPageTab(this, createPendingPage);
            tab.setPendingPage(source, category);
            return tab;
        }
    }

    @Override
    public final void release()
    {
        // Guarded so that a second release does nothing.
        if (!destroyed)
        {
            destroyed = true;
            StartPageController controller2 = controller;
            controller2.pageSource.removeCallback(controller2);
            // Each created fragment is destroyed and cleared, so a later pass skips it.
            for (StartPageEntry item : controller2.pagerAdapter.items)
            {
                if (item.fragment != null)
                {
                    item.fragment.onDestroy();
                    item.fragment = null;
                }
            }
            // Stops the player controller's handler from receiving bus events.
            EventBus.unregister(resourcesHandle.eventHandler);
        }
    }

    @Override
    public final boolean isReusable(Page pageToBeReused)
    {
        // Only start-page tabs can be reused by this loader.
        return pageToBeReused instanceof StartPageTab;
    }

    @Override
    public final View getCaptureView()
    {
        StartPageController controller2 = controller;
        StartPageView pageView = controller2.getCurrentPageView();
        // Falls back to the pager itself when no page view is current.
        return pageView != null ? pageView.getView() : controller2.pager;
    }

    @Override
    public final BasePage newPage(boolean container)
    {
        return new StartPageTab(this, container);
    }

    public final boolean advanceQueue()
    {
        // Returns whatever resetting to the first page reports.
        return controller.resetToFirstPage(false);
    }
}
