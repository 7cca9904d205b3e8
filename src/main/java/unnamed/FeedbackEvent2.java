/*
 * Feedback event kinds, each with the short code string kept in code. EnteringFeedbackController
 * sends EnteringDiscover.
 */
package unnamed;

public enum FeedbackEvent2 {
    PreviewClick("c"),
    Rating("r"),
    FullArticleClick("f"),
    EnteringDiscover("1"),
    NotificationRejectedAtPopup("n1"),
    NotificationClickedAtPopup("n2"),
    NegativeUserResponse("n3"),
    PositiveUserResponse("n4");

    final String code;

    FeedbackEvent2(String code) {
        this.code = code;
    }
}
