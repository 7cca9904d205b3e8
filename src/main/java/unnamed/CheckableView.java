/*
 * Lets a view be checked or unchecked through setChecked2.
 */
package unnamed;

public interface CheckableView {
    void setChecked2(boolean checked);
}
