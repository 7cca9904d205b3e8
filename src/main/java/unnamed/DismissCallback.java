package unnamed;

/**
 * Told when a snackbar's view goes away (it is detached from its window).
 */
public interface DismissCallback {
    void onDismissed();
}
