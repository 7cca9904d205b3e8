/*
 * Declares the "NewsFeedComments" flag, constructed with the boolean true.
 */
package unnamed;

public final class NewsFeedCommentsFlag extends AbstractTitledItem {

    NewsFeedCommentsFlag() {
        super("NewsFeedComments",
                "Comments in newsfeed, depends on social login",
                "Changes appearance of social login UI",
                true);
    }
}
