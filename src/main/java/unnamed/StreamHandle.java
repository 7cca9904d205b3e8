package unnamed;

/**
 * A positioned stream that can be read and sought.
 */
public interface StreamHandle {
    /**
     * Returns the current position in the stream.
     */
    int getPosition() throws AdException;

    /**
     * Reads data from the stream into the given buffer.
     *
     * @param buffer the buffer into which the data is read.
     * @return the number of bytes read.
     */
    int readInto(byte[] buffer) throws AdException;

    /**
     * Seeks to the specified position within the stream.
     *
     * @param position the position to seek to.
     */
    void seek(int position) throws AdException;

    /**
     * Pushes any buffered state to the underlying stream.
     */
    void flush() throws AdException;
}
