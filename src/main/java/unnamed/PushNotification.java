/*
 * Base for push notifications: the constructor reads the shared fields from a Bundle with a
 * default for each missing key, subclasses supply the type and channel, createBuilder turns the
 * fields into a platform notification, and show posts it. writeTo and readFrom form a versioned
 * binary round trip, and readFrom yields a Bundle holding the same keys the constructor reads.
 * Equality and hashing depend on id alone.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class PushNotification {

	public static final int NOTIFICATION_VERSION = 2;

	/**
	 * Internal id of this notification.
	 */
	public int id;

	/**
	 * Intent that will be launched when this notification is clicked.
	 */
	public PendingIntent contentIntent;

	/**
	 * Notification header that will be shown in the notification title area.
	 */
	public String title;

	/**
	 * Notification action of this notification.
	 * Can be null.
	 */
	public PushAction action;
	public final boolean soundEnabled;
	public final boolean vibrationEnabled;
	public final boolean lightsEnabled;
	public final boolean headsUp;
	public final ShowState showState;

	/**
	 * Where this notification came from.
	 */
	protected final NotificationOrigin origin;
	/**
	 * Notification text that will be shown in the notification text area.
	 */
	protected String text;
	/**
	 * Defaults to 1 and is copied unchanged onto the builder.
	 */
	protected final int visibility;

	/**
	 * Context object.
	 */
	protected final Context context;

	/**
	 * The tracking id of this notification.
	 */
	public String trackingId;

	/**
	 * The rule id of this notification.
	 */
	public final String ruleId;

	/**
	 * If this notification should report statistics.
	 */
	public final boolean reportStats;

	/**
	 * Reads the common notification fields from {@code data}; throws if the origin or show state is invalid.
	 */
	protected PushNotification(Context context, Bundle data, PushAction action)
			throws IllegalArgumentException {
		this.context = context;
		this.action = action;

		// getType is called here, before any subclass field is set, so overrides must not depend
		// on subclass state. The caller's data Bundle is changed in place: it gains
		// notification_type and whatever the action's mergeExtras adds, before any field below is
		// read.
		if (action != null) {
			data.putInt("notification_type", getType().value);
			action.mergeExtras(data);
		}

		NotificationOrigin origin = parseOrigin(data);
		if (origin == null) {
			throw new IllegalArgumentException("Invalid or missing origin");
		}
		this.origin = origin;

		// With no id key the id is the current uptime in milliseconds truncated to int, so such
		// ids depend only on timing.
		id = data.getInt("id", (int) SystemClock.uptimeMillis());
		title = data.getString("title", "");
		text = data.getString("text", "");
		visibility = data.getInt("visibility", 1);
		soundEnabled = data.getBoolean("enable_sound", false);
		vibrationEnabled = data.getBoolean("enable_vibration", false);
		lightsEnabled = data.getBoolean("enable_lights", false);
		headsUp = data.getBoolean("force_heads_up", false);
		// A missing show_state means ANY, but a present code other than 0 or 1 throws.
		ShowState showState = ShowState.fromValue(data.getInt("show_state", ShowState.ANY.value));
		if (showState == null) {
			throw new IllegalArgumentException("Invalid show state");
		}
		this.showState = showState;
		trackingId = data.getString("tracking_id", "");
		ruleId = data.getString("rule_id", "");
		// Unlike the four flags above, which default to false, statistics default to on.
		reportStats = data.getBoolean("report_stats", true);
	}

	protected static Bundle readFrom(DataInputStream in) throws IOException {
		int version = in.readInt();
		// The stream must start with version 2; otherwise nothing else is read.
		if (version != NOTIFICATION_VERSION) {
			throw new IOException("Bad push notification version");
		}

		Bundle data = new Bundle();
		// Fields are read in exactly the order writeTo writes them; changing the order on either
		// side breaks the round trip.
		data.putInt("id", in.readInt());
		data.putString("title", in.readUTF());
		data.putString("text", in.readUTF());
		data.putInt("origin", in.readInt());
		data.putInt("show_state", in.readInt());
		data.putInt("visibility", in.readInt());
		data.putBoolean("enable_sound", in.readBoolean());
		data.putBoolean("enable_vibration", in.readBoolean());
		data.putBoolean("enable_lights", in.readBoolean());
		data.putBoolean("force_heads_up", in.readBoolean());
		data.putString("tracking_id", in.readUTF());
		data.putString("rule_id", in.readUTF());
		data.putBoolean("report_stats", in.readBoolean());
		// Consumes the trailing false that writeTo writes; its value is ignored.
		in.readBoolean(); // Eat empty bundle boolean
		return data;
	}

	public static NotificationOrigin parseOrigin(Bundle data) {
		// A missing origin reads as -1, which matches no constant, so the result is null.
		return NotificationOrigin.fromValue(data.getInt("origin", -1));
	}

	public abstract ModeKind getChannel();

	public RequestConfigBuilder applyTo(RequestConfigBuilder builder) {
		return builder;
	}

	public void show(Context context, boolean reportErrors) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			// Posting under the group tag and id means a later notification with the same pair
			// replaces this one.
			nm.notify(getGroupTag(), id, createBuilder().build());
		} catch (RuntimeException e) {
			// Any RuntimeException from building or posting is swallowed; it is only logged when
			// reportErrors is set.
			if (reportErrors) {
				Logger.log("NEWS", e);
			}
		}
	}

	public abstract NotificationType getType();

	public void onShown() {
	}

	public boolean canShow() {
		return true;
	}

	public NotificationBuilder createBuilder() {
		int priority = Notification.PRIORITY_MAX;

		boolean vibrationSupported = DeviceFeatures.isVibrationSupported();
		// For example, with sound on, vibration on but unsupported, and lights off, the mask holds
		// DEFAULT_SOUND only.
		int defaults = (soundEnabled ? Notification.DEFAULT_SOUND : 0)
				| (vibrationSupported && vibrationEnabled ? Notification.DEFAULT_VIBRATE : 0)
				| (lightsEnabled ? Notification.DEFAULT_LIGHTS : 0);

		if (headsUp) {
			// Heads-up forces vibration on supporting devices even when vibrationEnabled is false,
			// and keeps PRIORITY_MAX; otherwise the priority drops to DEFAULT.
			defaults |= vibrationSupported ? Notification.DEFAULT_VIBRATE : 0;
		} else {
			priority = Notification.PRIORITY_DEFAULT;
		}

		// The channel id comes from getChannelInfo, which is the "other" channel unless a subclass
		// overrides it.
		NotificationBuilder builder = new NotificationBuilder(context, getChannelInfo().id)
				.setSmallIcon(R.drawable.ic_stat_opera);

		builder.visibility = visibility;
		builder.setShowWhen()
				.setAutoCancel(true)
				.setDefaults(defaults);
		builder.priority = priority;
		builder.setContentTitle(title);
		builder.setContentText(text);

		// Tapping runs the action (the browser handles its intent); without one, the content
		// intent.
		if (action != null) {
			builder.setContentIntent(action.getPendingIntent(context));
		} else if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}

		return builder;
	}

	public String getGroupTag() {
		return null;
	}

	public boolean isOngoing() {
		return false;
	}

	public int getCategory() {
		return NotificationCategory.DEFAULT;
	}

	public void onActionSet(PushAction action) {
		// No-op.
	}

	/**
	 * Origin and show state are stored as their int codes; writeUTF throws for any string longer
	 * than 65535 encoded bytes.
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(NOTIFICATION_VERSION);
		out.writeInt(id);
		out.writeUTF(title);
		out.writeUTF(text);
		out.writeInt(origin.value);
		out.writeInt(showState.value);
		out.writeInt(visibility);
		out.writeBoolean(soundEnabled);
		out.writeBoolean(vibrationEnabled);
		out.writeBoolean(lightsEnabled);
		out.writeBoolean(headsUp);
		out.writeUTF(trackingId);
		out.writeUTF(ruleId);
		out.writeBoolean(reportStats);
		out.writeBoolean(false); // Fake empty bundle.
	}

	@Override
	public boolean equals(Object o) {
		// Two notifications with the same id are equal whatever their content, matching hashCode.
		return o == this || (o instanceof PushNotification && ((PushNotification) o).id == id);
	}

	@Override
	public int hashCode() {
		return id;
	}

	public int getTrackingSource() {
		return origin == NotificationOrigin.APPBOY ? TrackingSource.APPBOY : TrackingSource.OTHER;
	}

	public StatusKind getNotificationGroup() {
		// The first origin constant falls through to the default and gets STATE_0.
		switch (origin) {
			case FIREBASE:
				return StatusKind.STATE_4;
			case NEWSFEED:
				return StatusKind.STATE_3;
			default:
				return StatusKind.STATE_0;
		}
	}

	protected NotificationChannelSpec getChannelInfo() {
		return NotificationChannels.otherChannel;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
