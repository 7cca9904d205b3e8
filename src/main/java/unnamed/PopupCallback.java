package unnamed;

/**
 * Told by a hint's text view when its text needs too many lines and when its width was adjusted
 * to the text.
 */
public interface PopupCallback
{
    void onTooManyLines();

    void onWidthAdjusted();
}
