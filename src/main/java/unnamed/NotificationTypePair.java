/*
 * Immutable pairing of a notification type with the action that opening it performs.
 */
package unnamed;

final class NotificationTypePair
{

	final NotificationType notificationType;
	final NotificationActionType actionType;

	NotificationTypePair(NotificationType notificationtype, NotificationActionType notificationactiontype)
	{
		notificationType = notificationtype;
		actionType = notificationactiontype;
	}
}
