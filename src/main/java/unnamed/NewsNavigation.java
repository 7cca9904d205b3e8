package unnamed;

public final class NewsNavigation {
    static boolean isFeatureEnabled() {
        // The news feature is on only when the active news source is the one that serves it.
        return AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed;
    }

    public static void openArticle(OperaFragment fragment) {
        FragmentTransitionBuilder builder = FragmentTransition.forContentHost(fragment);
        builder.enterAnim = TransitionAnimations.DEFAULT;
        // 4099 is used here as a raw exit-animation value.
        builder.exitAnim = 4099;
        EventBus.post(builder.build());
    }
}
