package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of an ad's info and feedback screens: an option with its id, texts and sub-options
 * (an option without sub-options ends the flow), or the advertiser line of an ad with its icon
 * and the URL it opens.
 */
public final class AdInfo {
    public final int id;
    public final String title;
    public final String subtitle;
    public final List<AdInfo> children = new ArrayList<>();
    /** The entry this one is an option of, or null for a top entry. */
    public AdInfo next;
    public String iconUrl;
    public String clickUrl;

    public AdInfo(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public AdInfo(String title, String subtitle, String iconUrl, String clickUrl) {
        this(0, title, subtitle);
        this.iconUrl = iconUrl;
        this.clickUrl = clickUrl;
    }

    public final AdInfo addChild(AdInfo child) {
        child.next = this;
        children.add(child);
        return this;
    }
}
