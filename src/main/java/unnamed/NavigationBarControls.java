/*
 * Commands NavigationPresenter sends to its bar view: button flags, secondary visibility,
 * highlight and active state.
 */
package unnamed;

public interface NavigationBarControls {

    void setButtonFlags(int buttons);

    void setSecondaryHidden(boolean hidden);

    void setIconHighlighted(boolean enabled);

    void setActive(boolean active);
}
