/*
 * Holds five SIM and network strings that SessionInfoFiller caches; unset fields stay null.
 */
package unnamed;

@SuppressWarnings("unused")
final class CachedStrings {
    public String primaryToken;
    public String secondaryToken;
    public String tertiaryToken;
    public String quaternaryToken;
    public String quinaryToken;
}
