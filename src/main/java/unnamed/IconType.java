package unnamed;

/**
 * The small icons the ad views draw: close and skip controls, sound, ad choices and the options
 * of the ad menu.
 */
public enum IconType {
    AD_CHOICES_ICON(0xff2196f3),
    BACK_ARROW(0xff607d8b),
    CHECKMARK(0xff4caf50),
    CROSS(0xff9e9e9e),
    GLOBE(0xff03a9f4),
    GOOGLE(0xff4285f4),
    HIDE_AD(0xff795548),
    IC_AD_CHOICES(0xff1976d2),
    INFO_ICON(0xff00bcd4),
    MINIMIZE_ARROW(0xff8bc34a),
    RATINGS(0xffffc107),
    REPORT_AD(0xfff44336),
    SETTINGS(0xff9c27b0),
    SKIP_ARROW(0xffff9800),
    SOUND_OFF(0xff757575),
    SOUND_ON(0xff212121);

    /** Colour of the icon's placeholder art. */
    public final int color;

    IconType(int color) {
        this.color = color;
    }
}
