/*
 * Builds a RequestConfig through chained setters that write straight into the public config and
 * return this. The push notification constructor copies the group, tracking id, channel and flags
 * from the notification. It turns an empty rule id into null, and lets the notification apply
 * itself last, so any field it sets replaces the copied value.
 */
package unnamed;

public final class RequestConfigBuilder {
	public final RequestConfig config = new RequestConfig();

	public RequestConfigBuilder(final LevelKind primary, final StatusKind secondary) {
		config.requestPrimary = primary;
		config.requestSecondary = secondary;
	}

	public RequestConfigBuilder(final LevelKind primary, final PushNotification notification) {
		// The notification's group becomes the secondary value.
		this(primary, notification.getNotificationGroup());
		config.url = notification.trackingId;
		config.priority = notification.getChannel();
		// The names do not line up: sound goes to cacheable, vibration to persistent, lights to
		// retriable, and heads-up to ignoreErrors.
		config.cacheable = notification.soundEnabled;
		config.persistent = notification.vibrationEnabled;
		config.retriable = notification.lightsEnabled;
		config.ignoreErrors = notification.headsUp;
		config.label = StringUtils.emptyToNull(notification.ruleId);
		notification.applyTo(this);
	}

	public final RequestConfigBuilder withDeadline(final long deadline) {
		config.deadline = deadline;
		return this;
	}

	/** The time since the request was created; stored as the deadline, as withDeadline does. */
	public final RequestConfigBuilder withDelay(final long delay) {
		config.deadline = delay;
		return this;
	}

	public final RequestConfigBuilder withListener(final CategoryKind listener) {
		config.listener = listener;
		return this;
	}

	public final RequestConfigBuilder withPriority(final ModeKind priority) {
		config.priority = priority;
		return this;
	}

	public final RequestConfigBuilder withUrl(final String url) {
		config.url = url;
		return this;
	}

	public final RequestConfigBuilder withEnabled(final boolean enabled) {
		config.enabled = enabled;
		return this;
	}
}
