package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share list: one row per app with its icon and name; tapping a row reports that app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAdapterTest {
    @Test
    public void rowsShowTheTargetsAndATapReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareTarget2 facebook = new ShareTarget2(R.drawable.action_share_fb, ShareTargetType.FACEBOOK, R.string.facebook);
        ShareTarget2 whatsapp = new ShareTarget2(R.drawable.action_share_whatsapp, ShareTargetType.WHATSAPP, R.string.whatsapp);
        ShareAdapter adapter = new ShareAdapter(Arrays.asList(facebook, whatsapp));
        final List<ShareTarget2> clicked = new ArrayList<>();
        adapter.listener = new ShareTargetListener() {
            @Override
            public void onItemClick(ShareTarget2 target) {
                clicked.add(target);
            }
        };

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);

        assertEquals(2, list.getChildCount());
        ShareViewHolder second = (ShareViewHolder) list.getChildViewHolder(list.getChildAt(1));
        assertEquals(activity.getString(R.string.whatsapp), second.label.getText().toString());
        assertNotNull(second.thumbnail.getDrawable());

        second.itemView.performClick();
        assertEquals(1, clicked.size());
        assertSame(whatsapp, clicked.get(0));
    }
}
