/*
 * Pairs a domain name with the integer read for it from the domain JSON.
 */
package unnamed;

public final class DomainEntry
{
    public final String domainName;
    private final int domainId;

    public DomainEntry(String domainName, int domainId)
	{
        this.domainName = domainName;
        this.domainId = domainId;
    }
}
