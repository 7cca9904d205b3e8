/*
 * Shows the user's comment message history as a paged list with pull-to-refresh, an in-place reply
 * editor and a menu entry for clearing the history. onViewCreated sizes the logo and wires the
 * list, adapter, scroll listener and refresh helper. It then shows the messages cached in
 * NewsFeedPrefs and calls loadComments("") to fetch the first page. WeakLoadCallback receives each
 * page, replaces or extends the items and writes the list back to the cache. Status messages go
 * through CommentHandler, and onDestroyView clears pending ones. fragmentName, taken from the
 * arguments or the saved state, decides which back-stack entry dismissal pops.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opera.android.Dimmer;
import com.opera.android.bar.EditCommentLayout;
import com.opera.android.custom_views.CardView;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.List;

public final class CommentListFragment extends BaseFragment implements CallbackListener {
    static final String ARG_FRAGMENT_NAME = "fragment_name";

    RecyclerView recyclerView;

    /**
     * A helper for pull-to-refresh.
     */
    RefreshHelper refreshHelper;

    /**
     * A view for displaying an empty view.
     */
    View emptyView;

    /**
     * An overlay shown while the comment editor is open.
     */
    View editOverlay;

    /**
     * The layout allowing users to add a comment.
     */
    EditCommentLayout editLayout;

    /**
     * Its items may end with a null entry, the loading placeholder that WeakLoadCallback adds when
     * the server reports more pages.
     */
    MessageAdapter adapter;
    /**
     * The lastId of the last non-empty page, passed to loadComments to request the page after it.
     * It stays null until a page has arrived.
     */
    String nextCursor;
    /**
     * Created with the fragment, so it exists before any view; CommentHandler holds the fragment
     * weakly.
     */
    final Handler handler = new CommentHandler(this);

    LinearLayoutManager layoutManager;
    /**
     * Written by LoadMoreScrollListener.onScrolled and read when scrolling stops, to decide
     * whether to load the next page.
     */
    int firstVisiblePos, lastVisiblePos;

    /***
     * The name of the fragment that lead to this fragment,
     * used to pop back.
     */
    String fragmentName;

    /**
     * Cache of the message list. It is created in onCreateView, which runs before onViewCreated
     * reads from it.
     */
    NewsFeedPrefs commentRepo;

    private MessageClickListener itemListener = new CommentItemListener(this);

    public CommentListFragment() {
        super(R.menu.comment_list_menu_toolbar_menu);
        ThreadUtils2.init();
    }

    /**
     * The name goes into the arguments, and onCreateView reads it from there on first creation.
     */
    public static CommentListFragment newInstance(String fragmentName) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FRAGMENT_NAME, fragmentName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // While the action bar's menu is open, a change to visible is not passed up; hiding is
        // always passed up.
        MenuActionItem action = this.controller.getActiveAction();
        // Hiding is always passed up. Becoming visible is passed up only when there is no active
        // action, or that action has no menu.
        if (!visible || action == null || action.menu == null) {
            super.onVisibilityChanged(visible);
        }
    }

    /**
     * The menu key opens or closes the popup menu.
     */
    @Override
    public final boolean onMenuPressed() {
        MenuActionItem action = this.controller.getActiveAction();
        if (action != null) {
            action.showMenu();
        }
        // Returns true in every case, so the menu key is consumed even when no action is attached.
        return true;
    }

    @Override
    protected final void dismissFragment(boolean smooth) {
        // "pop_all" drains the whole queue through FeedUtils. Any other name pops back to that
        // entry, and flag 0 leaves the named entry itself on the stack.
        if ("pop_all".equals(fragmentName)) {
            FeedUtils.drainQueue(getFragmentManager());
        } else {
            getFragmentManager().popBackStack(fragmentName, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup menu holds one entry, which asks before clearing the messages.
        this.controller.attachAction(getContext(), new MenuActionListener(this))
                .addTextItem(R.string.news_feed_clear_history);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The comment layout goes into the content container set up by the base class's
        // onCreateView, so that call must come first.
        inflater.inflate(R.layout.comment_list_layout, this.container);

        ViewGroup smartFeedSection = (ViewGroup) this.rootView.findViewById(R.id.smart_feed_layout);
        // Card containers get a tint from a colour state list; any other container gets a
        // background drawable.
        if (smartFeedSection instanceof CardView) {
            ColorStateList tintColors = ColorCompat.getColorStateList(getContext(), R.color.card_background_color);
            ((CardView) smartFeedSection).setCardBackgroundTint(tintColors);
        } else {
            smartFeedSection.setBackground(ColorCompat.getDrawable(container.getContext(), R.drawable.news_feed_list_background));
        }

        // Saved state wins over the arguments; onSaveInstanceState writes the same key, so the
        // name survives recreation.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        this.fragmentName = bundle.getString(ARG_FRAGMENT_NAME);
        this.commentRepo = new NewsFeedPrefs(getContext());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops queued CommentHandler messages before the views they would touch are destroyed.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_FRAGMENT_NAME, this.fragmentName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = getView();
        boolean isRtl = ViewDirectionUtils.isRtlView(rootView);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.company_image);
        StylingDrawable drawable = (StylingDrawable) imageView.getDrawable();
        int screenWidth = ScreenUtil.getSmallestWidth();
        int logoWidth = drawable.getIntrinsicWidth();
        int logoHeight = drawable.getIntrinsicHeight();
        // The logo takes four fifths of the smallest screen width and keeps its aspect ratio, with
        // integer division truncating. For example, width 360 gives 1440 / 5 = 288, and a 200 x
        // 100 logo gets height 100 * 288 / 200 = 144.
        int mWidth = (screenWidth << 2) / 5;
        int mHeight = logoHeight * mWidth / logoWidth;

        // setRadius gets the scaled height, for example 144.
        drawable.setRadius(mHeight);

        // On API 18+ the width used for scaling is read again after setRadius()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and above, the scale below uses the intrinsic width read after setRadius
            // and not the one read before it.
            logoWidth = drawable.getIntrinsicWidth();
            drawable.getIntrinsicHeight();
        }

        ViewGroup.LayoutParams eqp = imageView.getLayoutParams();
        eqp.width = mWidth;
        eqp.height = mHeight;
        imageView.setLayoutParams(eqp);

        // Maps the drawable's intrinsic width onto the view width, for example 288 / 200 = 1.44 on
        // both axes.
        float scale = (float) mWidth / logoWidth;
        Matrix m = new Matrix();
        m.setScale(scale, scale);

        if (isRtl) {
            // Mirrors horizontally about the centre of the view width, for example x = 144, for
            // right-to-left layouts.
            m.postScale(-1, 1, mWidth / 2f, 0);
        }
        // Shifts by a sixth of the width, right in left-to-right and left in right-to-left
        // layouts, and down by a thirteenth of the height. For example, 288 / 6 = 48 and 144 / 13
        // ≈ 11.1.
        m.postTranslate((isRtl ? -1f : 1f) * mWidth / 6f, mHeight / 13f);

        imageView.setImageMatrix(m);

        this.editLayout = (EditCommentLayout) view.findViewById(R.id.comment_layout);
        this.editLayout.dimmer = (Dimmer) view.findViewById(R.id.news_feed_dim_layer);
        // The fragment receives the editor's results; the three-argument onResult closes the
        // editor.
        this.editLayout.addResultListener(this);

        this.emptyView = view.findViewById(R.id.news_feed_comment_empty_view);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.comment_list);
        this.editOverlay = view.findViewById(R.id.comment_list_edit_overlay);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new MessageAdapter(this.itemListener);
        this.recyclerView.setAdapter(this.adapter);

        // Draws a divider above the first item; see TopDividerDecoration.
        TopDividerDecoration itemDeco = new TopDividerDecoration(this);
        this.recyclerView.addItemDecoration(itemDeco);

        // The scroll listener both loads the next page at the end of the list and closes the
        // editor on any scroll state change.
        this.recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));

        SwipeRefreshGestureHandler refreshLayout = (SwipeRefreshGestureHandler) view.findViewById(R.id.pull_to_refresh_layout);
        RefreshView refreshView = (RefreshView) view.findViewById(R.id.pull_to_refresh_view);
        View loadingView = view.findViewById(R.id.rtc_loader_view);

        // The gesture handler drives the helper, and the helper shows the refresh and loading
        // views.
        this.refreshHelper = new CommentRefreshHelper(this, refreshView, loadingView);
        refreshLayout.refreshListener = this.refreshHelper;
        refreshLayout.contentView = this.recyclerView;
        this.refreshHelper.setListener(new CommentRefreshCallback(this));

        // Cached messages appear at once; otherwise a start-loading message is posted. The first
        // page is requested either way, and when it arrives it replaces the cached list.
        List<CommentMessage> messageList = this.commentRepo.getMessages();
        if (!messageList.isEmpty()) {
            showComments(messageList);
        } else {
            this.handler.sendEmptyMessage(CommentHandler.MSG_ID_START_LOADING);
        }

        loadComments("");
    }

    /**
     * Does nothing while the editor's input is locked, so an in-flight edit keeps the editor open.
     */
    final void hideEditor() {
        if (!this.editLayout.isInputLocked()) {
            this.editOverlay.setVisibility(View.GONE);
            this.editLayout.setVisibility(View.GONE);
            this.editLayout.editText.clearFocus();
            this.editLayout.resetReply();
        }
    }

    @Override
    public final void onResult(CommentRef comment, boolean didUpdate, Comment result) {
        // Closes the editor whether or not anything was updated.
        hideEditor();
    }

    @Override
    public final void onResult(CommentRef comment, Comment result) {
    }

    /**
     * Appends and never clears, so callers that want a fresh list must clear the items first, as
     * WeakLoadCallback does for a first page. It also hides the empty view.
     */
    void showComments(List<CommentMessage> messageList) {
        this.emptyView.setVisibility(View.GONE);
        this.adapter.items.addAll(messageList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * An empty cursor requests the first page and starts the refresh indicator if it is not
     * already running. A non-empty cursor requests the next page with no indicator. The callback
     * holds the fragment weakly and keeps the cursor, so it can tell replace from append.
     */
    final void loadComments(String pageCursor) {
        if (TextUtils.isEmpty(pageCursor) && !this.refreshHelper.isRefreshing()) {
            this.refreshHelper.startRefresh();
        }

        CommentManager manager = AppContext.getAppHolder().getComponent().commentManager;
        manager.getComments(new WeakLoadCallback(this, pageCursor), pageCursor);
    }
}
