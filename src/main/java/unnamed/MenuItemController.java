/*
 * Lets a menu callback dismiss the menu and read or change item states by id.
 */
package unnamed;

public interface MenuItemController {
    void dismiss();

    boolean isChecked2(int id);

    void setChecked3(int id, boolean checked);

    void setEnabled3(int id, boolean enabled);

    void setVisible(int id, boolean visible);
}
