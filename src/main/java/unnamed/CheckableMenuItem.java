/*
 * Contract for menu items whose on/off state callers can set and read.
 */
package unnamed;

public interface CheckableMenuItem {
	void setChecked(boolean checked);

	boolean isChecked();
}
