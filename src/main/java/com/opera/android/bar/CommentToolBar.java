/*
 * Comment bar for one article, made of a primary action button, a mode button, a comment-count
 * button and an embedded EditCommentLayout. bindPost derives a CommentRef from the bound tab. When
 * that reference names a different article than the edit layout holds, it resets the count and
 * asks the news-feed comment manager for the real one. A ThreadWatcher subscription, created in
 * onFinishInflate and registered only while attached, feeds comment add and delete results into
 * the count button. Edit-field focus changes hide or show the buttons, and clicks are turned into
 * event-bus posts.
 */
package com.opera.android.bar;

import com.opera.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageView;

import java.util.List;

import unnamed.CommentFocusListener;
import unnamed.AppContext;
import unnamed.ArticleHolder;
import unnamed.BusChannel;
import unnamed.Comment;
import unnamed.CommentFallbackAction;
import unnamed.CommentFallbackActionEvent;
import unnamed.CommentItem;
import unnamed.CommentListResult;
import unnamed.CommentListener;
import unnamed.CommentManager;
import unnamed.CommentPrimaryActionEvent;
import unnamed.CommentRef;
import unnamed.CommentToolBarEventHandler;
import unnamed.EventBus;
import unnamed.FeedUtils;
import unnamed.ListCallback;
import unnamed.CommentCount;
import unnamed.ModeButtonClickEvent;
import unnamed.StringUtils;
import unnamed.Tab;
import unnamed.ThreadWatcher;
import unnamed.ThrottledClickListener;

public class CommentToolBar extends PrivateLinearLayout implements View.OnClickListener, CommentFocusListener {
    public StylingImageView primaryButton;
    CommentCountButton countButton;
    public View secondaryButton;
    public boolean secondaryVisible;
    public EditCommentLayout editLayout;
    /**
     * Created in onFinishInflate, so attach and detach must come after inflation.
     */
    private ThreadWatcher subscription;
    private boolean hasPermission;
    private Tab post;
    /**
     * Only the two update callbacks act, and only for a successful result on the currently bound
     * article.
     */
    private final CommentListener commentListener = new CommentListener() {
        @Override
        public final void onCommentAdded(CommentRef request, Comment comment) {}

        @Override
        public final void onCommentAddedAt(CommentRef request, Comment comment, int position) {}

        @Override
        public final void onCommentAddedFlag(CommentRef request, Comment comment, boolean enabled) {}

        @Override
        public final void onCommentUpdated(CommentRef request, boolean success, Comment comment) {
            // isCommentChanged is false when the request has the same newsId as the bound
            // reference; for example a successful add on the bound article raises 4 to 5.
            if (!isCommentChanged(request) && success) {
                ++countButton.count;
                countButton.invalidate();
                countButton.setCountVisible(true);
            }

        }

        @Override
        public final void onCommentUpdatedAt(CommentRef request, boolean success, Comment comment, int deletedCount) {
            if (!isCommentChanged(request) && success) {
                // Clamped at zero; for example count 2 with deletedCount 5 shows 0.
                countButton.setCount(Math.max(countButton.count - deletedCount, 0));
                countButton.setCountVisible(true);
            }

        }

        @Override
        public final void onCommentUpdatedFlag(CommentRef request, boolean success, Comment comment, boolean state) {}
    };

    public CommentToolBar(Context paramContext) {
        super(paramContext);
    }

    public CommentToolBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public CommentToolBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public static void bindPost(CommentToolBar bar, Tab post) {
        bar.post = post;
        // A null post gives no permission and a disabled primary button.
        bar.hasPermission = bar.post != null && bar.post.hasCommentPermission();
        // The locked glyph is shown whenever the tab lacks comment permission, including a null
        // tab.
        int drawableResId = bar.hasPermission ? R.string.glyph_stop : R.string.glyph_comment_button_locked;
        bar.primaryButton.setImageResource(drawableResId);
        // Without permission the button can still be enabled by the tab's comment-entry flag;
        // clicks then post the fallback action in onClick.
        bar.primaryButton.setEnabled(bar.hasPermission || (bar.post != null && bar.post.isCommentEntryEnabled()));
        CommentRef request;
        if (bar.post == null) {
            request = null;
        } else {
            String articleId = bar.post.getArticleId();
            String articleSource = bar.post.getArticleSource();
            String articleUrl = bar.post.getArticleUrl();
            // A reference is built only when id, source and url are all non-empty; a missing title
            // becomes an empty string.
            request = !TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleSource) && !TextUtils.isEmpty(articleUrl) ? new CommentRef(articleId, articleSource, StringUtils.nullToEmpty(bar.post.getArticleTitle()), articleUrl) : null;
        }

