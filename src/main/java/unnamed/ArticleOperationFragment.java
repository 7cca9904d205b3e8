/*
 * Fragment that shows the comment thread named by a CommentRef, with a bottom edit-comment bar and
 * swipe-to-refresh. newInstance stores the reference and the private-mode flag in the arguments.
 * onCreate reads them back and creates the CommentListPresenter. onCreateView then builds the
 * list, refresh and edit views, hands the reference to the edit layout and the presenter, and
 * starts a first load. loadArticles shows the refresh spinner and asks the presenter's data source
 * to check all items; RefreshEndCallback stops the spinner when that finishes. A pull gesture runs
 * loadArticles again through RefreshCallback.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.Dimmer;
import com.opera.android.bar.EditCommentLayout;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

public final class ArticleOperationFragment extends BaseFragment {
  private boolean privateMode;

    private CommentManager feedConfig;

    private CommentListPresenter adapterHelper;

    private ContentLoaderBase loader;

    private CommentRef operation;

    StartPageRecyclerView recyclerView;

    private RefreshView refreshView;

    private EditCommentLayout commentLayout;

    RefreshHelper swipeRefreshHelper;

    {
        // Instance initializer that enables transitions on the helper inherited from BaseFragment.
        transitionHelper.enable();
    }

    final void loadArticles() {
        // Starts the spinner only if it is not already running, so a pull that already shows it is
        // not restarted.
        if (!swipeRefreshHelper.isRefreshing()) {
            swipeRefreshHelper.startRefresh();
        }
        ValueConsumer<Boolean> result = new RefreshEndCallback(this);
        // With no loader the callback runs at once with true, which only stops the spinner.
        if (loader == null) {
            result.accept(true);
        } else {
            loader.checkAll(result);
        }
    }

    /** The comments screen of the article (the thread the reference names), as onCreate reads it. */
    public static ArticleOperationFragment newInstance(CommentRef operation, boolean privateMode) {
        // Arguments outlive fragment re-creation, which is why onCreate reads them back rather
        // than relying on fields.
        ArticleOperationFragment fragment = new ArticleOperationFragment();
        Bundle arguments = new Bundle();
        // These keys must match the ones read in onCreate.
        arguments.putSerializable("extra_article_operation", operation);
        arguments.putBoolean("extra_private_mode", privateMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** Opens the editor for an answer when the operation names the reply that it answers. */
    private void showReply(String replyId) {
        // A null or empty reply id leaves the editor unfocused.
        if (!TextUtils.isEmpty(replyId)) {
            EditCommentLayout.setFocusState(this.commentLayout, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments as newInstance sets them; without them getArguments returns null.
        this.operation = (CommentRef) this.getArguments().getSerializable("extra_article_operation");
        this.privateMode = this.getArguments().getBoolean("extra_private_mode");
        this.feedConfig = AppContext.getInstance().getServices().commentManager;
        CommentListPresenter controller = new CommentListPresenter(feedConfig);
        // Presenter range changes re-lay out the dividers. The listener checks for a null view
        // because it is registered here, before onCreateView assigns it.
        controller.addObserver(new ListChangeListener(this));
        this.adapterHelper = controller;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates into the container prepared by the base onCreateView, so findViewById on the
        // returned view reaches the inflated children.
        inflater.inflate(R.layout.article_operation_fragment, this.container);
        this.recyclerView = (StartPageRecyclerView) view.findViewById(android.R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.commentLayout = (EditCommentLayout) view.findViewById(R.id.bottom_layout);
        this.commentLayout.dimmer = (Dimmer) view.findViewById(R.id.editcomment_dimmer);
        this.commentLayout.setComment(this.operation);
        EditCommentLayout layout = this.commentLayout;
        // dismissVisible is set first. The dismiss button is made visible now only when the text
        // field lacks focus.
        layout.dismissVisible = true;
        if (!layout.editText.hasFocus()) {
            layout.dismissButton.setVisibility(View.VISIBLE);
        }
        SwipeRefreshGestureHandler swipeHandler = (SwipeRefreshGestureHandler) view.findViewById(R.id.swipe_refresh_view);
        this.refreshView = (RefreshView) view.findViewById(R.id.refresh_view);
        // The helper drives the refresh view and serves as the gesture handler's refresh listener.
        // Its own listener, RefreshCallback, reloads when a pull is requested.
        this.swipeRefreshHelper = new ArticleRefreshHelper(this, this.refreshView, this.recyclerView);
        swipeHandler.refreshListener = this.swipeRefreshHelper;
        swipeHandler.contentView = this.recyclerView;
        this.swipeRefreshHelper.setListener(new RefreshCallback(this));
        boolean isPrivateMode = this.privateMode;
        // The private-mode flag styles the whole view tree, the edit bar and the refresh view
        // alike.
        StateUtils.applyPrivateMode((ViewGroup) view, isPrivateMode);
        this.commentLayout.setChecked2(isPrivateMode);
        this.refreshView.setDarkTheme(isPrivateMode);
        // A null reference skips the reply check. A non-empty reply id opens the editor focused.
        if (this.operation != null) {
            this.showReply(this.operation.replyId);
        }
        // The presenter gets the scroll listener, the edit layout and the reference before the
        // adapter is built on it.
        this.recyclerView.addOnScrollListener(this.adapterHelper.scrollListener);
        this.adapterHelper.attachEditLayout(this.commentLayout);
        this.adapterHelper.setOperation(this.operation);
        StartPageSource controller = this.adapterHelper;
        StartPageAdapter startPageAdapter = new StartPageAdapter(controller, controller.getPrimaryFactory(),
                new ItemController(new DefaultPolicy(), null));
        this.recyclerView.setAdapter(startPageAdapter);
        // The loader must be set before loadArticles; otherwise that call would only stop the
        // spinner.
        this.loader = this.adapterHelper.getDataSource();
        this.loadArticles();
		return view;
	}
}
