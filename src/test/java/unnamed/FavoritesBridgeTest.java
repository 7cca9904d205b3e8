package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFavorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The bridge that brings partner speed dial content from the push server and sends back the
 * partner table, deletions and usage.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesBridgeTest {
    private static final class Recorder implements BridgeCallback {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onPayload(SavedPagesPayload payload) {
            calls.add(payload);
        }

        @Override
        public void onSavedPage(byte[] bytes) {
            calls.add("saved " + Arrays.toString(bytes));
        }

        @Override
        public void onUpdate(byte[] bytes) {
            calls.add("update " + Arrays.toString(bytes));
        }
    }

    /** The bridge's state is static: the program's start in an earlier test may have left a listener and an open batch. */
    @Before
    public void clearBridge() {
        ReflectionHelpers.setStaticField(FavoritesBridge.class, "listener", null);
        ReflectionHelpers.setStaticField(FavoritesBridge.class, "depth", 0);
        ReflectionHelpers.<List<?>>getStaticField(FavoritesBridge.class, "queue").clear();
    }

    @Test
    public void payloadWaitsForListenerAndEndOfBatch() {
        FavoritesBridge.beginPayload(new byte[]{5, (byte) 200});
        FavoritesBridge.addEntry((byte) 3, null, "Partner", "http://partner.example/", 30, 300);
        FavoritesBridge.commitPending();
        FavoritesBridge.sendUpdate(new byte[]{1});

        Recorder recorder = new Recorder();
        FavoritesBridge.setListener(recorder);
        // Setting the listener opens a batch: nothing is delivered until it ends.
        assertEquals(0, recorder.calls.size());
        FavoritesBridge.endBatch();

        assertEquals(2, recorder.calls.size());
        SavedPagesPayload payload = (SavedPagesPayload) recorder.calls.get(0);
        assertEquals(Arrays.asList(5, 200), payload.ids);
        assertEquals(3, payload.extras.get(0).type2);
        assertEquals("update [1]", recorder.calls.get(1));

        // With the batch closed, messages go straight to the listener.
        FavoritesBridge.sendSavedPage(new byte[]{2});
        assertEquals("saved [2]", recorder.calls.get(2));
    }

    @Test
    public void groupWithoutNewMembersLeavesTheRestOfThePayloadToTheSpeedDial() throws Exception {
        SpeedDialStart.ensureLoaded();
        clearBridge();
        FavoritesBridge.setListener((BridgeCallback) TabModel.getInstance());
        FavoritesBridge.endBatch();

        FavoritesBridge.beginPayload(new byte[0]);
        FavoritesBridge.addEntry((byte) 41, null, "Weather", "http://weather.example/", 410, 1);
        // A group of two channels that this payload does not bring.
        FavoritesBridge.addRecord((byte) 9, "Sports", null, new byte[]{42, 43});
        FavoritesBridge.commitPending();

        boolean added = false;
        for (NativeFavorite favorite : NativeFavorites.nativeGetAllPartnerContent(NativeFavorites.getInstance().nativePtr)) {
            added |= favorite.getPartnerChannel() == 41;
        }
        assertTrue("the payload's partner page is on the speed dial", added);
    }

    @Test
    public void encodings() {
        // Two count-prefixed blocks of big-endian ids, or nothing when both lists are empty.
        assertArrayEquals(new byte[]{1, 0, 0, 1, 44, 0},
                FavoritesBridge.encodeIds(Collections.singletonList(300), Collections.<Integer>emptyList()));
        assertEquals(0, FavoritesBridge.encodeIds(Collections.<Integer>emptyList(), Collections.<Integer>emptyList()).length);
        assertEquals(0, FavoritesBridge.encodeRecords(4, Collections.<PairEntry>emptyList()).length);
        assertArrayEquals(new byte[]{0, 4, 1, 0, 0, 0, 7, 2},
                FavoritesBridge.encodeRecords(4, Collections.singletonList(new PairEntry(7, 2))));
    }

    @Test
    public void partnerTable() {
        FavoritesBridge.setVersion(0x01021234);
        FavoritesBridge.writeTable(Collections.singletonList(new PartnerEntry(3, 300, 0x0102)));
        // The version's 4 bytes, the count, then per entry its channel, varint partner id and checksum.
        assertArrayEquals(new byte[]{1, 2, 0x12, 0x34, 1, 3, (byte) 0x82, 0x2C, 1, 2},
                om.ShadowFavoritesBridge.partnerTable);
    }
}
