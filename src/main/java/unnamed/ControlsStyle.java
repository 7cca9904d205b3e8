package unnamed;

/**
 * The close icons of a web ad's controls: a cross while the ad shows, a minimize arrow once its
 * page can be collapsed.
 */
public final class ControlsStyle {
    public static final int defaultStyle = CloseStyle.CROSS;
    public static final int finishStyle = CloseStyle.MINIMIZE;

    private ControlsStyle() {
    }
}
