/*
 * Describes one request for the RuleEntry implementations to read when they decide a match. It
 * carries host, type, origin, suffix, path and exception sets, plus the party flag, type mask, URL
 * and document host.
 */
package unnamed;

import java.util.HashSet;

public final class ParserState {
    public final HashSet<ByteString> hosts;
    public final HashSet<ByteString> typeSet;
    public final HashSet<ByteString> origins;
    public final HashSet<ByteString> suffixes;
    public final HashSet<ByteString> pathSet;
    public final HashSet<ByteString> exceptions;
    /**
     * Zero disables the URL rule check in RuleEntryBuilder; otherwise it is ANDed with each
     * TypedRule's option mask.
     */
    public int typeMask;
    public boolean thirdParty;
    public boolean exceptionOnly;
    public ByteString url;
    public ByteString documentHost;

    ParserState() {
        // All sets start empty and both byte strings start as new empty values, so every field is
        // non-null after construction.
        this.url = new ByteString();
        this.documentHost = new ByteString();
        hosts = new HashSet<>();
        typeSet = new HashSet<>();
        origins = new HashSet<>();
        suffixes = new HashSet<>();
        pathSet = new HashSet<>();
        exceptions = new HashSet<>();
    }
}
