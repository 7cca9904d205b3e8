/*
 * Supplies a new AbTestingConfig when CachedInfo.getInstance needs one.
 */
package unnamed;

final class AbTestingFactory
	implements Factory
{
	
	@Override
	public final CachedInfo<?> create()
	{
		return new AbTestingConfig();
	}
}
