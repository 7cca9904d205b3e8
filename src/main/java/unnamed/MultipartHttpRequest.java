/*
 * HTTP request base that lets its body writer add headers and passes outcomes to a
 * ResponseHandler. Errors go to onResult with the message. Responses go to readResponse, and its
 * result is returned unchanged.
 */
package unnamed;

import java.io.IOException;

public class MultipartHttpRequest extends HttpRequest {
	private final ResponseHandler responseHandler;
	final MultipartRequestBase bodyWriter;

	protected MultipartHttpRequest(final MultipartRequestBase bodyWriter,
			final String url,
			final int method,
			final ResponseHandler responseHandler) {
		super(url, method, TaskConfig.FORM);
		this.bodyWriter = bodyWriter;
		this.responseHandler = responseHandler;
	}

	@Override
	protected void setSink(final HeaderEditor sink) {
		super.setSink(sink);
		// Runs after the base setup, so the writer's headers are added to the same editor last.
		bodyWriter.addHeaders(sink);
	}

	@Override
	protected final void onError(final boolean cancelled, final String message) {
		// The cancelled flag is ignored, so a cancellation reaches the handler like any other
		// error.
		responseHandler.onResult(message);
	}

	@Override
	protected final boolean onResponse(final HttpResponse response) throws IOException {
		return responseHandler.readResponse(response);
	}
}
