/*
 * Text hint placed above the media links view. It registers its own subscriber after the popup
 * shows and unregisters it before the popup hides or is destroyed. This is in addition to the
 * subscribers the base class retains. The type comes from the caller.
 */
package unnamed;

import android.app.Activity;

public final class MediaLinksHint extends TextHintPopup {

    private final HintType type;

    private final MediaLinksHintListener listener = new MediaLinksHintListener(this);

    @Internal
    public MediaLinksHint(Activity activity, HintType type) {
        super(activity);
        this.type = type;
        setAnchor(new ResourceHintAnchor(activity, R.id.media_links));
        placeAbove();
    }

    // 重写方法

    @Override
    public final HintType getType() {
        return type;
    }

    @Override
    public final void show(Activity activity) {
        super.show(activity);
        EventBus.register(listener);
    }

    @Override
    public final void hide() {
        EventDispatcher.unregister(listener);
        super.hide();
    }

    @Override
    public final void destroy() {
        EventDispatcher.unregister(listener);
        super.destroy();
    }
}
