/*
 * Page state queries and page actions that the page menu presenter uses to enable and run items.
 */
package unnamed;

interface PageMenuHost {

	boolean hasExtraAction();

	boolean isSpecial();

	boolean canRename();

	boolean canFindInPage();

	void findInPage();

	void share();

	String getTitle();
}
