package unnamed;

final class CommentRefreshCallback implements RefreshListener {

    private final CommentListFragment outer;

    CommentRefreshCallback(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onRefreshRequested() {
        this.outer.loadComments("");
    }
}
