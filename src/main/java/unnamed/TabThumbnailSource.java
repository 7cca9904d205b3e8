package unnamed;

/**
 * Takes the pictures of a tab's page that the tab gallery shows: the full one and the small one
 * used while a tab is swiped.
 */
public interface TabThumbnailSource {
    void setThumbnails(Tab tab, BitmapResource primary, BitmapResource swipe);
}
