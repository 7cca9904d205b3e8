/*
 * Lists three Android attribute ids, name, id and tag, in that order.
 */
package unnamed;

final class AttrIds {
	public static final int[] ids = {
		android.R.attr.name,
		android.R.attr.id,
		android.R.attr.tag
	};
}
