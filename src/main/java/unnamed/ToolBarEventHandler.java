/*
 * Event-bus subscriber through which ToolBarVisibilityController reacts to keyboard, toggle, tab
 * and edit-comment events. Tab events pick the comment mode when the news feed is active and the
 * tab is a news article or post, and the controller's default mode otherwise. Only the tab-shown
 * event animates that change. Keyboard events add or remove the KEYBOARD hide reason. Edit-comment
 * events open the keyboard and may set a reply target on the comment editor.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.bar.CommentToolBar;
import com.opera.android.bar.EditCommentLayout;

final class ToolBarEventHandler {
    final ToolBarVisibilityController controller;

    private ToolBarEventHandler(ToolBarVisibilityController controller) {
        this.controller = controller;
    }

    ToolBarEventHandler(ToolBarVisibilityController controller, byte b) {
        this(controller);
    }

    @EventSubscriber
    public final void onKeyboardStateChanged(KeyboardEvent state) {
        // The keyboard hides the bar only in ADJUST_RESIZE mode and only while the comment field
        // lacks focus. In every other case the KEYBOARD reason is cleared, so typing a comment
        // keeps the bar on screen.
        if (controller.keyboardState.mode == KeyboardEvent.ADJUST_RESIZE && !controller.commentToolBar.editLayout.editText.hasFocus()) {
            controller.updateReason(ToolBarHideReason.KEYBOARD, state.visible);
        } else {
            controller.updateReason(ToolBarHideReason.KEYBOARD, false);
        }
    }

    @EventSubscriber
    public final void onToolBarToggled(ToolbarVisibilityEvent event) {
        // The animate flag is passed through as is.
        controller.updateVisibility(event.animated);
    }

    @EventSubscriber
    public final void onTabActivated(TabActivatedEvent event) {
        controller.setState(FeedUtils.isNewsFeedActive() && (event.tab.isNewsArticle() || event.tab.isNewsPost()) ? ToolBarMode.COMMENT : controller.getDefaultState(), false);
    }

    @EventSubscriber
    public final void onTabHidden(TabHiddenEvent event) {
        // Events for a tab that is no longer active are ignored, so a background tab cannot switch
        // the bar's mode.
        if (event.tab.isActive()) {
            controller.setState(FeedUtils.isNewsFeedActive() && (event.tab.isNewsArticle() || event.tab.isNewsPost()) ? ToolBarMode.COMMENT : controller.getDefaultState(), false);
        }
    }

    @EventSubscriber
    public final void onTabShown(TabShownEvent event) {
        if (event.tab.isActive()) {
            controller.setState(FeedUtils.isNewsFeedActive() && (event.tab.isNewsArticle() || event.tab.isNewsPost()) ? ToolBarMode.COMMENT : controller.getDefaultState(), true);
        }
    }

    @EventSubscriber
    public final void onEditComment(EditCommentEvent event) {
        // Outside comment mode the event is dropped entirely, keyboard included.
        if (controller.state == ToolBarMode.COMMENT) {
            CommentToolBar toolBar = controller.commentToolBar;
            String title = event.title;
            String url = event.url;
            String userId = event.userId;
            String userName = event.userName;
            ViewUtils.showKeyboard(toolBar.editLayout.editText);
            // A reply target is set only when title, url and user id are all non-empty. Otherwise
            // the keyboard opens for a plain comment, and any earlier reply target is left as it
            // was.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(userId)) {
                EditCommentLayout layout = toolBar.editLayout;
                User user = new User(userId, userName, null);
                layout.setReplyHint(userName);
                // The url is normalized before it is stored in the draft.
                layout.replyTarget = new CommentDraft(title, UrlUtils.normalize(url), user, (byte) 0);
            }
        }
    }
}
