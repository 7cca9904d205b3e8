/*
 * Immutable bundle of a header view model, a feed state, an item controller and a position. The
 * constructor takes its arguments in a different order from the fields, and count is stored as
 * position.
 */
package unnamed;

public final class StartPageParams {
    public final StartPageSource viewModel;
    public final FeedState holder;
    public final ItemController adapterConfig;
    public final int position;

    public StartPageParams(ItemController adapterConfig, FeedState sessionHolder, StartPageSource headerViewModel, int count) {
        viewModel = headerViewModel;
        holder = sessionHolder;
        this.adapterConfig = adapterConfig;
        position = count;
    }
}
