/*
 * Pages call this on taps and image loads to refresh the navigation views.
 */
package unnamed;

interface NavigationListener {
    void updateNavButtons();
}
