package unnamed;

/**
 * What one captive portal probe found.
 */
enum ProbeResult {
    /** The probe address answered 204: open internet. */
    NORMAL,
    /** Anything else answered: a captive portal. */
    HOTSPOT,
    ERROR_TIMEOUT,
    ERROR,
    CANCEL
}
