package unnamed;

public interface ChangeListener3
{
    /**
     * Called after the watched state has changed.
     */
    void onChanged();
}
