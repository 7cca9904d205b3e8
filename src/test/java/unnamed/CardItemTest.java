package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A start-page card (news, RSS, sports) as the card list keeps it: its listeners hear about new
 * data, visibility and focus.
 */
public class CardItemTest {

    private static final class Recorder implements ItemListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onFocusChanged(CardItem item) {
            events.add("focus:" + item.focused);
        }

        @Override
        public void onVisibilityChanged(CardItem item) {
            events.add("visible");
        }

        @Override
        public void onUpdated(CardItem item) {
            events.add("updated:" + item.type + ":" + item.statusCode);
        }
    }

    @Test
    public void cardChangesReachItsListeners() {
        CardItem card = new CardItem(CardType.NEWS, true, false, 1);
        Recorder recorder = new Recorder();
        card.addListener(recorder);

        byte[] data = {1, 2};
        card.update(CardType.SPORT, 200, data);
        assertSame(data, card.data);
        card.setFocused(true);
        card.setVisible(false);
        assertEquals(java.util.Arrays.asList("updated:SPORT:200", "focus:true", "visible"), recorder.events);
    }

    @Test
    public void onlyRealChangesAreReportedExceptUpdates() {
        CardItem card = new CardItem(CardType.RSS, true, true, 1);
        Recorder recorder = new Recorder();
        card.addListener(recorder);
        card.addListener(recorder);

        card.setVisible(true);
        card.setFocused(true);
        assertEquals(0, recorder.events.size());

        // An update is always reported, and a listener added twice hears it twice.
        card.update(CardType.RSS, 0, new byte[0]);
        assertEquals(2, recorder.events.size());

        // Removing drops one registration only.
        card.removeListener(recorder);
        card.update(CardType.RSS, 0, new byte[0]);
        assertEquals(3, recorder.events.size());
        assertArrayEquals(new byte[0], card.data);
    }
}
