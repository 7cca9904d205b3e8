package unnamed;

/**
 * Posted when the user asks to read the end user licence agreement during the first run; the
 * first-run activity shows it.
 */
public final class FirstSearchReadyEvent {
}
