package unnamed;

/**
 * Command of a protected intent: ends the first-run flow at once, as if every step were done.
 */
public class DismissIntroCommand {
}
