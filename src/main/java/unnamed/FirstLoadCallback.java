/*
 * Receives the hot-comment page for a ResultLoader. It records success with the result, or
 * failure, in the first slot. Once neither slot is NONE, it passes both results to the loader's
 * callback with a flag that is true only when both loads succeeded. On failure, firstResult keeps
 * its prior value.
 */
package unnamed;

final class FirstLoadCallback implements PageCallback2 {

    final ResultLoader loader;

    FirstLoadCallback(ResultLoader resultLoader) {
        this.loader = resultLoader;
    }

    @Override
    public final void onSuccess(CommentPageResult result) {
        loader.firstState = LoadState.SUCCESS;
        loader.firstResult = result;
        if (loader.firstState != LoadState.NONE && loader.secondState != LoadState.NONE && loader.callback != null) {
            loader.callback.onPairResult(loader.firstResult, loader.secondResult, loader.firstState == LoadState.SUCCESS && loader.secondState == LoadState.SUCCESS);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        loader.firstState = LoadState.FAILURE;
        if (loader.firstState != LoadState.NONE && loader.secondState != LoadState.NONE && loader.callback != null) {
            loader.callback.onPairResult(loader.firstResult, loader.secondResult, loader.firstState == LoadState.SUCCESS && loader.secondState == LoadState.SUCCESS);
        }
    }
}
