package unnamed;

/**
 * Posted when a counter shown on screen advances.
 */
public class CounterTickEvent {
}
