/*
 * Lists the ways an article can be shown, and pairs each one with a fixed string label.
 */
package unnamed;

public enum ArticleViewMode {
    LIST("inline"),
    SLIDE("slide"),
    IMMERSIVE("Immersive"),
    DETAIL("detail"),
    FULLSCREEN("fullscreen");
    public final String label;
    private ArticleViewMode(String label) {
        this.label = label;
    }
}
