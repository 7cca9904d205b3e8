/*
 * Holds the transport that every request ends up on and builds API objects over it. Each API gets
 * a fresh RequestSender that calls the transport directly, while requestQueue runs calls one at a
 * time for its own users.
 */
package unnamed;

public final class ApiFactory {
	public static final FeedSource DEFAULT_PARAMS;

	final RequestManager transport;
	public final RequestQueue requestQueue;
	public NewsFeedTracker serviceConfig;

	static {
		DEFAULT_PARAMS = new NewsfeedSource(null);
	}

	public ApiFactory(final RequestManager transport) {
		this.requestQueue = new RequestQueue(this);
		this.transport = transport;
	}

	public final CommentApi createCommentApi(final DeviceIdRequest deviceIdRequest) {
		return new CommentApi(new RequestSender(this), deviceIdRequest);
	}

	/**
	 * serviceConfig is passed as it stands at this call, so assign it before calling.
	 */
	public final ClipApi createFeedApi(final DeviceIdRequest deviceIdRequest, final AccountInfo accountInfo) {
		return new ClipApi(new RequestSender(this), deviceIdRequest, accountInfo,
				this.serviceConfig);
	}
}
