/*
 * Kinds of foreground activity that a session times separately; UNKNOWN means none of them.
 */
package unnamed;

enum SessionState {
    UNKNOWN,
    BROWSING,
    NEWS_NORMAL,
    NEWS_PRIVATE
}
