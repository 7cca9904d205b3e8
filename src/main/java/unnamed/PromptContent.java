package unnamed;

import android.text.TextUtils;

/**
 * The localized texts of the update prompt, as fetched from the update server.
 */
public final class PromptContent {
    public final String description;
    public final String imageUrl;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;

    public PromptContent(String description, String imageUrl, String title, String positiveButton, String negativeButton) {
        this.description = description;
        this.imageUrl = imageUrl;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /** A prompt can be shown once it has a title, a description and an install button text. */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description) && !TextUtils.isEmpty(positiveButton);
    }
}
