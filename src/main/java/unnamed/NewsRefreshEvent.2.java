/*
 * Empty public class named NewsRefreshEvent, with no fields or methods.
 */
package unnamed;

public class NewsRefreshEvent {
}
