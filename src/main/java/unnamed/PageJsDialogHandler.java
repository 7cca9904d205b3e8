/*
 * Handles a query dialog for a page: cancelling loads the given url, and submitting fills the
 * query into the template and loads the result. Both navigate with code 106.
 */
package unnamed;

final class PageJsDialogHandler implements NavigationTarget {

    final PageView owner;
    final String template;
    final String url;

    PageJsDialogHandler(PageView owner, String template, String url) {
        this.owner = owner;
        this.template = template;
        this.url = url;
    }

    @Override
    public void onCancel() {
        // Cancelling does nothing when no url was given.
        if (url != null) {
            PageView.navigateToUrl(owner, url, owner.nativePageHandle, 106);
        }
    }

    /**
     * The query replaces the first "%s" in the template; with no "%s" or a
     * null query the template is loaded unchanged.
     */
    @Override
    public void onSubmit(String query) {
        // With a null template, submitting does nothing.
        if (template != null) {
            String format = template;
            String url = format;
            int idx = format.indexOf("%s", 0);
            int idx2 = -1;
            if (idx >= 0) {
                idx2 = idx;
            }
            // Example: template "a?q=%s" with query "cats" gives "a?q=cats".
            if (idx2 >= 0 && query != null) {
                String prefix = format.substring(0, idx2);
                url = prefix + query + format.substring(idx2 + 2);
            }
            PageView.navigateToUrl(owner, url, owner.nativePageHandle, 106);
        }
    }

    @Override
    public boolean isModal() {
        return false;
    }
}
