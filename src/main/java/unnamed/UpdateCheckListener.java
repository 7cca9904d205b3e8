/*
 * Notified when an update check stores changed build info; UpdatePromptManager responds by
 * rescheduling the periodic check.
 */
package unnamed;

public interface UpdateCheckListener {
    void onUpdateCheckDue();
}
