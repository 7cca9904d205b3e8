/*
 * Gives access to a tab's content view and a way to refresh it.
 */
package unnamed;

public interface PageHost {

    TabContentView getContentView();

    void refresh();
}
