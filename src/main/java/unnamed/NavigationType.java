package unnamed;

/**
 * How a page came to a tab, as the page stats count it: the tab's first page, a navigation from
 * another page of the tab, or not known (a tab without a URL).
 */
public enum NavigationType {
    FIRST_PAGE_LOAD,
    NAVIGATION_ACTION,
    UNKNOWN
}
