package unnamed;

import java.io.Serializable;

/**
 * One ad of a full-screen ad response: its texts, image, the link that the ad opens, its call to
 * action and whether the ad itself can be interacted with (then a click does not only navigate).
 */
public final class AdItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public final AdText text;
    public final AdImage image;
    public final AdLink link;
    public final AdLink callToAction;
    public final boolean interactive;

    public AdItem(AdText text, AdImage image, AdLink link, AdLink callToAction, boolean interactive) {
        this.text = text;
        this.image = image;
        this.link = link;
        this.callToAction = callToAction;
        this.interactive = interactive;
    }
}
