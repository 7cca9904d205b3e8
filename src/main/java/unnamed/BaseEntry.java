/*
 * Gives entries a default header: a zero int followed by one zero byte.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

abstract class BaseEntry {
	void writeHeader(OutputStream stream) throws IOException {
		// Write an empty int value.
		StreamCodec.writeInt(stream, 0);
		
		// Write an empty byte.
		stream.write(0);
	}
}
