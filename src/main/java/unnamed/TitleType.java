package unnamed;

/**
 * How a title that the user gave a page is to be used when the page is added (the page menu's
 * "add to speed dial" gives DEFAULT: the title as typed).
 */
public enum TitleType {
    DEFAULT
}
