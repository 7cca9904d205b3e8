/*
 * Takes tab changes, page reports, resets and commits from the stats handlers.
 */
package unnamed;

interface StatsSink {
    void reset();

    void setCurrentTabId(int tabId);

    void report(String url, OpenSource openSource);

    void commit();

    int getCurrentTabId();
}
