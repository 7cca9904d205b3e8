/*
 * Thrown when an opened URL connection is not an HTTPS connection.
 */
package unnamed;

import java.io.IOException;

public final class NotHttpsException extends IOException {}
