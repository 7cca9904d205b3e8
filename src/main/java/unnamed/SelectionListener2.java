package unnamed;

/**
 * Callback that receives a comment reference result.
 */
public interface SelectionListener2 {
    void onResult(CommentRef result);
}
