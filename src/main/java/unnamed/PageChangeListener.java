package unnamed;

/**
 * Told which page of a paged view (a carousel, a pager) is now the selected one.
 */
public interface PageChangeListener {
    void onPageSelected(int position);
}
