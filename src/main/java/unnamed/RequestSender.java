/*
 * Passes each request and its callback straight to the factory's transport, without queueing or
 * wrapping. ApiFactory gives every API it creates a new instance.
 */
package unnamed;

public final class RequestSender implements ApiRequestExecutor {
	final ApiFactory manager;

	public RequestSender(final ApiFactory value) {
		this.manager = value;
	}

	@Override
	public final void onResponseReceived(ApiRequest apiRequest, FeedCallback feedCallback) {
		this.manager.transport.fetch(apiRequest, feedCallback);
	}

	@Override
	public final void onRequestSent(JsonApiRequest jsonApiRequest, JsonCallback jsonCallback) {
		this.manager.transport.fetchJson(jsonApiRequest, jsonCallback);
	}
}
