/*
 * Holds one BaseFragment subclass reference in a package-visible final field.
 */
package unnamed;

public class TargetClassHolder {
    final Class<? extends BaseFragment> targetClass;

    public TargetClassHolder(Class<? extends BaseFragment> targetClass) {
        this.targetClass = targetClass;
    }
}
