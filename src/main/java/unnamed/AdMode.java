package unnamed;

public enum AdMode
{
    /**
     * These are the two ad modes, single and multiple.
     */
    TYPE_SINGLE,
    TYPE_MULTI;

    /**
     * The queue types of the ad fetcher (the config's queueType): ad cards are fetched on their
     * own in the background (ASYNC), auto-fill ads fill the queue as they are shown (SYNC).
     */
    public static final int AD_CARDS = 0;
    public static final int AUTO_FILL_AD = 1;
    public static final int ASYNC = AD_CARDS;
    public static final int SYNC = AUTO_FILL_AD;
}
