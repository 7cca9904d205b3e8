/*
 * Three control layouts the player cycles through, each with its icon; ordinals are what
 * preferences store.
 */
package unnamed;

enum ExoLayoutMode {
    Bottom(R.string.glyph_exo_layout_mode_5d8),
    LeftHanded(R.string.glyph_exo_layout_mode_5d9),
    RightHanded(R.string.glyph_exo_layout_mode_5da);

    public final int iconRes;

    ExoLayoutMode(int iconRes) {
        this.iconRes = iconRes;
    }
}
