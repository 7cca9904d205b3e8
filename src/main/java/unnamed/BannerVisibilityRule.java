/*
 * Condition the banner controller polls; a false result makes it hide the banner.
 */
package unnamed;

interface BannerVisibilityRule {
    boolean isVisible();
}
