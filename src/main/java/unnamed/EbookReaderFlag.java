/*
 * Declares the "EbookReader" flag, constructed with the boolean false.
 */
package unnamed;

public final class EbookReaderFlag extends AbstractTitledItem {

    EbookReaderFlag() {
        super("EbookReader",
                "Ebook Reader",
                "Enables support for Ebook reader hub.",
                false);
    }
}
