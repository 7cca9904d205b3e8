package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Central holder for comment requests. It keeps the device id that every request needs, and it
 * fans status updates out to weakly held listeners.
 */
public final class CommentManager implements ValueObserver {
    public static final long SHORT_TIMEOUT = TimeUnit.MINUTES.toMillis(5);
    private static final long LONG_TIMEOUT = TimeUnit.MINUTES.toMillis(30);
    public LoginController loginController;
    /**
     * Listeners are held weakly, so a listener that nobody else references drops out of the set
     * without being removed.
     */
    final Set<StateListener> stateListeners = Collections.newSetFromMap(new WeakHashMap<StateListener, Boolean>());
    final Set<CommentListener> commentListeners = Collections.newSetFromMap(new WeakHashMap<CommentListener, Boolean>());
    /** Told the results of comment operations that any page starts; held weakly. */
    final Set<CommentSubscriber> subscribers = Collections.newSetFromMap(new WeakHashMap<CommentSubscriber, Boolean>());
    public final ConnectionWatcher connectionWatcher;
    private final DeviceIdLoader deviceIdLoader;
    public DeviceIdRequest deviceIdRequest;
    public final ApiFactory apiFactory;
    StatusPair lastStatus;

    public CommentManager(LoginController loginController, DeviceIdLoader deviceIdLoader, FeedConfigLoader refreshScheduler, ApiFactory apiFactory) {
        this.loginController = loginController;
        this.deviceIdLoader = deviceIdLoader;
        this.apiFactory = apiFactory;
        this.connectionWatcher = new ConnectionWatcher(this, refreshScheduler, LONG_TIMEOUT);
        // The device id loads asynchronously, so requests made before onValueChanged arrives will
        // see a null deviceIdRequest and fail.
        requestDeviceId();
    }

    private void requestDeviceId() {
        this.deviceIdLoader.observe(this);
    }

    @Override
    public final void onReset() {
        this.deviceIdRequest = null;
        requestDeviceId();
    }

    public final void loadLatestComments(PageCallback2 callback, CommentRef commentRef, String startId) {
        // When the news feed is inactive, the callback fails with a null exception and no user
        // info is requested.
        if (!FeedUtils.isNewsFeedActive()) {
            callback.onFailure((Exception) null);
        } else {
            this.loginController.requestUserInfo(new LatestCommentsRequest(this, callback, commentRef, startId));
        }
    }

    /**
     * Loads a page of the replies under rootId, sorted "hot" or "latest", from startId on (the
     * first page when it is empty). Fails at once, like the latest comments, while the news feed
     * is inactive.
     */
    public final void expandComments(PageCallback2 callback, CommentRef commentRef, String sortOrder, String rootId, String startId) {
        if (!FeedUtils.isNewsFeedActive()) {
            callback.onFailure((Exception) null);
        } else {
            this.loginController.requestUserInfo(new HotRepliesRequest(this, callback, commentRef, sortOrder, rootId, startId));
        }
    }

    /** Loads a page of the user's comment messages from startId on (the first page when it is empty). */
    public final void getComments(MessageCallback callback, String startId) {
        this.loginController.requestUserInfo(new MessageDetailRequest(this, callback, startId));
    }

    /** Likes (or, with like false, dislikes) the comment. */
    public final void like(CommentRef commentRef, Comment comment, boolean like, CommentActionCallback callback) {
        this.loginController.requestUserInfo(new LikeCommentRequest(this, callback, commentRef, comment, like));
    }

    public final void deleteComment(CommentActionCallback callback, CommentRef commentRef, Comment comment) {
        this.loginController.requestUserInfo(new DeleteCommentRequest(this, callback, commentRef, comment));
    }

    /** Loads the hot comments of the article; fails at once while the news feed is inactive. */
    public final void loadHotComments(PageCallback2 callback, CommentRef commentRef) {
        if (!FeedUtils.isNewsFeedActive()) {
            callback.onFailure((Exception) null);
        } else {
            this.loginController.requestUserInfo(new HotCommentsRequest(this, callback, commentRef));
        }
    }

    public final void addStateListener(StateListener stateListener) {
        // A newly added listener is replayed the last status at once. A duplicate add returns
        // false and gets no replay.
        if (this.stateListeners.add(stateListener) && this.lastStatus != null) {
            stateListener.dispatchState(this.lastStatus);
        }
    }

    @Override
    public final void onValueChanged(Object obj) {
        this.deviceIdRequest = (DeviceIdRequest) obj;
    }

    public final void clearStatus() {
        this.lastStatus = null;
        // The loop runs over a copy, so listeners may change the set during the callbacks.
        for (StateListener stateListener : new ArrayList<>(this.stateListeners)) {
            // Only listeners with a nonzero count are reset and notified, so clearing twice does
            // not notify again.
            if (stateListener.state != 0) {
                stateListener.state = 0;
                stateListener.onStateChanged(false, 0);
            }
        }
    }

    public final List<CommentSubscriber> getSubscribers() {
        return Collections.unmodifiableList(new ArrayList<>(this.subscribers));
    }

    public final List<CommentListener> getCommentListeners() {
        return Collections.unmodifiableList(new ArrayList<>(this.commentListeners));
    }
}
