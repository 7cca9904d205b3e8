/*
 * Contract for a file compression format: an extension string plus a stream variant and a
 * file-to-path variant.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public interface FileCompressor
{
    String getExtension();
    void compress(File inputFile, OutputStream outputStream) throws IOException;
    void compressToFile(File inputFile, String outputPath) throws IOException;
}
