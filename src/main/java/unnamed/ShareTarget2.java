package unnamed;

/**
 * One entry of the share popup: its icon, target app and label.
 */
public final class ShareTarget2 {
    public final int iconResId;
    public final ShareTargetType type;
    public final int label;

    public ShareTarget2(int iconResId, ShareTargetType type, int label) {
        this.iconResId = iconResId;
        this.type = type;
        this.label = label;
    }
}
