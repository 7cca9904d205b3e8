package unnamed;

public final class NewsfeedSource extends FeedSource {

    public NewsfeedSource(NewsFeedController newsFeedController) {
        // Uses the fake cache type, so the key is just "newsfeed".
        super(newsFeedController, "newsfeed", FeedType.FAKE_CACHE);
    }
}
