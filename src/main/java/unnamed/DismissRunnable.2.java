package unnamed;

/**
 * Hides the sheet once its delay has passed.
 */
final class DismissRunnable implements Runnable {
    final TopicPickerSheet owner;

    DismissRunnable(TopicPickerSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hide();
    }
}
