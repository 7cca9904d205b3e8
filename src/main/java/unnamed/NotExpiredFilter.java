/*
 * Stateless singleton filter that keeps feed items whose isExpired returns false.
 */
package unnamed;

final class NotExpiredFilter implements Filter {
    static final Filter INSTANCE = new NotExpiredFilter();

    private NotExpiredFilter() {}

    @Override
    public final boolean test(Object in) {
        return !((FeedItemBase) in).isExpired();
    }
}
