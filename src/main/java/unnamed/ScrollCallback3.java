package unnamed;

public interface ScrollCallback3
{
    /**
     * Invoked by the scroll source once scrolling becomes idle.
     */
    void onScrollIdle();
}
