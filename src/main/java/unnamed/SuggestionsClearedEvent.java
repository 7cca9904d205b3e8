package unnamed;

/**
 * Posted when the omnibar's suggestions were cleared.
 */
public class SuggestionsClearedEvent {
}
