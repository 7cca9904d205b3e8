/*
 * Receives a request's outcome. onResult gets an error message, and readResponse reads a response
 * and returns a boolean that the request hands back as its own result.
 */
package unnamed;

import java.io.IOException;

public interface ResponseHandler {
	void onResult(String value);

	boolean readResponse(HttpResponse response) throws IOException;
}
