/*
 * Settings item for one content source; sources that are not selectable are locked.
 */
package unnamed;

public final class SourceItem extends SettingItem {

    public final ContentSource source;

    SourceItem(ContentSource contentsource, boolean flag) {
        super(contentsource.getTitle(), flag, !contentsource.isSelectable());
        source = contentsource;
    }
}
