package unnamed;

/**
 * Posted when the user asks to read the privacy statement during the first run; the first-run
 * activity shows it.
 */
public final class SecondSearchReadyEvent {
}
