/*
 * Builds a request by making a fresh form, letting the subclass write into it, and wrapping it
 * with this factory's URL in a POST form request. Every call writes the form again.
 */
package unnamed;

abstract class MultipartRequestFactory extends MultipartRequestBase {
	MultipartRequestFactory(final String baseUrl) {
		super(baseUrl);
	}

	public final HttpRequest createRequest(
			final ResponseHandler responseHandler) {
		final MultipartFormData multipartForm = new MultipartFormData();
		writeBody(multipartForm);
		return new MultipartFormRequest(this, url, multipartForm, responseHandler);
	}
}
