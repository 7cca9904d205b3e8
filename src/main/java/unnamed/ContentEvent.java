/*
 * Tab event holding a name, an OpenSource origin, a reason string and Details, taken from the
 * constructor's second to fifth arguments in that order.
 */
package unnamed;

public class ContentEvent extends TabEvent {
    public final Details details;
    public final String name;
    public final OpenSource origin;
    public final String reason;

    public ContentEvent(Tab tab, String eventName, OpenSource payloadSource, String dialogType, Details metadataInfo) {
        super(tab);
        name = eventName;
        origin = payloadSource;
        reason = dialogType;
        details = metadataInfo;
    }
}
