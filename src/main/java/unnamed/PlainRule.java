/*
 * Pattern rule with no party or exclusion conditions: a host matches when the rule's matcher
 * accepts the stored pattern.
 */
package unnamed;

final class PlainRule extends RuleParserBase {
    PlainRule(ByteString pattern, DomainMatcher matcher) {
        super(pattern, matcher);
    }

    @Override
    public final boolean matches(ByteString host) {
        return this.matcher.matches(this.pattern, host);
    }
}
