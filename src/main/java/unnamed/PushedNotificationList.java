/*
 * Holds the stored pushed notifications, which are read-only, together with a mutable set of
 * entries dismissed in this session. showNextNotification shows a dialog for at most one eligible
 * entry, scanning from the end of the list, where the store appends new entries. The dialog's
 * buttons mark the entry dismissed or snooze it, and can ask the store to rewrite its file.
 * dismissedEntries is shared with the store, so every access locks it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushedNotificationList {
    final List<PushedNotification> entries;
    /**
     * Compared with contains, which here is identity, since PushedNotification does not override
     * equals.
     */
    final List<PushedNotification> dismissedEntries = new ArrayList<>();

    PushedNotificationList(List<PushedNotification> list) {
        entries = Collections.unmodifiableList(list);
    }

    /**
     * Returns true once a dialog is set up, and false when every entry is dismissed or still
     * snoozed.
     */
    public boolean showNextNotification(Activity activity) {
        long currentTime = System.currentTimeMillis();
        for (int i = entries.size(); i-- > 0; ) {
            final PushedNotification notification = entries.get(i);
            synchronized (dismissedEntries) {
                if (dismissedEntries.contains(notification)) {
                    continue;
                }
            }
            // An entry whose expiry lies in the future is skipped until that time passes.
            if (notification.expiryTime != -1 && notification.expiryTime >= currentTime) {
                continue;
            }
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    boolean isPermanent = notification.expiryTime == -1;
                    switch (i) {
                        // On a non-permanent entry, the negative button dismisses it and has the
                        // store rewrite without it. On a permanent entry, it snoozes the entry for
                        // RETENTION_MILLIS, three days.
                        case DialogInterface.BUTTON_NEGATIVE:
                            if (!isPermanent) {
                                synchronized (dismissedEntries) {
                                    dismissedEntries.add(notification);
                                }
                                PushedNotificationStore.getInstance().update(null);
                            } else {
                                notification.expiryTime = System.currentTimeMillis() +
                                        PushedNotificationStore.RETENTION_MILLIS;
                            }
                            // The action is 1 for a permanent entry and 2 otherwise.
                            EventBus.post(new PushEvent(NotificationAction.NEGATIVE,
                                    isPermanent ? 1 : 2));
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            UrlRouter.handleUrl(notification.url, null);
                            synchronized (dismissedEntries) {
                                dismissedEntries.add(notification);
                            }
                            PushedNotificationStore.getInstance().update(null);
                            EventBus.post(new PushEvent(NotificationAction.POSITIVE,
                                    isPermanent ? 1 : 2));
                            break;
                    }
                }
            };
            OperaDialog dialog = new OperaDialog(activity);
            dialog.setTitle(notification.title);
            dialog.setMessage(notification.message);
            dialog.setPositiveButton(notification.positiveButton, onClick);
            dialog.setNegativeButton(notification.negativeButton, onClick);
            dialog.setCanceledOnTouchOutside(false);
            // Neither outside touches nor back dismiss the dialog, so only a button press closes
            // it.
            dialog.setCancelable(false);
            dialog.bindPresenter();
            return true;
        }
        return false;
    }

}
