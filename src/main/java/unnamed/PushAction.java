package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represent an action in push notification. It could be an action button, or defult action on click
 * push notification
 *
 * All push action should be inherited from this class
 */
public abstract class PushAction {
    /**
     * Uptime timestamp, so durations are valid only within one boot.
     */
    private final long createdTime;
    /**
     * Extras given by news feed or another push action.
     */
    public Bundle extras;

    protected PushAction() {
        createdTime = SystemClock.uptimeMillis();
    }

    /**
     * Read createdTime from given extras
     *
     * @param extras given extras
     * @throws IllegalArgumentException
     */
    protected PushAction(Bundle extras) throws IllegalArgumentException {
        this.extras = extras;
        // Falls back to the current uptime when the bundle lacks a creation time.
        createdTime = extras.getLong("action_created", SystemClock.uptimeMillis());
    }

    protected static PendingIntent createPendingIntent(Context context, Intent intent, int flags) {
        // A fresh request code each time keeps pending intents from replacing one another.
        return PendingIntent.getActivity(context, IntentUtils.nextId(), intent, flags);
    }

    /**
     * Reads the base header: version 2, then the creation time; must match write.
     */
    public static Bundle readBundle(DataInputStream input) throws IOException {
        // Version field is obligatory for base action.
        checkVersion(input, 2);

        Bundle bundle = new Bundle();
        // Example: write stores int 2 then the long, and this reads them back in that order.
        bundle.putLong("action_created", input.readLong());

        return bundle;
    }

    /**
     * Check if given DataInputStream has the given version at current offset
     *
     * @param input
     * @throws IOException if there is version missmatch
     */
    protected static void checkVersion(DataInputStream input, int v) throws IOException {
        if (v != input.readInt()) {
            throw new IOException("Bad version");
        }
    }

    protected static void reportError(Object ex) {
        // Posts a no-network event before the given object.
        EventBus.post(new NoNetworkEvent());
        EventBus.post(ex);
    }

    /**
     * For on-click-notification action only. Not normal on-click-button action
     *
     * @param context
     * @return an intent for this action
     */
    public abstract Intent createIntent(Context context);

    /**
     * Create a new intent with given action.
     * The extras from this.extras will also be added to new intent.
     *
     * @param context
     * @param action
     * @return a new Intent which is already set with action and given extras
     */
    protected final Intent createIntentWithAction(Context context, String action) {
        Intent intent = IntentUtils.createBrowserIntent(context, IntentOrigin.PUSH_NOTIFICATION);

        // Reuses an existing browser task and clears activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }

        // Base fields are added last, so they override same-named keys from the stored extras.
        intent.putExtras(getExtras());

        return intent;
    }

    /**
     * Build a stats event for this action
     *
     * @param messageInfo
     */
    public RequestConfigBuilder buildEvent(PushNotification messageInfo) {
        // Deadline is the time since the action was created; example: created at 1000 ms, clicked
        // at 4000 ms gives 3000.
        return new RequestConfigBuilder(LevelKind.LEVEL_0, messageInfo).withEnabled(messageInfo.showState == ShowState.ANY).withDeadline(SystemClock.uptimeMillis() - createdTime);
    }

    /**
     * Merge given data into this.extras. If this.extras is null, the given data is used as is.
     *
     * @param extras
     */
    public final void mergeExtras(Bundle extras) {
        // With no extras, the given bundle itself is kept, not a copy; later changes to it are
        // shared.
        if (this.extras == null) {
            this.extras = extras;
        } else {
            this.extras.putAll(extras);
        }
    }

    /**
     * Write action data to output stream.
     *
     * @param out
     * @throws IOException
     */
    public void write(DataOutputStream out) throws IOException {
        // Version and field order must stay in step with readBundle.
        out.writeInt(2);
        out.writeLong(createdTime);
    }

    /**
     * @return Action type
     */
    public abstract NotificationActionType getType();

    /**
     * @return whether action can be dismissed
     */
    public boolean isDismissable() {
        return true;
    }

    /**
     * Handle push action click. Report stats event for action clicked.
     *
     * @return true if the action was executed and succeeded
     */
    public final boolean handle() {
        UiThreads.init();

        // Statistics are reported only when the extras can rebuild the notification.
        if (extras != null && extras.containsKey("notification_type")) {
            final PushNotificationFactory factory =
                    new PushNotificationFactory(AppContext.getContext());

            try {
                final PushNotification pushNotification =
                        factory.create(AppContext.getContext(), extras, false);
                if (pushNotification.reportStats) {
                    final long deadline = SystemClock.uptimeMillis() - createdTime;
                    final boolean isUserOnline = pushNotification.showState
                            == ShowState.ANY;
                    EventBus.post(new ItemSpec(PushDisplayAction.ACTION_CLICKED,
                            pushNotification.getCategory(), pushNotification
                            .getTrackingSource(), isUserOnline, deadline));
                    EventBus.post(buildEvent(pushNotification).config);
                }

                // Reached after stats whether or not they were reported; bad data skips it via the
                // catch.
                pushNotification.onActionSet(this);
            } catch (IllegalArgumentException ex) {
                // Bad PushNotification data
            }
        }

        // Non-dismissable actions are never executed and report false.
        if (isDismissable()) {
            return execute();
        }
        return false;
    }

    /**
     * Called when the push action is clicked
     *
     * @return whether execution succeeded
     */
    public abstract boolean execute();

    public PendingIntent getPendingIntent(Context context) {
        // One-shot, so the intent fires at most once.
        return createPendingIntent(context, createIntent(context), PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * @return bundle for push action, can not be null
     */
    public Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putLong("action_created", createdTime);
        return bundle;
    }
}
