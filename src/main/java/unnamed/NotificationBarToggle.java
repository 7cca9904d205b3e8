package unnamed;

/**
 * Told what the user chose in the popup about showing the Facebook notification bar: the new
 * setting, or that the popup was dismissed without a choice.
 */
public interface NotificationBarToggle {
    void onResult(boolean enable);

    void onDismissed();
}
