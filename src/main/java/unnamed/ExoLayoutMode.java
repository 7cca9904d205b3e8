package unnamed;

/**
 * Ordinals are persisted as the "mode" preference, so order matters.
 */
enum ExoLayoutMode {
    Bottom(2131363288),
    LeftHanded(2131363289),
    RightHanded(2131363290);

    public final int iconRes;

    ExoLayoutMode(int iconRes) {
        this.iconRes = iconRes;
    }
}
