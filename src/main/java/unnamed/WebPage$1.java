/*
 * Supplies a new HostRuleLoader when the Lazy computes its value.
 */
package unnamed;

final class WebPage$1 extends Lazy<HostRuleLoader> {
    WebPage$1() {
    }

    @Override
    protected final HostRuleLoader compute() {
        return new HostRuleLoader();
    }
}
