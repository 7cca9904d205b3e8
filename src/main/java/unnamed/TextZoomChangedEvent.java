package unnamed;

/**
 * Posted when a tab's text zoom changes, with the new zoom in percent.
 */
public class TextZoomChangedEvent extends TabEvent {
    public final int textZoom;

    public TextZoomChangedEvent(Tab tab, int textZoom) {
        super(tab);
        this.textZoom = textZoom;
    }
}
