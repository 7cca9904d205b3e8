/*
 * Wraps one BaseFragment subclass reference in a package-visible final field.
 */
package unnamed;

public class HandlerClassHolder {
    final Class<? extends BaseFragment> handlerClass;

    public HandlerClassHolder(Class<? extends BaseFragment> handlerClass) {
        this.handlerClass = handlerClass;
    }
}
