package unnamed;

/**
 * The video facts of a video news item ("video_info"): views, upload time, duration, size,
 * whether it may play by itself (auto_play_flag, 255 when not sent) and its card style.
 */
public final class VideoInfo {
    public final long viewCount;
    public final long uploadTime;
    public final int duration;
    public final int width;
    public final int height;
    public final int autoPlayFlag;
    public final int cardStyle;

    public VideoInfo(long viewCount, long uploadTime, int duration, int width, int height, int autoPlayFlag, int cardStyle) {
        this.viewCount = viewCount;
        this.uploadTime = uploadTime;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.autoPlayFlag = autoPlayFlag;
        this.cardStyle = cardStyle;
    }
}
