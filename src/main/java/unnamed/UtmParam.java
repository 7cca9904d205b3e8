/*
 * Maps each referral parameter to the query-string name that ReferrerUtils.extractParam looks up.
 */
package unnamed;

/**
 * Specifies an Urchin referral parameter
 */
public enum UtmParam {

    CAMPAIGN("utm_campaign"),
    CONTENT("utm_content"),
    MEDIUM("utm_medium"),
    SOURCE("utm_source"),
    TERM("utm_term");

    final String paramName;

    private UtmParam(final String paramName) {
    	this.paramName = paramName;
    }
}
