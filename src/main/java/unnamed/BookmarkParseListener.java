/*
 * Receives folder, entry and finish events. BookmarkFileParser calls every method except onTitle.
 */
package unnamed;

public interface BookmarkParseListener
{

	public abstract void onFinished();

	public abstract void onTitle(String s);

	public abstract void onFolder(String s, String s1);

	public abstract void onEntry(String s, String s1, String s2);
}
