/*
 * Receives the latest-comments page for a ResultLoader and does for the second slot what
 * FirstLoadCallback does for the first. It stores SUCCESS with the result, or FAILURE. Once
 * neither slot is NONE, it reports both results with a flag true only if both succeeded. The
 * callback that finishes second is the one that reports.
 */
package unnamed;

final class SecondLoadCallback implements PageCallback2 {

    final ResultLoader loader;

    SecondLoadCallback(ResultLoader resultLoader) {
        this.loader = resultLoader;
    }

    @Override
    public final void onSuccess(CommentPageResult result) {
        loader.secondState = LoadState.SUCCESS;
        loader.secondResult = result;
        if (loader.firstState != LoadState.NONE && loader.secondState != LoadState.NONE && loader.callback != null) {
            loader.callback.onPairResult(loader.firstResult, loader.secondResult, loader.firstState == LoadState.SUCCESS && loader.secondState == LoadState.SUCCESS);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        loader.secondState = LoadState.FAILURE;
        if (loader.firstState != LoadState.NONE && loader.secondState != LoadState.NONE && loader.callback != null) {
            loader.callback.onPairResult(loader.firstResult, loader.secondResult, loader.firstState == LoadState.SUCCESS && loader.secondState == LoadState.SUCCESS);
        }
    }
}
