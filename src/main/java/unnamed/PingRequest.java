/*
 * Sends a ping to a URL and keeps only its outcome as a status code. A status passed to
 * onOtherStatus is stored as is, any error is stored as 0, and the listener, if one is set, is
 * told after each stored result.
 */
package unnamed;

import java.io.IOException;

public final class PingRequest extends HttpRequest {

	/**
	 * Stays -1 until a result arrives.
	 */
	public int statusCode = -1;
	public PingListener listener;

	public PingRequest(String url) {
		super(url, RequestOptions.create(0, 5), TaskConfig.PING);
	}

	@Override
	protected final void setSink(HeaderEditor response) {
		super.setSink(response);
		response.setHeader("Accept", "*/*");
		response.setHeader("Content-Type", "application/xml");
		// Asks for an uncompressed body, which matches onConnected accepting only NO_COMPRESSION.
		response.setHeader("Accept-Encoding", "identity; q=1.0, *;q=0");
	}

	@Override
	protected final boolean onConnected(CompressionMode2 mode,
			boolean secureConnection) {
		return mode == CompressionMode2.NO_COMPRESSION;
	}

	@Override
	protected final void onError(boolean secureConnection, String message) {
		onResult(0);
	}

	@Override
	protected final boolean onResponse(HttpResponse response)
			throws IOException {
		// Returns false without recording a status; only onOtherStatus and onError set statusCode.
		return false;
	}

	@Override
	protected final boolean onOtherStatus(HttpResponse response)
			throws IOException {
		onResult(response.getStatusCode());
		return true;
	}

	private void onResult(int result) {
		String message = "result: " + result;
		DebugLog.log("PING [" + url + "]: " + message);
		statusCode = result;
		if (listener != null)
			listener.onPingResult();
	}

	public final boolean isForbidden() {
		return statusCode == 403;
	}

	/** The same as isForbidden: a 403 answer means the network blocks the request. */
	public final boolean isBlocked() {
		return isForbidden();
	}

	/** The result of a cancelled ping reaches no listener. */
	public final void cancel() {
		listener = null;
	}

}
