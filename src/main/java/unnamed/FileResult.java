/*
 * A BaseResult that carries only the renderer taken from the page.
 */
package unnamed;

public class FileResult extends BaseResult {
    FileResult(PageMode pageMode) {
        super(pageMode);
    }
}
