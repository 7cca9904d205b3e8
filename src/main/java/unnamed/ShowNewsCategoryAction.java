/*
 * Push action that opens a news category by posting a LaunchRequest through launch. It can be
 * built from a Bundle, from a stream, or directly from a backend and a category. In every path an
 * empty or missing category becomes "topnews". Its stream and extras append the category and the
 * forced flag after the ShowNewsAction part.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShowNewsCategoryAction extends ShowNewsAction {
    private final String category;
    private final boolean forcedCategory;

    public ShowNewsCategoryAction(Bundle bundle) throws IllegalArgumentException {
        super(bundle);
        String string = bundle.getString("news_category");
        // A null or empty category falls back to "topnews".
        this.category = TextUtils.isEmpty(string) ? "topnews" : string;
        this.forcedCategory = bundle.getBoolean("news_forced_category");
    }

    /**
     * The stream path reuses the Bundle constructor, so the same backend check and defaults apply.
     */
    public ShowNewsCategoryAction(DataInputStream dataInputStream) throws IOException {
        this(readCategoryBundle(dataInputStream));
    }

    /**
     * Reads after the ShowNewsAction part, in the order write uses: version 0, then the category,
     * then the forced flag.
     */
    private static Bundle readCategoryBundle(DataInputStream dataInputStream) throws IOException {
        Bundle bundle = ShowNewsAction.readBundle2(dataInputStream);
        checkVersion(dataInputStream, 0);
        bundle.putString("news_category", dataInputStream.readUTF());
        bundle.putBoolean("news_forced_category", dataInputStream.readBoolean());
        return bundle;
    }

    public ShowNewsCategoryAction(NewsSource2 newsSource2, String category, boolean forced) {
        super(newsSource2);
        this.category = TextUtils.isEmpty(category) ? "topnews" : category;
        this.forcedCategory = forced;
    }

    @Override
    public final Intent createIntent(Context context) {
        return createIntentWithAction(context, "com.opera.android.action.SHOW_NEWS");
    }

    @Override
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        super.write(dataOutputStream);
        // Version marker, matched by checkVersion in readCategoryBundle.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF(this.category);
        dataOutputStream.writeBoolean(this.forcedCategory);
    }

    @Override
    public final boolean execute() {
        // The forced flag travels with the request unchanged, and the method returns true after
        // posting.
        launch(new LaunchRequest(this.backend, this.category, this.forcedCategory));
        return true;
    }

    @Override
    public final NotificationActionType getType() {
        return NotificationActionType.SHOW_NEWS_CATEGORY;
    }

    @Override
    public final Bundle getExtras() {
        Bundle extras = super.getExtras();
        extras.putString("news_category", this.category);
        extras.putBoolean("news_forced_category", this.forcedCategory);
        return extras;
    }
}
