package unnamed;

/** How an inline edit ends (see {@link InlineEditorController#finishEditing}). */
public final class EditResult {
    /** The edit is dropped and the original text comes back. */
    public static final int CANCEL = 0;
    /** The text is kept (focus left the field, or the IME's next action). */
    public static final int COMMIT = 1;
    /** The text is kept and submitted (the IME's go, search, send or done, or enter). */
    public static final int SUBMIT = 2;

    private EditResult() {
    }
}
