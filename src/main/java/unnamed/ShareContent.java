package unnamed;

import java.util.List;

/**
 * What a reply to a message shares with the comment server: the text, and the title and page of
 * the article that the message (found by its reply and comment ids among the kept messages) is
 * about; both are null when no kept message matches.
 */
final class ShareContent {
    final String content;
    final String title;
    final String originUrl;

    ShareContent(String content, String replyId, String commentId) {
        this.content = content;
        CommentMessage found = null;
        List<CommentMessage> messages = AppContext.getAdsRouter().getNewsFeed().newsFeedPrefs.getMessages();
        for (CommentMessage message : messages) {
            if (message != null && ObjectHelper.equal(message.replyId, replyId)
                    && ObjectHelper.equal(message.commentId, commentId)) {
                found = message;
                break;
            }
        }
        this.title = found != null ? found.title : null;
        this.originUrl = found != null ? found.originUrl : null;
    }
}
