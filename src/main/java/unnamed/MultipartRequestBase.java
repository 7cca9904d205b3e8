/*
 * Base for request builders that hold a URL. Subclasses fill a form through writeBody and may add
 * headers; by default they add none.
 */
package unnamed;

abstract class MultipartRequestBase {
	protected final String url;

	protected MultipartRequestBase(final String baseUrl) {
		url = baseUrl;
	}

	protected abstract void writeBody(FormData bodyWriter);

	protected void addHeaders(final HeaderEditor headerEditor) {}
}
