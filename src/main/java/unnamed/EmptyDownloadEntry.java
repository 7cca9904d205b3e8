/*
 * A BaseResult entry that carries only its PageMode and no payload.
 */
package unnamed;

public class EmptyDownloadEntry extends BaseResult {

    EmptyDownloadEntry(PageMode type) {
        super(type);
    }
}
