/*
 * Receives start-page sources for the feed and its active-item tracking.
 */
package unnamed;

public interface ChainDispatcher
{
    void addChain(StartPageSource chain);
    void setChain(StartPageSource chain, int position);
    void setSink(FeedState sink);
    void removeChain(StartPageSource chain);
}
