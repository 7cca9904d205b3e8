package unnamed;

/**
 * Posted by the page menu's "add to speed dial" dialog: the active tab's page is to be added under
 * the title typed, used as the type says.
 */
public class TitleTypeEvent {
    public final String title;
    public final TitleType type;

    public TitleTypeEvent(String title, TitleType type) {
        this.title = title;
        this.type = type;
    }
}
