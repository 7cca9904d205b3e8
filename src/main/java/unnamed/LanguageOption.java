package unnamed;

/**
 * One fixed suggestion shown with an icon: its title, icon and background colour resources.
 */
public class LanguageOption {
    public final int titleRes;
    public final int iconRes;
    public final int colorRes;

    public LanguageOption(int titleRes, int iconRes, int colorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
