package unnamed;

/**
 * Told when the home screen's controller is set or cleared.
 */
public interface HomeControllerListener {
    void onHomeControllerSet(HomeController homeController);

    void onHomeControllerCleared();
}
