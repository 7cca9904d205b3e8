/*
 * Page identities that PageFragment puts into its FG: and BG: TabInfo messages.
 */
package unnamed;

enum PageType {
    AD_BLOCK,
    EULA,
    PRIVACY,
    INSTALL,
    LANG,
    UPGRADE,
    TERMS,
    PERSONALIZED_ADS
}
