/*
 * Empty event type that LocaleManager.setup posts in fallback mode.
 */
package unnamed;

public class DefaultLocalizer {
}
