package unnamed;

public interface Options2 {

    /**
     * success false always comes with a null path.
     */
    void handleSelection(boolean success, String path);
}
