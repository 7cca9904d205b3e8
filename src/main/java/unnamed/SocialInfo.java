package unnamed;

import java.util.List;

/**
 * The social counts of a news item as the news server sends them ("social_info"): shares
 * (total and by the people listed), likes, dislikes and the reactions given.
 */
public final class SocialInfo {
    public final int shareCount;
    public final int commentCount;
    public final String[] likeStatus;
    public final String[] sharedPeopleNames;
    public final int likeCount;
    public final int dislikeCount;
    public final List<NewsType> likeList;

    /**
     * @param shareCount total_shared_count
     * @param commentCount shared_count, the shares by the listed people
     * @param likeStatus shared_people, the ids of the people who shared
     * @param sharedPeopleNames shared_people_names
     * @param likeCount total_like_count
     * @param dislikeCount total_dislike_count
     * @param likeList total_emotions, the reactions given
     */
    public SocialInfo(int shareCount, int commentCount, String[] likeStatus, String[] sharedPeopleNames,
                      int likeCount, int dislikeCount, List<NewsType> likeList) {
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.likeStatus = likeStatus;
        this.sharedPeopleNames = sharedPeopleNames;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.likeList = likeList;
    }
}
