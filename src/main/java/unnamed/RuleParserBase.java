/*
 * Base for pattern rules: keeps a pattern and the DomainMatcher that tests hosts against it.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
class RuleParserBase {
	final ByteString pattern;
	final DomainMatcher matcher;

	RuleParserBase(ByteString pattern, DomainMatcher matcher) {
		this.pattern = pattern;
		this.matcher = matcher;
	}

	protected boolean matches(ByteString host) {
		// A null pattern matches any host without calling the matcher.
		return pattern == null || matcher.matches(pattern, host);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ": " + matcher.getClass() + ": " + pattern.toString();
	}
}
