package unnamed;

/**
 * Whether a stored feed row of a given type ("type" of the news server's items) is a single news
 * item or a group of news items.
 */
final class ItemKind2 {
    static final int UNKNOWN = 0;
    static final int NEWS = 1;
    static final int GROUP = 2;

    private ItemKind2() {
    }

    static int fromType(String type) {
        if (type == null) {
            return UNKNOWN;
        }
        switch (type) {
            case "hot_topic":
            case "trending":
            case "local_news":
            case "double_videos":
            case "video_slides":
            case "publisher_group":
                return GROUP;
            case "normal":
            case "multi_image":
            case "image_gallery":
            case "gif":
            case "mp4":
            case "video":
            case "top_news":
            case "publisher":
            case "insta_clip":
                return NEWS;
            default:
                return UNKNOWN;
        }
    }
}
