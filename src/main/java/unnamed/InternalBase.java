/*
 * Empty base class; its package-private constructor limits subclasses to this package.
 */
package unnamed;

public class InternalBase {
    InternalBase() {
        super();
    }
}
