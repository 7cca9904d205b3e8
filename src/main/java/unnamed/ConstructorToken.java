/*
 * Stateless class whose only member is a public no-argument constructor.
 */
package unnamed;

public class ConstructorToken {
    public ConstructorToken() {}
}
