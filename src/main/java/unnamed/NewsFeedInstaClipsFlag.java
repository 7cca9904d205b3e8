/*
 * Declares "NewsFeedInstaClips", constructed with true and added to the FeatureFlags list.
 */
package unnamed;

public final class NewsFeedInstaClipsFlag extends AbstractTitledItem {

    NewsFeedInstaClipsFlag() {
        super("NewsFeedInstaClips",
                "InstaClips in news feed",
                "Shows InstaClip videos in the news feed.",
                true);
    }
}