        // Comparison is by newsId, so rebinding a tab for the same article keeps the current count
        // and text.
        if (bar.isCommentChanged(request)) {
            bar.countButton.setCount(0);
            bar.countButton.setCountVisible(false);
            bar.editLayout.setComment(request);
            if (FeedUtils.isNewsFeedActive()) {
                // Reads back the reference just set, which is null when the tab had no usable
                // article data.
                CommentRef current = bar.editLayout.comment;
                if (current != null) {
                    CommentManager manager = AppContext.getNewsFeed().getServices().commentManager;
                    ListCallback callback = new ListCallback() {
                        @Override
                        public final void onSuccess(CommentListResult result) {
                            // Drops a late result once the bar has been bound to another article.
                            if (!bar.isCommentChanged(current)) {
                                List<CommentCount> items = result.data;
                                // Only the first entry's count is used; an empty list leaves the
                                // count hidden at 0.
                                if (!items.isEmpty()) {
                                    int commentCount = items.get(0).commentCount;
                                    bar.countButton.setCount(commentCount);
                                    bar.countButton.setCountVisible(true);
                                }
                            }
                        }
                    };
                    // Without an active feed or a device id request no fetch is made and the count
                    // stays hidden at 0.
                    if (FeedUtils.isNewsFeedActive() && manager.deviceIdRequest != null) {
                        manager.apiFactory.createCommentApi(manager.deviceIdRequest).fetchCommentCount(callback, current);
                    }
                }
            }
        }

    }

    public static void placeholder() {

    }

    /**
     * Acts only for the tab already bound, writing its current title into replyId of the shared
     * reference.
     */
    public static void updateComment(CommentToolBar bar, Tab tab) {
        if (bar.post == tab && bar.editLayout.comment != null) {
            CommentRef comment = bar.editLayout.comment;
            comment.replyId = StringUtils.nullToEmpty(bar.post.getArticleTitle());
        }

    }

    private boolean isCommentChanged(CommentRef comment) {
        return this.editLayout.isCommentChanged(comment);
    }

    private void setToolbarHidden(boolean toolbarHidden) {
        if (toolbarHidden) {
            this.primaryButton.setVisibility(View.GONE);
            this.secondaryButton.setVisibility(View.GONE);
            this.countButton.setVisibility(View.GONE);
        } else {
            // Secondary reappears only when secondaryVisible is set; otherwise it stays GONE, as
            // hiding left it.
            this.primaryButton.setVisibility(View.VISIBLE);
            if (this.secondaryVisible) {
                this.secondaryButton.setVisibility(View.VISIBLE);
            }

            this.countButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onAction() {
        // Called by the edit layout after each focus change; the buttons are hidden while the text
        // field has focus.
        this.setToolbarHidden(this.editLayout.editText.hasFocus());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Comment results reach the count button only while the bar is attached.
        this.subscription.register();
    }

    @Override
    public void onClick(View paramView) {
        if (paramView == this.primaryButton) {
            if (this.hasPermission) {
                EventBus.post(new CommentPrimaryActionEvent());
            } else {
                EventBus.post(new CommentFallbackActionEvent(CommentFallbackAction.DEFAULT));
            }
        } else if (paramView == this.secondaryButton) {
            EventBus.post(new ModeButtonClickEvent());
        } else if (paramView == this.countButton) {
            // Clears any reply target and draft text, then posts an ArticleHolder for the bound
            // reference; nothing is posted when no article is bound.
            editLayout.resetReply();
            CommentRef comment = this.editLayout.comment;
            if (comment != null) {
                EventBus.post(new ArticleHolder(comment));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.subscription.unregister();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        primaryButton = findViewById(R.id.comment_primary_button);
        // All three buttons share this handler through a throttling wrapper; onClick tells them
        // apart by view identity.
        primaryButton.setOnClickListener(ThrottledClickListener.wrap((OnClickListener) this));
        countButton = (CommentCountButton ) findViewById(R.id.comment_count_button);
        countButton.setOnClickListener(ThrottledClickListener.wrap((OnClickListener) this));
        secondaryButton = findViewById(R.id.comment_secondary_button);
        secondaryButton.setOnClickListener(ThrottledClickListener.wrap((OnClickListener) this));
        editLayout = findViewById(R.id.edit_comment_layout);
        // Resource id 0 clears the edit layout's background.
        editLayout.setBackgroundResource(0);
        editLayout.addFocusListener(this);
        // Starts with every button shown, the secondary one only if secondaryVisible is already
        // set.
        this.setToolbarHidden(false);
        EventBus.registerSticky(new CommentToolBarEventHandler(this, (byte) 0), BusChannel.Main);
        // The subscription wraps commentListener, whose callbacks update the count button.
        this.subscription = new ThreadWatcher(this.commentListener);
    }
}
