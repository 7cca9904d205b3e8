/*
 * TextureHandle with a fixed id whose validity is the mutable visible flag, true from
 * construction.
 */
package unnamed;

public final class ToggleItem implements TextureHandle {
    public final int id;
    public boolean visible;

    public ToggleItem(int id) {
        this.visible = true;
        this.id = id;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final boolean isValid() {
        return this.visible;
    }
}
