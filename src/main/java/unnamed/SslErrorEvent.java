package unnamed;

/**
 * Posted when a page had a certificate error.
 */
public class SslErrorEvent {
}
