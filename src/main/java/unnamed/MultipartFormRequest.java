/*
 * A POST request that sends form fields as a multipart/form-data body. When the headers are set,
 * it picks a boundary that occurs in no field value, writes one part per field, and puts the same
 * boundary in the content-type header.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class MultipartFormRequest extends MultipartHttpRequest {
	final MultipartRequestFactory owner;
	private final MultipartFormData formData;

	MultipartFormRequest(final MultipartRequestFactory factory,
			final String url,
			final MultipartFormData formData,
			final ResponseHandler responseHandler) {
		super(factory, url, HttpMethod2.POST, responseHandler);
		owner = factory;
		this.formData = formData;
	}

	@Override
	protected final void setSink(final HeaderEditor headerEditor) {
		super.setSink(headerEditor);

		final String boundary;
		final StringBuilder content;
		{
			final String boundary1;
			{
				final String boundary2;
				{
					/* generate a unique boundary that is different from all field data */
					final Collection<String> fieldData = formData.fields.values();
					String boundary3;
					// Candidate boundaries start as "A" and grow one character at a time up to 72
					// characters.
					byte[] boundaryBytes = new byte[72];
					boundaryBytes[0] = 'A';
					int boundaryLength = 1;
					int index = 0;

					search:
					do {
						boundary3 = new String(boundaryBytes, 0, boundaryLength);
						Iterator<String> it = fieldData.iterator();
						while (it.hasNext()) {
							final String value = it.next();
							// A candidate clashes when a value starts with the delimiter or
							// contains it right after a CRLF, where a parser would read a
							// delimiter line. Example: a value "--A" rejects "A", the candidate
							// becomes "AA", and every value is checked again.
							if (value.startsWith("--" + boundary3) ||
									value.indexOf("\r\n--" + boundary3) >= 0) {
								// try next boundary
								if (boundaryLength < 72) {
									// extend boundary
									boundaryBytes[boundaryLength++] = 'A';
								} else {
									// At full length, characters are counted up in place: A to Z,
									// then a to z, then the next position. The index wraps to 0 at
									// the end.
									if (index == boundaryLength) {
										// reset for overflow
										index = 0;
									}
									// count one up
									if (boundaryBytes[index] == 'Z') {
										boundaryBytes[index] = 'a';
									} else if (boundaryBytes[index] == 'z') {
										index++;
									} else {
										boundaryBytes[index]++;
									}
								}
								// Restarts the check of all values with the new candidate.
								continue search;
							}
						}
						// Reached only when no value clashes with the current candidate.
						break;
					} while (true);

					boundary2 = boundary3;
				}

				boundary1 = boundary2;
			}

			boundary = boundary1;

			content = new StringBuilder();

			final String boundaryLine = boundary;

			for (final Map.Entry<String, String> entry : formData.fields.entrySet()) {
				// Each field becomes one part: a delimiter line, the disposition header, a blank
				// line, the value and a CRLF.
				content.append("--").append(boundaryLine).append("\r\n");
				content.append("Content-Disposition: form-data");
				// Backslashes and quotes in the field name are escaped so the quoted name
				// parameter stays intact.
				content.append("; name=\"")
						.append(entry.getKey().replace("\\", "\\\\").replace("\"", "\\\""))
						.append('"')
						.append("\r\n");

				// Only values with non-ASCII characters get an explicit UTF-8 content type.
				if (!StringUtils.isAscii(entry.getValue())) {
					content.append("Content-Type: text/plain; charset=UTF-8\r\n");
				}

				content.append("\r\n");
				content.append(entry.getValue());
				content.append("\r\n");
			}

			// The closing delimiter ends with two dashes and has no trailing CRLF.
			content.append("--").append(boundaryLine).append("--");
		}

		// The header names the same boundary the parts use, so the server can split the body.
		headerEditor.setHeader("content-type", "multipart/form-data; boundary=" + boundary);
		headerEditor.setBody(content.toString());
	}
}
