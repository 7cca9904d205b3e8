/*
 * Called with the holder whenever its grid adapter reports a change.
 */
package unnamed;

public interface GridViewHolderCallback
{
    void onBind(GridViewHolder GridViewHolder);
}
