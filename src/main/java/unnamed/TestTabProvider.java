/*
 * Page factory for test pages. One white container with a centered label is built up front and
 * shared by every page it creates. Each page's index comes from the URI query.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TestTabProvider implements PageFactory {
    private final int backgroundColor = -1;
    final FrameLayout container;
    final TextView label;

    public TestTabProvider(Context context) {
        this.container = new FrameLayout(context);
        this.label = new TextView(context);
        this.container.setBackgroundColor(Color.WHITE);
        this.container.addView(this.label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private Page createTestItem(int i, boolean z) {
        return new TestTabItem(this, i, z);
    }

    private Page createFromUri(Uri uri, boolean z) {
        try {
            return createTestItem(Integer.parseInt(uri.getQuery()), z);
        } catch (NumberFormatException unused) {
            return createTestItem(0, z);
        }
    }

    @Override
    public Page createPage(Uri uri, boolean selected) {
        return createFromUri(uri, selected);
    }

    @Override
    public void release() {
    }
}
