package unnamed;

/**
 * Posted to keep prompts (rate the app, default browser) from showing for this start of the app.
 */
public class SuppressPromptsCommand {
}
