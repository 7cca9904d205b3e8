/*
 * Relays bus events to the RefreshHeaderView it was built with. A route event whose target is the
 * GLUI tab stops any refresh in progress, and a tab event sets private mode from that tab's
 * browsing mode. A "start_page_tabs" key change or a start-page refresh event re-checks whether
 * refresh is enabled.
 */
package unnamed;

final class BusEventHandler {
    private final RefreshHeaderView owner;

    BusEventHandler(RefreshHeaderView refreshHeaderView) {
        owner = refreshHeaderView;
    }

    @Subscribe
    public final void onGluiToggled(RouteSpan separatePage) {
        if (separatePage.to == TabKind.GLUI) {
            owner.setRefreshing(false);
        }
    }

    @Subscribe
    public final void onPrivacyChanged(StateEvent tabTapEvent) {
        owner.setPrivateMode(tabTapEvent.tab.getMode() == BrowsingMode.Private);
    }

    @Subscribe
    public final void onTabsConfigChanged(StringPair2 updateStartPageHeaderKeyEvent) {
        if ("start_page_tabs".equals(updateStartPageHeaderKeyEvent.key)) {
            owner.updateEnabled();
        }
    }

    @Subscribe
    public final void onStartPageRefresh(SourceEvent event) {
        owner.updateEnabled();
    }
}
