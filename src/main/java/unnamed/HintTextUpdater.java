/*
 * Turns text change events of the active tab into back-button hint requests. When the event text
 * is unusable, it falls back to a default string chosen by the current news source.
 */
package unnamed;

import android.text.TextUtils;

public final class HintTextUpdater {

    @Subscribe
    public final void onTextEvent(TextChangeEvent event) {
        if (!BackButtonHint.isHintApplicable() || !event.tab.isActive()) {
            return;
        }

        // 解析文本
        CharSequence text = TextUtils.isEmpty(event.text) ? null : BackButtonHint.callParseBoldText(event.text.toString());
        if (text == null) {
            NewsSource2 newsSource = AppInitializer.getSessionTracker().getNewsSource();
            // 解析默认文本
            text = BackButtonHint.callParseBoldText(AppContext.getContext()
                    .getString(newsSource == NewsSource2.NewsFeed
                            ? R.string.discover_shortcut_hint
                            : R.string.bottom_back_button_hint));
            // The default string can also fail to parse, and then no hint is requested.
            if (text == null) {
                return;
            }
        }

        // 获取提示视图
        BackButtonHint hint = (BackButtonHint) AppContext.getHintManager()
                .getOrCreateHint(BackButtonHint.TYPE);
        if (hint != null) {
            hint.setText(text);
            EventBus.post(new HintShowRequest(BackButtonHint.TYPE));
        }
    }
}
