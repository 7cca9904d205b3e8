/*
 * Pluggable test of a host against a rule pattern, held by RuleParserBase and used when a rule
 * checks a host.
 */
package unnamed;

interface DomainMatcher {
	boolean matches(ByteString pattern, ByteString host);
}
