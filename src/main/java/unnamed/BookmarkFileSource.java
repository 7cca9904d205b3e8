/*
 * Opens the raw bookmark data stream for a Context. The category constant tags it as bookmark
 * info.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface BookmarkFileSource
{

	public abstract InputStream openStream(Context context)
			throws IOException, FileNotFoundException;

	public final static InfoCategory category = InfoCategory.BOOKMARKS;
}
