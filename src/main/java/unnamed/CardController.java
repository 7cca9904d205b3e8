package unnamed;

/**
 * A card that a news card group puts into its feed, told of the feed page's lifecycle: shown and
 * hidden, resumed and paused, reset when the feed refreshes, and detached at the end.
 */
public interface CardController {
    void onShow();

    void onHide();

    void onResume();

    void onPause();

    void onReset();

    void onDetach();
}
