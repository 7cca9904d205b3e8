package unnamed;

final class RefreshCallback implements RefreshListener {

    private final CommentListFragment outer;

    RefreshCallback(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onRefresh() {
        this.outer.loadComments("");
    }
}
