package unnamed;

/**
 * The fields of a zip file's end of central directory record that ZipChecksum needs: the size of
 * the central directory and its offset from the start of the file.
 */
final class EndRecord {
    long centralDirSize, centralDirOffset;
}
