package unnamed;

/**
 * The apps a post can be shared to.
 */
public enum ShareTargetType {
    FACEBOOK,
    MESSENGER,
    WHATSAPP,
    TWITTER,
    INSTAGRAM,
    MORE
}
