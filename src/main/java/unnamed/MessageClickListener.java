package unnamed;

public interface MessageClickListener {
    /**
     * position is read when the click happens, not when the row was bound.
     */
    void onItemClick(Message3 message, int position);
}
