/*
 * Wraps a start page source in a FilteredAdapter that can also hold news cards. It exposes the
 * same StartPageSource interface by delegating most calls to that adapter. The data source it
 * returns is a CardLifecycleDispatcher, which passes lifecycle calls to the wrapped source's
 * loader and to the cards built here. Which cards exist is fixed at construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class NewsCardGroup implements StartPageSource {

    private final FilteredAdapter adapter;
    private final ContentLoaderBase dispatcher;

    final List<CardController> cards = new ArrayList<>();

    public NewsCardGroup(StartPageSource source, TaskPoster taskPoster) {
        adapter = new FilteredAdapter(source, new SuggestionCardViewFactory());
        dispatcher = new CardLifecycleDispatcher(this, source.getDataSource());

        // The suggestion card is skipped for good once its clicked flag is stored; the language
        // card depends on its own check. List order is dispatch order.
        if (!SuggestionCardController.wasCardClicked()) {
            cards.add(new SuggestionCardController(adapter, taskPoster));
        }
        if (NewsLanguageCard.shouldShowCard()) {
            cards.add(new NewsLanguageCard(adapter));
        }
    }

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        return adapter.getPrimaryFactory();
    }

    /**
     * Empty: attaching a RecyclerView has no effect on this group.
     */
    @Override
    public void attachRecyclerView(RecyclerView view) {
    }

    @Override
    public void addChangeListener(IndexListener listener) {
        adapter.addChangeListener(listener);
    }

    @Override
    public void addObserver(RangeObserver observer) {
        adapter.addObserver(observer);
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        return adapter.getSecondaryFactory();
    }

    @Override
    public void removeChangeListener(IndexListener listener) {
        adapter.removeChangeListener(listener);
    }

    @Override
    public void removeObserver(RangeObserver observer) {
        adapter.removeObserver(observer);
    }

    @Override
    public int getCurrentIndex() {
        return adapter.getCurrentIndex();
    }

    /**
     * Returns the dispatcher rather than the source's own loader, so cards see every forwarded
     * lifecycle call.
     */
    @Override
    public ContentLoaderBase getDataSource() {
        return dispatcher;
    }

    @Override
    public int getSize() {
        return adapter.getSize();
    }

    @Override
    public List<AdapterItem> getItemList() {
        return adapter.getItemList();
    }
}
