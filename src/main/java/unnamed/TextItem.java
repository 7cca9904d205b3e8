/*
 * Base item holding a title, which is returned as its data, plus a mutable state and two generated
 * view-type ids.
 */
package unnamed;

public abstract class TextItem extends ListItem {

    final String title;

    static final int TYPE_TITLE = IdGenerator.nextId();

    static final int TYPE_ACTION = IdGenerator.nextId();

    int state;

    TextItem(String text) {
        this.title = text;
    }

    @Override
    public Object getData() {
        return title;
    }
}
