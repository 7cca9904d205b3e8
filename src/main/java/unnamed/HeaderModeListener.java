/*
 * On each mode change, adds the header when the user is signed in and removes it otherwise.
 * Nothing happens while the holder has no adapter.
 */
package unnamed;

final class HeaderModeListener
    implements ModeListener
{

    final GridViewHolder holder;

    HeaderModeListener(GridViewHolder GridViewHolder)
    {
        holder = GridViewHolder;
    }

    public final void onModeChanged()
    {
        if(holder.adapter != null)
        {
            if(TabGridAdapter.canShowHeader())
            {
                holder.adapter.addHeader();
                return;
            }
            holder.adapter.removeHeader();
        }
    }
}
