/*
 * Subclasses build a graphics Path between two coordinate pairs.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathProvider {
    public abstract Path buildPath(float x1, float y1, float x2, float y2);
}
