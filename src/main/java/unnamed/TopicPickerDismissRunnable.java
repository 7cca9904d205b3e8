package unnamed;

/**
 * Hides the sheet once its delay has passed.
 */
final class TopicPickerDismissRunnable implements Runnable {
    final TopicPickerSheet owner;

    TopicPickerDismissRunnable(TopicPickerSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hide();
    }
}
