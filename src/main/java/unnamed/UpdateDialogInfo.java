package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Event asking the browser to show the update prompt in-app: the prompt's texts and the path of
 * the downloaded apk to install.
 */
public final class UpdateDialogInfo {
    public final String title;
    public final String description;
    public final String positiveButton;
    public final String apkPath;
    /** Optional picture behind the prompt. */
    public Drawable background;

    public UpdateDialogInfo(String title, String description, String positiveButton, String apkPath) {
        this.title = title;
        this.description = description;
        this.positiveButton = positiveButton;
        this.apkPath = apkPath;
    }
}
