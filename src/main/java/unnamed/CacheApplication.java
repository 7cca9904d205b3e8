/*
 * Application that runs AppInitializer2.install as soon as its base context is attached, before
 * onCreate.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class CacheApplication extends Application {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AppInitializer2.install(this);
    }
}
