/*
 * Final subclass of BaseFragment that declares no members of its own.
 */
package unnamed;

public final class BaseFragment2 extends BaseFragment {
}
