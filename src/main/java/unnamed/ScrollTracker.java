/*
 * Mutable counters and flags ScrollBannerController reads and updates as scroll events arrive; all
 * start at zero or false.
 */
package unnamed;

final class ScrollTracker {
    final ScrollBannerController owner;
    int dismissCount;
    int downScrollCount;
    boolean armed;
    int lastState;

    ScrollTracker(ScrollBannerController bannerController) {
        this.owner = bannerController;
        this.dismissCount = 0;
    }
}
