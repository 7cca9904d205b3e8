/*
 * Posted by setCurrentEngine; the flag reports whether the query URL changed.
 */
package unnamed;

/**
 * Search engine change event.
 */
public class SearchDefaultChangedEvent {

  public final boolean defaultChanged;

  public SearchDefaultChangedEvent(boolean defaultChanged) {
    this.defaultChanged = defaultChanged;
  }

}
