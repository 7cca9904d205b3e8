/*
 * Decorates a JsonCallback so onDone runs once the delegate is finished with a response. That
 * happens after onSuccess or onResult, or when acceptsData or acceptsError claims the response.
 * RequestQueue passes itself as onDone to move on to its next request.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class RunAfterCallback extends JsonCallback {
	private final JsonCallback delegate;
	private final Runnable onDone;

	RunAfterCallback(final JsonCallback delegate, final Runnable onDone) {
		this.delegate = delegate;
		this.onDone = onDone;
	}

	@Override
	public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) throws JSONException {
		this.delegate.onSuccess(httpResponse, jsonObject);
		// If delegate.onSuccess throws JSONException, this line is skipped.
		this.onDone.run();
	}

	@Override
	public final void onResult(final boolean b, final String s) {
		this.delegate.onResult(b, s);
		this.onDone.run();
	}

	@Override
	public final boolean acceptsData(final HttpResponse httpResponse) throws IOException {
		if (this.delegate.acceptsData(httpResponse)) {
			this.onDone.run();
			return true;
		}

		// A declined response leaves onDone for a later call on this wrapper.
		return false;
	}

	@Override
	public final boolean acceptsError(final HttpResponse httpResponse) {
		if (this.delegate.acceptsError(httpResponse)) {
			this.onDone.run();
			return true;
		}

		return false;
	}
}
