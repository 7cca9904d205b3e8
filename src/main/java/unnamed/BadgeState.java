/*
 * Badge kinds that computeState in ReaderModeBadgeController picks from for the current tab.
 */
package unnamed;

public enum BadgeState {
    Gone,
    WebPage,
    ReaderModeOn,
    ReaderModeOff,
    MediaLinks,
    AdBlockingOn,
    DataSavingsOn,
    Facebook;


}
