package unnamed;

/**
 * One option of the feedback popup of a news card: the resources it is shown with, and load(),
 * which runs it when the user picks it.
 */
public abstract class LoaderBase {
    protected final int titleRes;
    protected final int descRes;
    protected final int moreRes;

    protected LoaderBase(int titleRes, int descRes, int moreRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.moreRes = moreRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescriptionRes() {
        return descRes;
    }

    public final int getMoreRes() {
        return moreRes;
    }

    /** The icon the option is shown with; 0 shows none. */
    public int getIconRes() {
        return 0;
    }

    public abstract void load();
}
