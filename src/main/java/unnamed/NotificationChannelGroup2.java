/*
 * Notification channel groups, each with a system group id and a title string resource.
 */
package unnamed;

enum NotificationChannelGroup2 {
    DOWNLOADS("downloads");
    
    public final String groupId;
    public final int titleResId = R.string.notification_channel_downloading_name;

    private NotificationChannelGroup2(String groupId) {
        this.groupId = groupId;
    }
}
