package unnamed;

import android.app.Activity;

/**
 * Text hint anchored to the URL field above it in the phone layout, otherwise below the menu; hidden
 * on init when isHintApplicable is false.
 */
public final class BackButtonHint extends TextHintPopup {

    static final HintType TYPE = HintType.BACK_BUTTON;

    @Internal
    public BackButtonHint(Activity activity) {
        super(activity);

        if (AppInitializer.getSettingsManager().isAltLayout()) {
            setAnchor(new ResourceHintAnchor(activity, R.id.url_field));
            placeAbove();
        } else {
            setAnchor(new ResourceHintAnchor(activity, R.id.menu));
            // 位于菜单下方
            popupView.preferredSide = PopupSide.BELOW;
        }
    }

    static CharSequence callParseBoldText(String text) {
        return parseBoldText(text);
    }

    private static CharSequence parseBoldText(String text) {
        // Text without any bold tag is returned unchanged, skipping the formatter.
        if (text.indexOf("<bold>") == -1 && text.indexOf("</bold>") == -1) {
            return text;
        }

        CharSequence boldText = null;
        try {
            boldText = TaggedTextFormatter.bold(text);
        } catch (IllegalArgumentException e) {
            // 标记格式错误时返回null
        }
        // Null means the bold markup could not be parsed; callers treat null as no usable text.
        return boldText;
    }

    /**
     * Applicable in the phone layout, or in the other layouts only while the network is
     * connected.
     */
    static boolean isHintApplicable() {
        return AppInitializer.getSettingsManager().isAltLayout()
                || AppContext.getNetworkTracker().getNetworkState().isConnected();
    }

    // 重写方法

    @Override
    protected final void onInitialize() {
        super.onInitialize();
        if (!isHintApplicable()) {
            hide();
        }
    }

    @Override
    protected final Object createListenerHandler() {
        // Retained by TextHintPopup.show so it is registered while the hint shows and unregistered
        // on hide.
        return new BackButtonHintListener(this);
    }

    @Override
    public final HintType getType() {
        return TYPE;
    }
}
