/*
 * A base row holder that reports a tap on the whole row to its listener, passing the message and
 * the adapter position at the time of the tap. Loading rows use it unchanged.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    MessageClickListener listener;

    MessageViewHolder(View view) {
        super(view);
    }

    public void bind(CommentMessage message) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(message, getAdapterPosition());
                }
            }
        });
    }
}
