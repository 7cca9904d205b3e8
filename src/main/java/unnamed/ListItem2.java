package unnamed;

import android.content.res.Resources;

/**
 * Titles take Resources, so callers must pass one to get text.
 */
public interface ListItem2 {
    String getTitle(Resources resources);

    int getType();

    boolean isEnabled();
}
