package unnamed;

/**
 * A class that cannot be instantiated or extended.
 */
public class NonInstantiable
{
	private NonInstantiable() {}
}
